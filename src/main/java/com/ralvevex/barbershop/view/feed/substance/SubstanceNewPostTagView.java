/*
 * Substance-style dismissible card that only picks its layout, og_tag_new_post_substance_layout.
 * Everything else it does comes from DismissibleCardView.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;

public final class SubstanceNewPostTagView extends DismissibleCardView {

    public SubstanceNewPostTagView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override protected int getLayoutId() {
        return R.layout.og_tag_new_post_substance_layout;
    }
}
