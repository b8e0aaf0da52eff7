/*
 * Substance-style PhotoCardView that only sets its layout, og_tag_news_substance_layout. Its
 * constructors chain down to the three-argument one, with attributes defaulting to null and style
 * to 0.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.barbershop.view.feed.PhotoCardView;

public final class SubstanceOgiView extends PhotoCardView {

    public SubstanceOgiView(Context context) {
        this(context, null);
    }

    public SubstanceOgiView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public SubstanceOgiView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override public int getLayoutId() {
        return com.ralvevex.app14412.R.layout.og_tag_news_substance_layout;
    }
}
