/*
 * Adapts a Kotlin no-argument function to View.OnClickListener. Every click invokes the stored
 * function and ignores which view was clicked.
 */
package com.ralvevex.barbershop.view.deliveryaddress;

import android.view.View;

import kotlin.jvm.functions.Function0;

final class DeliveryClickListener implements android.view.View.OnClickListener {

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }

    DeliveryClickListener(Function0 listener) {
        this.listener = listener;
    }

    final Function0 listener;
}
