package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.CommentItemView;

/**
 * Substance variant of CommentItemView that differs only in its layout.
 */
public final class SubstanceMultipleView extends CommentItemView {

    public SubstanceMultipleView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_multiple_substance_layout;
    }
}
