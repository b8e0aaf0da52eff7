/*
 * Adapts a one-argument Kotlin function to a click listener that passes the clicked view; the
 * function must return non-null (Unit in the callers here), or the check throws.
 */
package com.ralvevex.barbershop.view.feed;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

final class FunctionClickListener implements View.OnClickListener {

    private final Function1 listener;

    FunctionClickListener(Function1 listener) {
        this.listener = listener;
    }

    @Override
    public final void onClick(View view) {
        Function1 function = this.listener;
        Intrinsics.checkNotNullExpressionValue(function.invoke(view), "invoke(...)");
    }

}
