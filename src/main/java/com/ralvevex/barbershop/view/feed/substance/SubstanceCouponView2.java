/*
 * Substance-style coupon card that reuses CouponItemView's binding. After binding, it recolors the
 * copy button with the menu controller's primary color. Its layout is
 * feed_coupon_substance_layout.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.CouponItemView;

public final class SubstanceCouponView2 extends CouponItemView {

    public SubstanceCouponView2(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SubstanceCouponView2(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceCouponView2(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 2 alone drops attrs but keeps defStyle.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override public void bind(FeedModel model) {
        // super.bind runs first so the coupon content is in place before the button background is
        // replaced. The background is rebuilt on every bind, so a changed primary color shows up
        // on the next bind.
        super.bind(model);
        TextView copyBtn = getCopyBtn();
        Resources resources = getResources();
        copyBtn.setBackground(ButtonDrawables.createButtonBackground(resources,
                getMenuController().getPrimaryColor(), 0, null, 12, null));
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_coupon_substance_layout;
    }
}
