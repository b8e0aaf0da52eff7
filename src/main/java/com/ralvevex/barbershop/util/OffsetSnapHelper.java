package com.ralvevex.barbershop.util;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Both helpers are built from the first layout manager passed in and reused for any later one.
 */
public final class OffsetSnapHelper extends androidx.recyclerview.widget.l_2 {

    private OrientationHelper verticalHelper;
    private OrientationHelper horizontalHelper;

    @Override
    public int[] a(RecyclerView.LayoutManager layoutManager, View targetView) {
        // The first element uses the horizontal helper and the second the vertical. An axis whose
        // check is false gets 0.
        return new int[]{
                layoutManager.a() ? distanceFromStart(targetView, getHorizontalHelper(layoutManager)) : 0,
                layoutManager.b() ? distanceFromStart(targetView, getVerticalHelper(layoutManager)) : 0
        };
    }

    @Override
    public View c(RecyclerView.LayoutManager layoutManager) {
        return layoutManager instanceof LinearLayoutManager
                ? findCenterView(layoutManager, layoutManager.a() ? getHorizontalHelper(layoutManager) : getVerticalHelper(layoutManager))
                : super.c(layoutManager);
    }

    // The snap position is shifted by a fixed 52 px
    private int distanceFromStart(View targetView, OrientationHelper helper) {
        // For example, d = 300 and f = 40 give 208.
        return helper.d(targetView) - helper.f() - 52;
    }

    private View findCenterView(RecyclerView.LayoutManager layoutManager, OrientationHelper helper) {
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return super.c(layoutManager);
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int firstChild = linearLayoutManager.H();
        boolean isLastItemVisible = linearLayoutManager.I() == layoutManager.j() - 1;

        // Returns null, meaning no snap, when there are no children or the last item is already
        // visible.
        if (firstChild == RecyclerView.NO_POSITION || isLastItemVisible) {
            return null;
        }

        View child = layoutManager.c(firstChild);
        // The first child is kept when its a() is positive and at least half its b(); otherwise
        // the next child is chosen.
        if (helper.a(child) >= helper.b(child) / 2 && helper.a(child) > 0) {
            return child;
        } else if (linearLayoutManager.I() != layoutManager.j() - 1) {
            return layoutManager.c(firstChild + 1);
        } else {
            return null;
        }
    }

    private OrientationHelper getHorizontalHelper(RecyclerView.LayoutManager layoutManager) {
        if (horizontalHelper == null) {
            horizontalHelper = OrientationHelper.a(layoutManager);
        }
        return horizontalHelper;
    }

    private OrientationHelper getVerticalHelper(RecyclerView.LayoutManager layoutManager) {
        if (verticalHelper == null) {
            verticalHelper = OrientationHelper.b(layoutManager);
        }
        return verticalHelper;
    }

}
