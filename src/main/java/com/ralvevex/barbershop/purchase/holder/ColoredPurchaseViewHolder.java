/*
 * Purchase row holder that gives each status its own color and wraps the id and total price in
 * string templates. The constructor resolves all four colors from resources once, and the getters
 * return them when PurchaseViewHolder.bind sets the status text.
 */
package com.ralvevex.barbershop.purchase.holder;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.purchase.model.PurchaseModel;
import com.ralvevex.barbershop.util.CurrencyFormatter;

public final class ColoredPurchaseViewHolder extends PurchaseViewHolder {

    private final int newColor;
    private final int inProgressColor;
    private final int deliveredColor;
    private final int returnedColor;

    public ColoredPurchaseViewHolder(View root) {
        super(root);
        newColor = ContextCompat.getColor(root.getContext(), R.color.purchase_status_new);
        inProgressColor = ContextCompat.getColor(root.getContext(), R.color.purchase_status_in_progress);
        deliveredColor = ContextCompat.getColor(root.getContext(), R.color.purchase_status_delivered);
        returnedColor = ContextCompat.getColor(root.getContext(), R.color.purchase_status_returned);
    }

    @Override
    public void bind(PurchaseModel purchaseModel) {
        // The base bind sets date and status first. The id is then turned into a string and placed
        // in the R.string.ID template. The price is formatted with the purchase currency and
        // placed in the total price template.
        super.bind(purchaseModel);

        getIdView().setText(getIdView().getContext().getString(R.string.ID, String.valueOf(purchaseModel.getId())));
        getTotalPriceView().setText(
                getTotalPriceView().getContext().getString(
                        R.string.PURCHASE_TOTAL_PRICE_BLUEBERRY,
                        CurrencyFormatter.formatAmount(purchaseModel.getCurrency(), purchaseModel.getPrice())
                )
        );
    }

    @Override
    protected int getNewColor() {
        return newColor;
    }

    @Override
    protected int getInProgressColor() {
        return inProgressColor;
    }

    @Override
    protected int getDeliveredColor() {
        return deliveredColor;
    }

    @Override
    protected int getReturnedColor() {
        return returnedColor;
    }
}
