/*
 * Disables clicks on a view, then posts a task to the view's message queue that turns them back on
 * 100 ms later, so taps in between are ignored.
 */
package com.ralvevex.barbershop.util;

import android.view.View;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDebounce {
                     
    public static final void debounceClick(@NotNull final View v) {
        Intrinsics.checkNotNullParameter(v, "v");
        v.setClickable(false);
        v.postDelayed((Runnable) (new Runnable() {
            @Override
            public final void run() {
                v.setClickable(true);
            }
        }), 100L);
    }
}
