package com.ralvevex.barbershop.base.fragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

import kotlinx.coroutines.e2;
import kotlinx.coroutines.h0;
import kotlinx.coroutines.q1;
import kotlinx.coroutines.t_2;
import kotlinx.coroutines.w0;

import m.b0.d.j_2;
import kotlin.coroutines.CoroutineContext;

import u.k_2;
import u.s.b;

/**
 * Holds a job, subscriptions and closeables for one presenter; dispose releases all three and is
 * called from the fragments' K0.
 */
public class ResourceScope implements h0 {

    private final t_2 job = e2.a(null, 1, null);
    private final b subscriptions = new b();
    /**
     * Kept in the order added; a closeable added twice is closed twice.
     */
    private final ArrayList<Closeable> closeables = new ArrayList<>();

    private final void closeCloseables() {
        try {
            ArrayList<Closeable> closeables = this.closeables;
            Iterator<Closeable> iterator = closeables.iterator();

            while (iterator.hasNext()) {
                Closeable closeable = iterator.next();
                closeable.close();
            }

            closeables.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private final void cancelJob() {
        q1.b(this.d(), null, 1, null);
    }

    public void dispose() {
        this.cancelJob();
        this.closeCloseables();
        if (!this.subscriptions.a()) {
            this.subscriptions.b();
        }

    }

    /**
     * Registered closeables are closed on dispose, not earlier.
     */
    protected final void addCloseable(Closeable closeable) {
        j_2.b(closeable, "closeable");
        this.closeables.add(closeable);
    }

    protected final void addSubscription(k_2 subscription) {
        j_2.b(subscription, "subscription");
        this.subscriptions.a(subscription);
    }

    // Coroutine context of this scope: the main dispatcher combined with the scope's job
    @Override
    public CoroutineContext d() {
        return w0.c().plus(this.job);
    }
}
