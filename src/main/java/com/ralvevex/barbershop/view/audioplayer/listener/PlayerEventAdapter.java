package com.ralvevex.barbershop.view.audioplayer.listener;

import j.c.a.b.a0;
import j.c.a.b.c1;
import j.c.a.b.l1.h0;
import j.c.a.b.n1.h_2;
import j.c.a.b.p0;
import j.c.a.b.r0;
import j.c.a.b.s0;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives every r0.c callback a default, so subclasses override only the events they handle.
 */
public abstract class PlayerEventAdapter implements r0.c {

    @Override
    public void a() {

    }

    @Override
    public void a(boolean z) {

    }

    @Override
    public void a(a0 error) {
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void b(boolean z) {

    }

    /**
     * Unlike the empty callbacks, this one, b(int) and the deprecated a(c1, Object, int) forward
     * to s0.a.
     */
    @Override
    public void c(boolean z) {
        s0.a(this, z);
    }

    @Override
    public void a(p0 playbackParameters) {
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void b(int i) {
        s0.a(this, i);
    }

    @Deprecated
    @Override
    public void a(c1 timeline, Object manifest, int i) {
        s0.a(this, timeline, manifest, i);
    }

    @Override
    public void a(h0 trackGroups, h_2 trackSelections) {
        Intrinsics.checkNotNullParameter(trackGroups, "trackGroups");
        Intrinsics.checkNotNullParameter(trackSelections, "trackSelections");
    }

    @Override
    public void a(c1 timeline, int i) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
    }

    @Override
    public void c(int i) {

    }
}
