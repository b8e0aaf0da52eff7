/*
 * Base row for a payment provider choice. bind writes the provider name onto the button, then
 * calls exactly one of the two abstract style hooks. Subclasses implement these hooks to draw the
 * selected or unselected look on the shared button.
 */
package com.ralvevex.barbershop.holder.payment;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.purchase.PaymentProvider;

public abstract class PaymentTypeHolder extends RecyclerView.ViewHolder {

    private final MenuController menuController;
    private final Button paymentTypeButton;

    public PaymentTypeHolder(View itemView, MenuController menuController) {
        super(itemView);
        this.menuController = menuController;
        paymentTypeButton = itemView.findViewById(R.id.payment_type_btn);
    }

    public void bind(PaymentProvider paymentProvider, boolean selected) {
        paymentTypeButton.setText(paymentProvider.getName());
        if (selected) {
            onSelected();
        } else {
            onUnselected();
        }
    }

    /**
     * Each hook must fully undo the other's look, since a recycled holder can switch state between
     * binds.
     */
    public abstract void onSelected();
    public abstract void onUnselected();

    protected final MenuController getMenuController() {
        return menuController;
    }

    protected final Button getPaymentTypeButton() {
        return paymentTypeButton;
    }
}
