/*
 * Text-only post for the blueberry feed: an ExpandableCommentView that differs only in the layout
 * resource it returns.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.ExpandableCommentView;

/**
 * The lint suppression covers the whole class, including all three constructors, each of which
 * ends in the three-argument one.
 */
@SuppressLint("ViewConstructor")
public final class BlueberryFeedTextOnlyView extends ExpandableCommentView {

    public BlueberryFeedTextOnlyView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedTextOnlyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_text_only_blueberry_layout;
    }
}
