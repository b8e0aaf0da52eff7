/*
 * Card for the blueberry feed built on PhotoCardView that only returns its own layout resource.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.PhotoCardView;

public final class BlueberryOgiView extends PhotoCardView {

    public BlueberryOgiView(Context context) {
        this(context, null, 0);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryOgiView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.og_tag_news_blueberry_layout;
    }
}
