/*
 * Calls a callback on each scroll event while the last item of a RecyclerView is visible.
 * onScrolled gets the highest visible position from findLastVisiblePosition, which handles linear
 * and staggered-grid layout managers. It compares that position with the item count. Both values
 * come from the layout manager given to the constructor.
 */
package com.ralvevex.barbershop.characteristic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BottomReachedScrollListener extends RecyclerView.OnScrollListener {

    private final RecyclerView.LayoutManager layoutManager;
    private final kotlin.jvm.functions.Function0<Unit> onOverScroll;

    public BottomReachedScrollListener(RecyclerView.LayoutManager layoutManager, kotlin.jvm.functions.Function0<Unit> onOverScrollListener) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(onOverScrollListener, "onOverScrollListener");
        this.layoutManager = layoutManager;
        this.onOverScroll = onOverScrollListener;
    }

    /**
     * A staggered grid reports one last visible position per span, so the largest is taken: spans
     * at 7 and 9 give 9. An empty array has no maximum and ends in a NullPointerException. Any
     * other layout manager type is rejected with IllegalArgumentException.
     */
    private int findLastVisiblePosition(RecyclerView.LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] lastVisibleItemPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            Intrinsics.checkNotNullExpressionValue(lastVisibleItemPositions, "layoutManager.findLastVisibleItemPositions(null)");
            Integer lastVisiblePosition = kotlin.collections.ArraysKt.maxOrNull(lastVisibleItemPositions);
            if (lastVisiblePosition != null) {
                return lastVisiblePosition.intValue();
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        } else {
            String error = "Only LinearLayoutManager and StaggeredGridLayoutManager" +
                    " are supported yet. But got " + layoutManager.getClass().getSimpleName();
            throw new IllegalArgumentException(error);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        final int itemCount = layoutManager.getItemCount();
        // With 10 items, the callback fires once position 9 is visible and again on every further
        // scroll event. With no items, the -1 returned for no visible position also meets -1, so
        // it fires then too.
        if (findLastVisiblePosition(layoutManager) >= itemCount - 1) {
            onOverScroll.invoke();
        }
    }
}
