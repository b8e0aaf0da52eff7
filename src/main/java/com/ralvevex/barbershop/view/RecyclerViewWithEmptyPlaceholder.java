/*
 * RecyclerView that swaps visibility with a separate empty view: when the current adapter has no
 * items the empty view is shown and the list is GONE, otherwise the reverse. An observer
 * registered on the adapter re-checks on every data change, and setAdapter and setEmptyView
 * re-check immediately.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewWithEmptyPlaceholder extends RecyclerView {

    private View emptyView;

    /**
     * The adapter the observer is registered on, kept so it can be unregistered when the adapter
     * is replaced.
     */
    private RecyclerView.Adapter observedAdapter;

    private AdapterDataObserver dataObserver = new AdapterDataObserver() {

        @Override
        public void onChanged() {
            RecyclerView.Adapter adapter = getAdapter();
            // With no adapter or no empty view, both visibilities are left as they are.
            if (adapter != null && emptyView != null) {
                if (adapter.getItemCount() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    setVisibility(View.GONE);
                } else {
                    emptyView.setVisibility(View.GONE);
                    setVisibility(View.VISIBLE);
                }
            }
        }

        // Every range callback funnels into onChanged, since only the total item count decides the
        // outcome.
        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }
    };

    public RecyclerViewWithEmptyPlaceholder(Context context) {
        super(context);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewWithEmptyPlaceholder(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void setAdapter(@Nullable RecyclerView.Adapter adapter) {
        // Unregistering first stops the old adapter's changes from toggling this view after it has
        // been replaced.
        if (observedAdapter != null) {
            observedAdapter.unregisterAdapterDataObserver(dataObserver);
            observedAdapter = null;
        }
        super.setAdapter(adapter);

        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
            observedAdapter = adapter;
        }
        // Syncs at once, so a new adapter with 0 items hides the list right away.
        dataObserver.onChanged();
    }

    public void setEmptyView(@Nullable final View emptyView) {
        this.emptyView = emptyView;
        // Re-checks at once, so an empty view set after the adapter still gets the right
        // visibility.
        dataObserver.onChanged();
    }
}
