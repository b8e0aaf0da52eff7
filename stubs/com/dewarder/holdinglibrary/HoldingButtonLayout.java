/*
 * Stand-in for HoldingButton (com.dewarder:holdingbutton), which no registry serves: only the
 * members the app calls. Holding a finger on the holding view (attribute hbl_holding_view, else
 * the last child) expands; sliding left reports the offset (0..1 of the width; from 0.3 on it
 * cancels); lifting collapses. The floating circle of the library is not drawn.
 */
package com.dewarder.holdinglibrary;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ralvevex.app14412.R;

import java.util.ArrayList;
import java.util.List;

public class HoldingButtonLayout extends FrameLayout {
    private static final float CANCEL_OFFSET = 0.3f;

    private final List<HoldingButtonLayoutListener> listeners = new ArrayList<>();
    private HoldingButtonTouchListener touchListener;
    private final int holdingViewId;
    private boolean enabled = true;
    private boolean expanded;
    private boolean cancel;
    private float downX;
    private int color;

    public HoldingButtonLayout(Context context) {
        this(context, null);
    }

    public HoldingButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only hbl_holding_view and hbl_color are read from XML, so the library's other
        // attributes, such as its icons and radius, have no effect here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HoldingButtonLayout);
        holdingViewId = a.getResourceId(R.styleable.HoldingButtonLayout_hbl_holding_view, View.NO_ID);
        color = a.getColor(R.styleable.HoldingButtonLayout_hbl_color, 0);
        a.recycle();
    }

    public void addListener(HoldingButtonLayoutListener listener) {
        listeners.add(listener);
    }

    public void setTouchListener(HoldingButtonTouchListener listener) {
        touchListener = listener;
    }

    public void setButtonEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * The colour is only kept and handed back by getColor. No circle is drawn, so changing it
     * shows nothing, while the library paints its holding circle in this colour.
     */
    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /** Collapses as cancelled, if holding. */
    public void cancel() {
        collapse(true);
    }

    private View holdingView() {
        View v = holdingViewId != View.NO_ID ? findViewById(holdingViewId) : null;
        return v != null ? v : getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_DOWN || !enabled) {
            return expanded;
        }
        View holding = holdingView();
        Rect rect = new Rect();
        if (holding == null || !holding.getGlobalVisibleRect(rect)
                || !rect.contains((int) event.getRawX(), (int) event.getRawY())
                || (touchListener != null && !touchListener.onHoldingViewTouched())) {
            return false;
        }
        downX = event.getRawX();
        cancel = false;
        expanded = true;
        for (HoldingButtonLayoutListener l : new ArrayList<>(listeners)) {
            l.onBeforeExpand();
        }
        for (HoldingButtonLayoutListener l : new ArrayList<>(listeners)) {
            l.onExpand();
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!expanded) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                float offset = Math.max(0f, Math.min(1f, (downX - event.getRawX()) / Math.max(1, getWidth())));
                cancel = offset >= CANCEL_OFFSET;
                for (HoldingButtonLayoutListener l : new ArrayList<>(listeners)) {
                    l.onOffsetChanged(offset, cancel);
                }
                break;
            case MotionEvent.ACTION_UP:
                collapse(cancel);
                break;
            case MotionEvent.ACTION_CANCEL:
                collapse(true);
                break;
            default:
                break;
        }
        return true;
    }

    private void collapse(boolean isCancel) {
        if (!expanded) {
            return;
        }
        expanded = false;
        for (HoldingButtonLayoutListener l : new ArrayList<>(listeners)) {
            l.onBeforeCollapse();
        }
        for (HoldingButtonLayoutListener l : new ArrayList<>(listeners)) {
            l.onCollapse(isCancel);
        }
    }
}
