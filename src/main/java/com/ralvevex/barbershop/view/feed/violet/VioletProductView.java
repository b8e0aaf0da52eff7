/*
 * Product card in the violet style. `setupBuyButton` gives the buy button passed in a solid
 * background in the menu controller's accent color. `getPlaceholderId` returns a fixed placeholder
 * drawable id set in the constructor. `getLayoutId` supplies the violet product layout.
 */
package com.ralvevex.barbershop.view.feed.violet;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.ProductCardView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class VioletProductView extends ProductCardView {

    /**
     * Fixed drawable id returned as-is by `getPlaceholderId`.
     */
    private final int placeholderId;

    @Override
    protected int getLayoutId() {
        return R.layout.feed_product_violet_layout;
    }

    @Override
    protected void setupBuyButton(TextView buyButton) {
        // Resources come from the button passed in rather than from this view.
        Resources resources = buyButton.getResources();
        // The three trailing int arguments keep their defaults.
        buyButton.setBackground(ButtonDrawables.solidButtonDrawable(resources, this.getMenuController().getAccentColor()));
    }

    @Override
    protected int getPlaceholderId() {
        return this.placeholderId;
    }

    public VioletProductView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.placeholderId = R.drawable.ic_blueberry_placeholder;
    }

    public VioletProductView(Context context) {
        // Null attrs and zero defStyle, the same as mask 6 in the last constructor.
        this(context, null, 0);
    }

    // Default-argument constructor: mask bit 2 drops attrs, bit 4 drops defStyle.
    public VioletProductView(Context context, AttributeSet attrs, int defStyle, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }
}
