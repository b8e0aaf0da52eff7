/*
 * Violet-styled coupon panel that only supplies its own layout and keeps the base behavior: the
 * result icon and approval flag, with no stroke coloring and no apply-button restyling.
 */
package com.ralvevex.barbershop.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;

public final class VioletCouponView extends BaseCouponView {

    public VioletCouponView(Context context) {
        this(context, null);
    }

    public VioletCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VioletCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getCouponLayout$app_clientRelease() {
        return R.layout.coupon_view_violet;
    }
}
