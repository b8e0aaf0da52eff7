/*
 * Substance-style feed action bar that gives FeedActionsView its layout and the liked and unliked
 * drawable ids. Both ids are set once in the constructor and never change, so each getter always
 * returns the same resource.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.view.feed.FeedActionsView;

public final class SubstanceSocialOptionsView extends FeedActionsView {

    private final int likedDrawableId;
    private final int unlikedDrawableId;

    public SubstanceSocialOptionsView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
        likedDrawableId = R.drawable.ic_feed_liked;
        unlikedDrawableId = R.drawable.ic_feed_unliked;
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceSocialOptionsView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 4 keeps attrs and forces style 0.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected int getLayoutId() {
        return R.layout.feed_social_options_substance_layout;
    }

    @Override public int getLikedDrawable() {
        return likedDrawableId;
    }

    @Override public int getUnlikedDrawable() {
        return unlikedDrawableId;
    }
}
