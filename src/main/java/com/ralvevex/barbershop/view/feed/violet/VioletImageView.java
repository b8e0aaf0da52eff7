/*
 * Image post card in the violet style. It adds nothing to `FeedItemView` beyond returning the
 * violet image layout id from `getLayoutId`. Every constructor ends in the three-argument one,
 * which hands all values to the parent.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.FeedItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletImageView extends FeedItemView {

    @Override
    protected int getLayoutId() {
        return R.layout.feed_image_violet_layout;
    }

    public VioletImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletImageView(Context context) {
        // Null attrs and zero defStyle, the same values mask 6 gives in the last constructor.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletImageView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
