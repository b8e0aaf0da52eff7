/*
 * Hosted-video post for the blueberry feed: an ExpandableFeedView that differs only in the layout
 * resource it returns.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.ExpandableFeedView;

/**
 * The suppression applies to all constructors, each of which ends in the three-argument one with
 * defaults of null and 0.
 */
@SuppressLint("ViewConstructor")
public final class BlueberryFeedVideoHostingView extends ExpandableFeedView {

    public BlueberryFeedVideoHostingView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedVideoHostingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedVideoHostingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_video_hosting_blueberry_layout;
    }
}
