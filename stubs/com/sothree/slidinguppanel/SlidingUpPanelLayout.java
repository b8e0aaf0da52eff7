/*
 * Stand-in for AndroidSlidingUpPanel's SlidingUpPanelLayout (its AAR needs the old support
 * library): the first child fills the layout above the panel, the second child is the panel,
 * showing panelHeight pixels at the bottom while collapsed; a tap on it expands or collapses it.
 * Only the members the app calls.
 */
package com.sothree.slidinguppanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingUpPanelLayout extends FrameLayout {

    private int panelHeight = 68;
    private boolean expanded;

    public SlidingUpPanelLayout(Context context) {
        this(context, null);
    }

    public SlidingUpPanelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShadowHeight(int height) {
        // The stand-in draws no shadow.
    }

    public void setPanelHeight(int height) {
        panelHeight = height;
        requestLayout();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() > 1) {
            getChildAt(1).setOnClickListener(v -> {
                expanded = !expanded;
                requestLayout();
            });
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        if (getChildCount() > 0) {
            getChildAt(0).layout(0, 0, width, height - panelHeight);
        }
        if (getChildCount() > 1) {
            View panel = getChildAt(1);
            int panelTop = expanded ? Math.max(0, height - panel.getMeasuredHeight()) : height - panelHeight;
            panel.layout(0, panelTop, width, panelTop + panel.getMeasuredHeight());
        }
    }
}
