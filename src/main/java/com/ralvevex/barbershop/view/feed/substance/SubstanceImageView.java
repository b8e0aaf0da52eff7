package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.FeedItemView;

/**
 * Substance image post, which is FeedItemView with only the layout changed.
 */
public final class SubstanceImageView extends FeedItemView {

    public SubstanceImageView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_image_substance_layout;
    }
}
