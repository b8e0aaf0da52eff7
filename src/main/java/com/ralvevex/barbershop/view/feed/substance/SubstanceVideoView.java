package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.CompactFeedView;

/**
 * Substance video post. It is CompactFeedView with only the layout changed.
 */
public final class SubstanceVideoView extends CompactFeedView {

    public SubstanceVideoView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_video_substance_layout;
    }
}
