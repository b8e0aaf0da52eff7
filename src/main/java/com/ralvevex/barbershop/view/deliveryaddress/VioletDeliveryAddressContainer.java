/*
 * Delivery-address variant that chooses its own layout and marks the delivery label and four
 * address fields through addAsterisk. The delivery row, its not-empty validator and click wiring
 * are all inherited from BaseDeliveryAddressContainer.
 */
package com.ralvevex.barbershop.view.deliveryaddress;

import android.content.Context;
import android.util.AttributeSet;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.FontHelper;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class VioletDeliveryAddressContainer extends BaseDeliveryAddressContainer {

    public VioletDeliveryAddressContainer(Context context) {
        // Mask 6 makes attrs null and defStyle 0.
        this(context, null, 0, 6, null);
    }

    public VioletDeliveryAddressContainer(Context context, AttributeSet attrs) {
        // Mask 4 resets only defStyle to 0 and passes attrs through.
        this(context, attrs, 0, 4, null);
    }

    public VioletDeliveryAddressContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Substitutes defaults for the arguments whose bits are set in mask
    public VioletDeliveryAddressContainer(Context context, AttributeSet attrs, int defStyle, int mask,
            DefaultConstructorMarker marker) {
        // Bit 2 selects null attrs and bit 4 a zero defStyle. The marker has no effect.
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyle);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.content_delivery_address_inputs_violet;
    }

    @Override
    public void setupFields() {
        // This runs during base construction, before this class's constructor body. It uses the
        // same helper and field set as the Substance delivery container.
        FontHelper.addAsterisk(
                getDeliveryCompanyLabel(),
                getCountryTv(),
                getCityTv(),
                getAddressTv(),
                getZipCodeTv());
    }
}
