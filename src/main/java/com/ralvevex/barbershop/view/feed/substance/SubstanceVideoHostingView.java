package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.ExpandableFeedView;

/**
 * Substance video-hosting post. It is ExpandableFeedView with only the layout changed.
 */
public final class SubstanceVideoHostingView extends ExpandableFeedView {

    public SubstanceVideoHostingView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_video_hosting_substance_layout;
    }
}
