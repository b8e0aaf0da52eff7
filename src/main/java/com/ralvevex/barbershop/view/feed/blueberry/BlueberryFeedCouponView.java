/*
 * Coupon card for the blueberry feed layout. On every bind it recolors the copy button with a
 * bordered drawable and a text color state list, both taken from the menu's primary color.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.CouponItemView;

public final class BlueberryFeedCouponView extends CouponItemView {

    public BlueberryFeedCouponView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedCouponView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedCouponView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bind(FeedModel item) {
        // The base bind runs first. The button is restyled on each bind rather than once, so a
        // reused view always picks up the current primary color.
        super.bind(item);

        int primaryColor = getMenuController().getPrimaryColor();
        TextView copyBtn = getCopyBtn();
        Resources resources = getCopyBtn().getResources();
        copyBtn.setBackground(ButtonDrawables.borderedButtonDrawable(resources, primaryColor));
        copyBtn.setTextColor(ButtonDrawables.colorStateList(primaryColor));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_coupon_blueberry_layout;
    }

}
