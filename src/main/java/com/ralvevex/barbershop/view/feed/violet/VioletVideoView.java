/*
 * Compact feed card variant in the violet style whose only change is returning the violet video
 * layout from `getLayoutId`. Each constructor ends in the three-argument one, which passes its
 * values to the parent.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.CompactFeedView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletVideoView extends CompactFeedView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_video_violet_layout;
    }

    public VioletVideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletVideoView(Context context) {
        // Null attrs and zero defStyle, matching what mask 6 yields below.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletVideoView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
