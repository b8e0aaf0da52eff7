/*
 * Expandable comment card variant in the violet style whose only change is returning the violet
 * text-only layout from `getLayoutId`. Its constructors end in the three-argument one, which calls
 * the parent.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.ExpandableCommentView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletTextOnlyView extends ExpandableCommentView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_text_only_violet_layout;
    }

    public VioletTextOnlyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletTextOnlyView(Context context) {
        // Null attrs and zero defStyle, as mask 6 would give in the mask constructor.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletTextOnlyView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
