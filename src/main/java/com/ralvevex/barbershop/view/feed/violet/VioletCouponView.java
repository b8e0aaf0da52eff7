/*
 * Coupon card in the violet style that keeps the parent's binding and then repaints the copy
 * button. `bind` calls `super.bind` first, so whatever the parent does with the model finishes
 * before the copy button's background is replaced. The new background is a solid drawable in the
 * menu controller's accent color, built with this view's resources. `getLayoutId` supplies the
 * violet coupon layout.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.CouponItemView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletCouponView extends CouponItemView {

    @Override
    public void bind(FeedModel model) {
        super.bind(model);
        TextView copyBtn = this.getCopyBtn();
        Resources resources = this.getResources();
        // The three trailing int arguments keep their defaults.
        copyBtn.setBackground(ButtonDrawables.solidButtonDrawable(resources, this.getMenuController().getAccentColor()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_coupon_violet_layout;
    }

    public VioletCouponView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public VioletCouponView(Context context) {
        // Null attrs and zero defStyle, matching what mask 6 selects in the last constructor.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletCouponView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
