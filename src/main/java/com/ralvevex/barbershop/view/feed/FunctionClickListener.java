package com.ralvevex.barbershop.view.feed;

import android.view.View;

import m.b0.c.l_2;
import m.b0.d.j_2;

/**
 * Adapts a one-argument function to a click listener. It passes the clicked view and discards the
 * result.
 */
final class FunctionClickListener implements View.OnClickListener {

    private final l_2 listener;

    FunctionClickListener(l_2 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        l_2 function = this.listener;
        j_2.a(function.invoke(view), "invoke(...)");
    }

}
