/*
 * User-info header for the blueberry feed: a FeedPostView that only swaps in its own layout
 * resource.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.FeedPostView;

public final class BlueberryFeedUserInfoView extends FeedPostView {

    /**
     * The shorter constructors pass a null attribute set and default style 0 to the three-argument
     * one.
     */
    public BlueberryFeedUserInfoView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_user_info_blueberry_layout;
    }
}
