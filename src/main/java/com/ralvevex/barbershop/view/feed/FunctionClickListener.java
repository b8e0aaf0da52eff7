package com.ralvevex.barbershop.view.feed;

import android.view.View;

import kotlin.jvm.functions.Function1;
import m.b0.d.j_2;

/**
 * Adapts a one-argument function to a click listener. It passes the clicked view and discards the
 * result.
 */
final class FunctionClickListener implements View.OnClickListener {

    private final Function1 listener;

    FunctionClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Function1 function = this.listener;
        j_2.a(function.invoke(view), "invoke(...)");
    }

}
