/*
 * Blueberry-styled coupon panel with its own layout. On top of the base icon and approval flag, it
 * tints the promo field's background stroke red when a code is not approved and green when it is.
 * Each override calls the base method first, so the flag and icon change before the stroke color.
 * setApplyCouponButtonColor gives the apply button a bordered drawable in the given color.
 */
package com.ralvevex.barbershop.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.google.android.material.textfield.TextInputEditText;

public final class BlueberryCouponView extends BaseCouponView {

    public BlueberryCouponView(Context context) {
        this(context, null);
    }

    public BlueberryCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showNotApproved() {
        super.showNotApproved();
        TextInputEditText promoCodeView = getMPromoCodeView();
        if (promoCodeView != null)
            ViewKt.colorizeBackgroundStroke(promoCodeView, ContextCompat.getColor(getContext(), R.color.blueberry_red));
    }

    @Override
    public void showApproved() {
        super.showApproved();
        TextInputEditText promoCodeView = getMPromoCodeView();
        if (promoCodeView != null)
            ViewKt.colorizeBackgroundStroke(promoCodeView, ContextCompat.getColor(getContext(), R.color.blueberry_green));
    }

    @Override
    public int getCouponLayout$app_clientRelease() {
        return R.layout.coupon_view_blueberry;
    }

    /**
     * Has no effect when the layout held no button with the looked-up id.
     */
    public final void setApplyCouponButtonColor(int color) {
        if (getMApplyCouponButton() != null)
            getMApplyCouponButton().setBackground(ButtonDrawables.borderedButtonDrawable(getResources(), color));
    }
}
