/*
 * Comment-based card in the violet style. It adds nothing to `CommentItemView` except returning
 * the violet multiple layout id from `getLayoutId`. Every constructor ends in the three-argument
 * one, which passes straight to the parent.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.CommentItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletMultipleView extends CommentItemView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_multiple_violet_layout;
    }

    public VioletMultipleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletMultipleView(Context context) {
        // Null attrs and zero defStyle, as mask 6 would produce.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletMultipleView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
