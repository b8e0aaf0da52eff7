/*
 * Expandable feed card variant in the violet style that only returns the violet video-hosting
 * layout from `getLayoutId`. The context-only and mask constructors reach the parent through the
 * three-argument constructor.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.ExpandableFeedView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletVideoHostingView extends ExpandableFeedView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_video_hosting_violet_layout;
    }

    public VioletVideoHostingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletVideoHostingView(Context context) {
        // Null attrs and zero defStyle, the same values mask 6 picks in the last constructor.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletVideoHostingView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
