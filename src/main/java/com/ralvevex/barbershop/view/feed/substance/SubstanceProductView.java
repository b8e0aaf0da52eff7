/*
 * Substance-style product card. It gives ProductCardView its layout and a placeholder drawable,
 * and it implements the buy-button hook, which recolors the button with the menu controller's
 * primary color.
 */
package com.ralvevex.barbershop.view.feed.substance;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;
import com.ralvevex.barbershop.view.feed.ProductCardView;

public final class SubstanceProductView extends ProductCardView {

    /**
     * Fixed drawable id returned by getPlaceholderId.
     */
    private final int placeholderDrawableId = R.drawable.ic_substance_placeholder;

    public SubstanceProductView(Context context, AttributeSet attributeSet, int defaultStyle) {
        super(context, attributeSet, defaultStyle);
    }

    public SubstanceProductView(Context context) {
        this(context, null, 0);
    }

    // Kotlin default-argument form: bit 2 of mask drops attrs, bit 4 the style.
    public SubstanceProductView(Context context, AttributeSet attrs, int defStyle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // For example, mask 2 drops attrs and keeps defStyle, and mask 6 drops both.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override protected void setupBuyButton(TextView buyButton) {
        // Resources come from the button that is passed in. The background is replaced each time
        // the base class calls this hook, using whatever primary color is current then.
        Resources resources = buyButton.getResources();
        buyButton.setBackground(ButtonDrawables.createButtonBackground(resources,
                getMenuController().getPrimaryColor(), 0, null, 12, null));
    }

    @Override protected int getLayoutId() {
        return com.ralvevex.app14412.R.layout.feed_product_substance_layout;
    }

    @Override protected int getPlaceholderId() {
        return placeholderDrawableId;
    }
}
