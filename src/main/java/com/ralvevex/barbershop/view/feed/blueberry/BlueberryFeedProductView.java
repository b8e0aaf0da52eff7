/*
 * Product card for the blueberry feed layout. It keeps ProductCardView's behavior but supplies its
 * own layout and the blueberry placeholder drawable. Its buy button is painted in the menu's
 * primary color.
 */
package com.ralvevex.barbershop.view.feed.blueberry;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.ProductCardView;

public final class BlueberryFeedProductView extends ProductCardView {

    public BlueberryFeedProductView(Context context) {
        this(context, null, 0);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlueberryFeedProductView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setupBuyButton(TextView buyButton) {
        int color = getMenuController().getPrimaryColor();
        Resources resources = buyButton.getResources();
        buyButton.setBackground(ButtonDrawables.borderedButtonDrawable(resources, color));
        buyButton.setTextColor(ButtonDrawables.colorStateList(color));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.feed_product_blueberry_layout;
    }

    @Override
    protected int getPlaceholderId() {
        return placeholderResId;
    }

    private final int placeholderResId = R.drawable.ic_blueberry_placeholder;
}
