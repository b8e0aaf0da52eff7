/*
 * Swaps the scroller inside each of DrawerLayout's two drag helpers, found by reflection, for one
 * that ignores the requested duration and always uses animationDuration with a quintic ease-out
 * curve. The constructors do not do this, so the drawer keeps its own speed until setupDrawer or
 * setAnimationDuration runs, and each later call puts in a fresh scroller with the current
 * duration. The layout params overrides make every child carry this class's LayoutParams.
 */
package com.ralvevex.barbershop.view.navigationdrawer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.OverScroller;

import androidx.customview.widget.ViewDragHelper;
import androidx.drawerlayout.widget.DrawerLayout;

import java.lang.reflect.Field;

/**
 * DrawerLayout whose open and close animations last the time given to setAnimationDuration
 * (applied by setupDrawer to both drag helpers' scrollers).
 */
public class AnimationSpeedDrawerLayout extends DrawerLayout {
    /**
     * In milliseconds, as OverScroller durations are; it takes effect only when setupDrawer next
     * runs.
     */
    private int animationDuration = 250;

    public AnimationSpeedDrawerLayout(Context context) {
        super(context);
    }

    public AnimationSpeedDrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
        setupDrawer();
    }

    public void setupDrawer() {
        for (String name : new String[]{"mLeftDragger", "mRightDragger"}) {
            try {
                Field draggerField = DrawerLayout.class.getDeclaredField(name);
                draggerField.setAccessible(true);
                ViewDragHelper dragger = (ViewDragHelper) draggerField.get(this);
                Field scrollerField = ViewDragHelper.class.getDeclaredField("mScroller");
                scrollerField.setAccessible(true);
                scrollerField.set(dragger, new FixedDurationScroller(getContext(), animationDuration));
            } catch (ReflectiveOperationException e) {
                // Another DrawerLayout version: its own speed stays.
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Converting from MarginLayoutParams keeps the child's margins; other params keep only
        // width and height.
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Params of any other class fail here, so ViewGroup converts them through
        // generateLayoutParams when a child is added.
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    /** The children's layout params of this layout. */
    public static class LayoutParams extends DrawerLayout.LayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    /** DrawerListener with empty callbacks. */
    public abstract static class SimpleDrawerListener extends DrawerLayout.SimpleDrawerListener {
    }

    private static final class FixedDurationScroller extends OverScroller {
        private final int duration;

        FixedDurationScroller(Context context, int duration) {
            // Maps the elapsed fraction t to (t-1)^5 + 1: 0 gives 0, 1 gives 1 and 0.5 already
            // gives 0.96875, so the drawer covers most of the distance early and then eases into
            // place.
            super(context, (Interpolator) t -> {
                t -= 1.0f;
                return t * t * t * t * t + 1.0f;
            });
            this.duration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
            super.startScroll(startX, startY, dx, dy, duration);
        }
    }
}
