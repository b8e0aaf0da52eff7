/*
 * Purchase row holder that shows the bare id and the formatted total price without templates, and
 * uses a single black text color for every status.
 */
package com.ralvevex.barbershop.purchase.holder;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.CurrencyFormatter;

public final class PlainPurchaseViewHolder extends PurchaseViewHolder {

    private final int blackTextColor;

    private final int progressStatusColor;
    private final int deliveredStatusColor;
    private final int returnedStatusColor;

    public PlainPurchaseViewHolder(View root) {
        super(root);
        blackTextColor = ContextCompat.getColor(root.getContext(), R.color.substance_profile_black_text);
        // getNewColor returns blackTextColor, which the line above has already set, so all three
        // status colors get the same black; assigning them before blackTextColor would copy 0
        // instead.
        progressStatusColor = getNewColor();
        deliveredStatusColor = getNewColor();
        returnedStatusColor = getNewColor();
    }

    @Override
    public void bind(PurchaseModel purchaseModel) {
        super.bind(purchaseModel);

        // Id shown as its plain number, e.g. 42 becomes "42".
        getIdView().setText(String.valueOf(purchaseModel.getId()));
        getTotalPriceView().setText(CurrencyFormatter.formatAmount(purchaseModel.getCurrency(), purchaseModel.getPrice()));
    }

    @Override
    protected int getNewColor() {
        return blackTextColor;
    }

    @Override
    protected int getInProgressColor() {
        return progressStatusColor;
    }

    @Override
    protected int getDeliveredColor() {
        return deliveredStatusColor;
    }

    @Override
    protected int getReturnedColor() {
        return returnedStatusColor;
    }
}
