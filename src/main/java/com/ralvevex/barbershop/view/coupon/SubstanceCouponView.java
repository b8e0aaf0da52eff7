/*
 * Substance-styled coupon panel with its own layout. Like the Blueberry variant, it colors the
 * promo field's background stroke red for a rejected code and green for an approved one, after the
 * base method has set the icon and flag. setApplyCouponButtonColor instead paints the apply button
 * with a gradient built from a BrandGradient.
 */
package com.ralvevex.barbershop.view.coupon;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.google.android.material.textfield.TextInputEditText;

public final class SubstanceCouponView extends BaseCouponView {

    public SubstanceCouponView(Context context) {
        this(context, null);
    }

    public SubstanceCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubstanceCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void showNotApproved() {
        super.showNotApproved();
        TextInputEditText promoCodeView = getMPromoCodeView();
        // The stroke is recolored only when the field exists; the base call above updates the flag
        // even without it.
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
        return R.layout.coupon_view_substance;
    }

    /**
     * The gradient drawable is set only when the apply button was found; otherwise the call has no
     * effect.
     */
    public final void setApplyCouponButtonColor(BrandGradient brandGradient) {
        if (getMApplyCouponButton() != null)
            getMApplyCouponButton().setBackground(ButtonDrawables.gradientButtonDrawable(getResources(), brandGradient, null, 4, null));
    }
}
