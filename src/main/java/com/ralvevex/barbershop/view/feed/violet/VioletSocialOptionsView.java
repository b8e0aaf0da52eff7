/*
 * Like and comment action bar in the violet style. It returns fixed violet drawable ids for the
 * liked and unliked states and supplies its own layout. The three-argument constructor also fixes
 * its own size by setting layout params right after the parent is built.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.DimensionUtils;
import com.ralvevex.barbershop.view.feed.FeedActionsView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletSocialOptionsView extends FeedActionsView {

    /**
     * Both drawable ids are fixed in the constructor and returned unchanged by the two getters.
     */
    private final int likedDrawable;
    private final int unlikedDrawable;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_social_options_violet_layout;
    }

    @Override
    public int getLikedDrawable() {
        return this.likedDrawable;
    }

    @Override
    public int getUnlikedDrawable() {
        return this.unlikedDrawable;
    }

    public VioletSocialOptionsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources resources = this.getResources();
        // 48 dp converted to pixels with this view's resources, so the bar height follows screen
        // density.
        int height = DimensionUtils.dpToPx(resources, 48.0F);
        // -1 is `MATCH_PARENT`, so the bar spans its parent's width at a fixed 48 dp height; the
        // params are `FrameLayout` ones.
        this.setLayoutParams(new FrameLayout.LayoutParams(-1, height));
        this.likedDrawable = R.drawable.ic_feed_liked_violet;
        this.unlikedDrawable = R.drawable.ic_feed_unliked_violet;
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletSocialOptionsView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
