/*
 * Comment-style post for the blueberry feed that reuses CommentItemView and swaps in its own
 * layout resource.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.CommentItemView;

public final class BlueberryFeedMultipleView extends CommentItemView {

    /**
     * The lint suppression covers only this one-argument constructor. Like the two-argument one,
     * it forwards to the three-argument constructor.
     */
    @SuppressLint("ViewConstructor")
    public BlueberryFeedMultipleView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedMultipleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_multiple_blueberry_layout;
    }

}
