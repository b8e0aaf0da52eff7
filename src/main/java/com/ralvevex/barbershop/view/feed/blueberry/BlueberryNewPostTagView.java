/*
 * Blueberry-style dismissible card that only picks its layout, og_tag_new_post_blueberry_layout.
 * Everything else it does comes from DismissibleCardView.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;

public final class BlueberryNewPostTagView extends DismissibleCardView {

    public BlueberryNewPostTagView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.og_tag_new_post_blueberry_layout;
    }
}
