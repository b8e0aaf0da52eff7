/*
 * Wraps an inflated collapsing app bar so that children declared inside this layout land in its
 * main content container beneath the toolbar. After inflation, the constructor caches the bar's
 * parts and registers for offset changes. Those changes tell a title layout whether the bar is
 * still expanded. That title layout is looked up again after every added child. Vertical drags are
 * offered to it before normal dispatch, together with the Y of the matching touch-down. Callers
 * set the title text, the background gradient, the collapse state and whether the built-in title
 * is drawn.
 */
package com.ralvevex.barbershop.view.substance;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.NestedScrollView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradientKt;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class SubstanceToolbarLayout extends FrameLayout implements AppBarLayout.OnOffsetChangedListener {
    private FrameLayout mainContentContainer;
    private CollapsingToolbarLayout collapsingToolbar;
    private AppBarLayout appBarLayout;
    private View toolbarBackground;
    private SubstanceTitleLayout titleLayout;

    /**
     * Y of the last ACTION_DOWN, handed to the title layout with each move so it can measure the
     * drag from where it began.
     */
    private float touchDownY;

    public SubstanceToolbarLayout(Context context) {
        this(context, null);
    }

    public SubstanceToolbarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public SubstanceToolbarLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Inflating adds the layout's views through addView while mainContentContainer is still
        // null, so they attach to this frame itself; only children added later are redirected.
        View.inflate(context, R.layout.toolbar_substance, this);
        appBarLayout = findViewById(R.id.app_bar_layout);
        collapsingToolbar = findViewById(R.id.collapse_toolbar);
        mainContentContainer = findViewById(R.id.main_content_container);
        toolbarBackground = findViewById(R.id.toolbar_background);
        NestedScrollView scrollView = findViewById(R.id.nested_scroll_view);
        applyCollapsedTypeface();
        if (appBarLayout != null) {
            appBarLayout.addOnOffsetChangedListener(this);
        }
    }

    private void applyCollapsedTypeface() {
        Typeface titleTypeface = ResourcesCompat.getFont(getContext(), R.font.avenir_black);
        if (collapsingToolbar != null) {
            collapsingToolbar.setCollapsedTitleTypeface(titleTypeface);
        }
        if (collapsingToolbar != null) {
            collapsingToolbar.setExpandedTitleTypeface(titleTypeface);
        }
    }

    public void collapseAppBar() {
        if (appBarLayout != null) {
            appBarLayout.setExpanded(false);
        }
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The bar counts as collapsed only when the offset magnitude equals the full scroll range:
        // with a range of 300, an offset of -300 gives false and -120 gives true.
        boolean toolbarExpanded = Math.abs(verticalOffset) != appBarLayout.getTotalScrollRange();
        if (titleLayout != null) {
            titleLayout.setToolbarExpanded(toolbarExpanded);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Null only during the constructor's inflation; afterwards every child, including XML
        // children of this view, goes into the content container.
        if (mainContentContainer == null) {
            super.addView(child, index, params);
        } else {
            mainContentContainer.addView(child, index, params);
        }
        // Searched across the whole subtree after each addition, so the field picks up a view with
        // this id as soon as it is added and stays null if none exists.
        titleLayout = findViewById(R.id.substance_title_layout);
    }

    public void disableTitle() {
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitleEnabled(false);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Without a title layout, every touch follows the default dispatch path.
        if (titleLayout == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // When this layout claims the gesture itself, the move skips the title layout and
                // goes through normal dispatch.
                if (onInterceptTouchEvent(ev)) {
                    break;
                }
                titleLayout.setActionDownY(touchDownY);
                boolean titleLayoutTouched = titleLayout.dispatchTouchEvent(ev);
                // A move the title layout consumes stops here and never reaches the children; any
                // other action falls through to the default dispatch.
                if (titleLayoutTouched) {
                    return true;
                }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setBackgroundGradient(BrandGradient gradient) {
        // Colors run left to right in the order the gradient's color array gives them.
        GradientDrawable background = new GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                BrandGradientKt.toColorArray(gradient)
        );
        if (toolbarBackground != null) {
            toolbarBackground.setBackground(background);
        }
    }

    public void setTitle(String title) {
        if (collapsingToolbar != null) {
            collapsingToolbar.setTitle(title);
        }
    }
}
