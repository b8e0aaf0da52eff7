/*
 * Substance-style CommentItemView that only supplies the feed_multiple_substance_layout layout;
 * all behavior is inherited. The one-argument constructor passes null attributes and style 0.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.CommentItemView;

public final class SubstanceMultipleView extends CommentItemView {

    public SubstanceMultipleView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SubstanceMultipleView(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceMultipleView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 6 passes both null attrs and style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_multiple_substance_layout;
    }
}
