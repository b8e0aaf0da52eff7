/*
 * Calls OnLoadMoreListener.onLoadMore whenever a scroll event finds that the visible window
 * reaches the end of the list. It adds the first visible position to the visible child count, both
 * read from the given LinearLayoutManager, and compares the sum with that manager's item count.
 */
package com.ralvevex.barbershop.characteristic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class FirstItemLoadMoreScrollListener extends RecyclerView.OnScrollListener {

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener listener;

    public FirstItemLoadMoreScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        // With no items nothing is visible, so this is -1; since -1 + 0 < 0, an empty list never
        // triggers loading.
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        int totalItemCount = layoutManager.getItemCount();
        // This fires on every scroll callback while it holds, so onLoadMore must tolerate repeated
        // calls. For example, first visible 15, 5 children and 20 items give 20 >= 20.
        if (firstVisibleItem + layoutManager.getChildCount() >= totalItemCount) {
            listener.onLoadMore();
        }
    }
}
