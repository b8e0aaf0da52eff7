/*
 * Dismissible card variant in the violet style that only overrides `getLayoutId` with the violet
 * new-post layout. It has just the three-argument and mask constructors, so there is no
 * context-only constructor.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.DismissibleCardView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletNewPostView extends DismissibleCardView {

    @Override
    protected int getLayoutId() {
        return R.layout.og_tag_new_post_violet_layout;
    }

    public VioletNewPostView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletNewPostView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        // Mask 6 yields null attrs and zero defStyle, while mask 0 passes all three values through
        // unchanged.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
