package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.ExpandableCommentView;

/**
 * Substance text-only post. It keeps ExpandableCommentView behaviour and changes only the layout.
 */
public final class SubstanceTextOnlyView extends ExpandableCommentView {

    public SubstanceTextOnlyView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_text_only_substance_layout;
    }
}
