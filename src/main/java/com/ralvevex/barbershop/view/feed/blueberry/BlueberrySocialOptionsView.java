/*
 * Blueberry-style feed action bar that gives FeedActionsView its layout and the two drawable
 * resource ids for the liked and unliked states. Both ids are set once in the constructor and
 * never reassigned, so the getters return the same values on every call.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.FeedActionsView;

public final class BlueberrySocialOptionsView extends FeedActionsView {

    private final int likedDrawableId;
    private final int unlikedDrawableId;

    public BlueberrySocialOptionsView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        likedDrawableId = R.drawable.ic_feed_liked;
        unlikedDrawableId = R.drawable.ic_feed_unliked;
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public BlueberrySocialOptionsView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 6 passes null attrs and style 0, while mask 0 forwards both unchanged;
        // the marker argument is not used.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_social_options_blueberry_layout;
    }

    @Override
    public int getLikedDrawable() {
        return likedDrawableId;
    }

    @Override
    public int getUnlikedDrawable() {
        return unlikedDrawableId;
    }
}
