/*
 * Forwards each click on a view to a Kotlin function passed in at construction, so a lambda can
 * serve as an Android click listener.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

final class NewsFeedClickListener implements View.OnClickListener {
    /**
     * Receives the clicked view; its Unit result is discarded.
     */
    private final Function1<View, Unit> action;

    NewsFeedClickListener(Function1<View, Unit> action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        action.invoke(view);
    }
}
