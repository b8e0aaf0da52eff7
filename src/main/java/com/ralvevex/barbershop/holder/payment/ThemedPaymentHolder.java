/*
 * Payment option styled from the menu's brand gradient when selected and from fixed default
 * resources when unselected.
 */
package com.ralvevex.barbershop.holder.payment;

import android.view.View;
import android.widget.Button;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradient;
import com.ralvevex.barbershop.appconfig.gradient.BrandGradientKt;
import com.ralvevex.barbershop.util.drawable.ButtonDrawables;

public final class ThemedPaymentHolder extends PaymentTypeHolder {

    public ThemedPaymentHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    public void onSelected() {
        BrandGradient brandGradient = getMenuController().getBrandGradient();
        Button paymentButton = getPaymentTypeButton();
        paymentButton.setBackground(ButtonDrawables.gradientButtonDrawable(paymentButton.getResources(), brandGradient));
        // The text takes the first colour of the gradient's colour array, so that array must hold
        // at least one entry.
        paymentButton.setTextColor(BrandGradientKt.toColorArray(brandGradient)[0]);
    }

    @Override
    public void onUnselected() {
        Button paymentButton = getPaymentTypeButton();
        // Unselected resets both background and text colour, undoing everything onSelected
        // changed.
        paymentButton.setBackgroundResource(R.drawable.border_item_default_substance);
        paymentButton.setTextColor(ContextCompat.getColor(paymentButton.getContext(), R.color.substance_text_item_selected));
    }
}
