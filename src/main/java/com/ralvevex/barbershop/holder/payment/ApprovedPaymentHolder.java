/*
 * Payment option shown as selected by a blueberry_green stroke and an approved-coupon icon. When
 * unselected, it restores the item-selected stroke colour and clears all four compound drawable
 * slots.
 */
package com.ralvevex.barbershop.holder.payment;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.util.android.ViewKt;

public final class ApprovedPaymentHolder extends PaymentTypeHolder {

    public ApprovedPaymentHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void onSelected() {
        Button paymentButton = getPaymentTypeButton();
        ViewKt.colorizeBackgroundStroke(paymentButton, ContextCompat.getColor(paymentButton.getContext(), R.color.blueberry_green));
        // Only the right slot gets the icon; 0 in the other positions leaves them empty.
        paymentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_booking_confirm_coupon_approved, 0);
    }

    @Override
    public void onUnselected() {
        Button paymentButton = getPaymentTypeButton();
        ViewKt.colorizeBackgroundStroke(paymentButton, ContextCompat.getColor(paymentButton.getContext(), R.color.blueberry_text_item_selected));
        // Zero in every slot removes the icon set on selection.
        paymentButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }
}
