/*
 * Inflates a layout against this ViewGroup, which supplies the context and the layout params, and
 * either leaves the result detached or adds it as a child.
 */
package com.ralvevex.barbershop.util.android;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import kotlin.jvm.internal.Intrinsics;


public final class ViewGroupExtensionsKt {
    public static final View inflate(ViewGroup inflate, int layoutId) {
        Intrinsics.checkNotNullParameter(inflate, "$this$inflate");
        View view = LayoutInflater.from(inflate.getContext()).inflate(layoutId, inflate, false);
        Intrinsics.checkNotNullExpressionValue((Object) view, "LayoutInflater.from(this\u2026e(layoutRes, this, false)");
        return view;
    }

    /**
     * With attachToRoot true, LayoutInflater returns the root, so the result is this ViewGroup
     * itself, not the inflated child.
     */
    public static final View inflateAndAttach(ViewGroup inflateAndAttach, int layoutId) {
        Intrinsics.checkNotNullParameter(inflateAndAttach, "$this$inflateAndAttach");
        View inflate = LayoutInflater.from(inflateAndAttach.getContext()).inflate(layoutId, inflateAndAttach, true);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "LayoutInflater.from(this\u2026te(layoutRes, this, true)");
        return inflate;
    }
}
