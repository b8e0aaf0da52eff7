/*
 * Wraps a Kotlin function as an Android click listener; each click passes the clicked view
 * straight to the stored callback.
 */
package com.ralvevex.barbershop.util;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ClickListenerAdapter implements View.OnClickListener {
    private final Function1<View, Unit> callback;

    public ClickListenerAdapter(Function1<View, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        callback.invoke(view);
    }
}
