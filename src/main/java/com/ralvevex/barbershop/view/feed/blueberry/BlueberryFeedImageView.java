/*
 * Image post for the blueberry feed: a FeedItemView whose only change is the layout resource it
 * returns.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.FeedItemView;

public final class BlueberryFeedImageView extends FeedItemView {

    /**
     * Every constructor delegates to the three-argument one, passing a null attribute set or
     * default style 0 where they are omitted.
     */
    public BlueberryFeedImageView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_image_blueberry_layout;
    }

}
