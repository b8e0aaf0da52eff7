/*
 * Payment option that marks selection only through the left compound drawable, switching between
 * selected and unselected violet icons; the button's background and text keep whatever they
 * already had.
 */
package com.ralvevex.barbershop.holder.payment;

import android.view.View;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;

public final class IconPaymentHolder extends PaymentTypeHolder {

    public IconPaymentHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void onSelected() {
        getPaymentTypeButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_method_selected_violet, 0, 0, 0);
    }

    @Override
    public void onUnselected() {
        getPaymentTypeButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_payment_method_unselected_violet, 0, 0, 0);
    }
}
