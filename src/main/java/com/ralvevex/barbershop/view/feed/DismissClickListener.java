/*
 * Adapts a no-argument Kotlin function to a click listener, ignoring the clicked view and calling
 * the function on each click.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {

    final kotlin.jvm.functions.Function0 listener;

    DismissClickListener(kotlin.jvm.functions.Function0 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        this.listener.invoke();
    }

}
