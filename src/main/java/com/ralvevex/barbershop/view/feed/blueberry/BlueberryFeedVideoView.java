/*
 * Video post for the blueberry feed: a CompactFeedView that only supplies its own layout resource.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.CompactFeedView;

public final class BlueberryFeedVideoView extends CompactFeedView {

    /**
     * Forwards to the three-argument constructor with a null attribute set and default style 0.
     */
    public BlueberryFeedVideoView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_video_blueberry_layout;
    }

}
