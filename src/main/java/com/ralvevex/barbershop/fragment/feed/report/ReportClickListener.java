/*
 * Forwards each click on a view to a Kotlin function given at construction, letting the report
 * fragment pass a lambda as its button listener.
 */
package com.ralvevex.barbershop.fragment.feed.report;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ReportClickListener implements View.OnClickListener {
    private final Function1<View, Unit> action;

    public ReportClickListener(Function1<View, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
