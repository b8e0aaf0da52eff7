/*
 * Snaps a linear RecyclerView so the chosen item's start rests a fixed offset past the padding,
 * instead of centering it. For a LinearLayoutManager, findSnapView picks the item through
 * findCenterView: the first visible item if enough of it shows, otherwise the next one. No
 * snapping happens once the last item is fully visible. calculateDistanceToFinalSnap then gives
 * the scroll that moves that item to the offset along each axis the layout can scroll. One helper
 * per orientation is created on first use and cached.
 */
package com.ralvevex.barbershop.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

public final class OffsetSnapHelper extends androidx.recyclerview.widget.LinearSnapHelper {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public int[] calculateDistanceToFinalSnap(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The array is in {x, y} order, with 0 for an axis that cannot scroll. A negative value
        // scrolls backward; for example, start 30 with padding 40 gives -62.
        return new int[]{
                layoutManager.canScrollHorizontally() ? distanceFromStart(targetView, getHorizontalHelper(layoutManager)) : 0,
                layoutManager.canScrollVertically() ? distanceFromStart(targetView, getVerticalHelper(layoutManager)) : 0
        };
    }

    @Override
    public View findSnapView(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager
                ? findCenterView(layoutManager, layoutManager.canScrollHorizontally() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager))
                : super.findSnapView(layoutManager);
    }

    // The snap position is shifted by a fixed 52 px
    private int distanceFromStart(View targetView, OrientationHelper helper) {
        // For example, a start of 300 and a padding of 40 give 208.
        return helper.getDecoratedStart(targetView) - helper.getStartAfterPadding() - 52;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.findSnapView(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstChild = linearLayoutManager.findFirstVisibleItemPosition();
        // Returning null means no snap, so the list can rest at its end instead of being pulled
        // back.
        boolean isLastItemVisible = linearLayoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.getItemCount() - 1;

        if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
            return null;
        }

        // For example, an item 200 px wide whose end is at 120 is kept; with its end at 80, the
        // next item is chosen.
        View child = layoutManager.findViewByPosition(firstChild);
        // The first child is kept when its end is positive and at least half its size; otherwise
        // the next child is chosen.
        if (helper.getDecoratedEnd(child) >= helper.getDecoratedMeasurement(child) / 2 && helper.getDecoratedEnd(child) > 0) {
            return child;
        } else if (linearLayoutManager.findLastCompletelyVisibleItemPosition() != layoutManager.getItemCount() - 1) {
            return layoutManager.findViewByPosition(firstChild + 1);
        } else {
            return null;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            // Created on the first call and reused afterward, keeping the layout manager it was
            // made from.
            horizontalHelper = OrientationHelper.createHorizontalHelper(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.createVerticalHelper(layoutManager);
        }
        return verticalHelper;
    }

}
