/*
 * Marks the selected delivery option with a violet drawable to the left of its name.
 */
package com.ralvevex.barbershop.delivery.holder;

import android.view.View;

import com.ralvevex.app14412.R;

public final class VioletDeliveryViewHolder extends DeliveryViewHolder {
    public VioletDeliveryViewHolder(View view) {
        super(view);
    }

    @Override
    protected void onDeselected() {
        // The zeros leave the top, right and bottom drawables empty, so only the left icon changes
        // between the two states.
        getNameView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_method_unselected_violet, 0, 0, 0);
    }

    @Override
    protected void onSelected() {
        getNameView().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_method_selected_violet, 0, 0, 0);
    }
}
