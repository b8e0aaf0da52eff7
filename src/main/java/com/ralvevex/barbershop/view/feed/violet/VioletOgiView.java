/*
 * Photo card variant in the violet style whose only change is a public `getLayoutId` returning the
 * violet news layout. The one- and two-argument constructors route through the mask constructor,
 * which picks defaults before the three-argument constructor calls the parent.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.PhotoCardView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletOgiView extends PhotoCardView {

    @Override
    public int getLayoutId() {
        return R.layout.og_tag_news_violet_layout;
    }

    public VioletOgiView(Context context) {
        // Mask 6 replaces both attrs and defStyle with null and 0.
        this(context, null, 0, 6, null);
    }

    public VioletOgiView(Context context, AttributeSet attrs) {
        // Mask 4 keeps the given attrs and forces defStyle to 0.
        this(context, attrs, 0, 4, null);
    }

    public VioletOgiView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletOgiView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
