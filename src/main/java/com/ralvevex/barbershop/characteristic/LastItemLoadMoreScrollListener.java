/*
 * Calls OnLoadMoreListener.onLoadMore from each scroll event that meets the condition below. The
 * last visible position, child count and item count all come from the LinearLayoutManager given to
 * the constructor. Nothing stops repeated calls while the condition holds.
 */
package com.ralvevex.barbershop.characteristic;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import kotlin.jvm.internal.Intrinsics;


public final class LastItemLoadMoreScrollListener extends RecyclerView.OnScrollListener {
    
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private final LinearLayoutManager layoutManager;
    private final OnLoadMoreListener listener;
    
    public LastItemLoadMoreScrollListener(LinearLayoutManager layoutManager, OnLoadMoreListener listener) {
        Intrinsics.checkNotNullParameter(layoutManager, "layoutManager");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        super.onScrolled(recyclerView, dx, dy);
        int totalItemCount = layoutManager.getItemCount();
        int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        // Load more once the last visible position plus the visible child count reaches the item count.
        if (lastVisibleItem + layoutManager.getChildCount() >= totalItemCount) {
            listener.onLoadMore();
        }
    }
}
