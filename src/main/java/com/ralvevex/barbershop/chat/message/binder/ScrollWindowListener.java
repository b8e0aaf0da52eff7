/*
 * A RecyclerView scroll listener that reads the visible range from the given LinearLayoutManager
 * and passes it to a Kotlin function. Two fields hold the last range it reported, so repeated
 * ranges are suppressed.
 */
package com.ralvevex.barbershop.chat.message.binder;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Reports the pair (first, last visible position) once scrolling settles, and only when it
 * differs from the last reported pair.
 */
public final class ScrollWindowListener extends RecyclerView.OnScrollListener {

    /**
     * Both start at -1, so the first idle event reports. The exception is when the manager returns
     * -1 for both, as it does with no items; that matches and is skipped.
     */
    private volatile int firstVisibleItem;
    private volatile int lastVisibleItem;

    private final LinearLayoutManager layoutManager;
    private final Function1<Pair<Integer, Integer>, Unit> onItemWindowChanged;

    public ScrollWindowListener(LinearLayoutManager layoutManager,
            Function1<? super Pair<Integer, Integer>, Unit> onItemWindowChanged) {
        Intrinsics.checkParameterIsNotNull(layoutManager, "layoutManager");
        Intrinsics.checkParameterIsNotNull(onItemWindowChanged, "onItemWindowChanged");

        this.layoutManager = layoutManager;
        // The cast only narrows the wildcard; the function is invoked with a Pair of Integers
        // alone.
        this.onItemWindowChanged = (Function1<Pair<Integer, Integer>, Unit>)onItemWindowChanged;
        firstVisibleItem = -1;
        lastVisibleItem = -1;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        Intrinsics.checkParameterIsNotNull(recyclerView, "recyclerView");
        // Dragging and settling states return here; positions are read only once scrolling is
        // idle.
        if (newState != RecyclerView.SCROLL_STATE_IDLE)
            return;

        int firstVisibleItem_ = layoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem_ = layoutManager.findLastVisibleItemPosition();

        if (firstVisibleItem_ != firstVisibleItem || lastVisibleItem_ != lastVisibleItem) {
            onItemWindowChanged.invoke(new Pair<>(firstVisibleItem_, lastVisibleItem_));
            // The fields are updated after the callback. If the callback throws, the old range
            // stays and the same window is reported on the next idle event.
            firstVisibleItem = firstVisibleItem_;
            lastVisibleItem = lastVisibleItem_;
        }
    }
}
