/*
 * Shows one delivery option with its name and its shipping price in the given currency, and gives
 * subclasses hooks for the selected look.
 */
package com.ralvevex.barbershop.delivery.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.delivery.provider.DeliveryPricesKt;
import com.ralvevex.barbershop.delivery.provider.DeliveryProvider;
import com.ralvevex.barbershop.util.CurrencyFormatter;

public class DeliveryViewHolder extends RecyclerView.ViewHolder {
    private final TextView nameView;
    private final TextView priceView;

    public DeliveryViewHolder(View view) {
        super(view);
        this.nameView = (TextView) view.findViewById(R.id.delivery_name);
        this.priceView = (TextView) view.findViewById(R.id.deliveryPriceTv);
    }

    public final void bindDelivery(DeliveryProvider deliveryProvider, Currency currency, boolean isSelected) {
        // The hook runs on every bind, so a recycled holder that was drawn as selected is redrawn
        // as deselected when needed.
        if (isSelected) {
            onSelected();
        } else {
            onDeselected();
        }
        TextView textView = this.nameView;
        textView.setText(deliveryProvider.getName());
        TextView textView2 = this.priceView;
        // The price comes from shippingPrice for this provider and the currency's id, then is
        // formatted with that same currency.
        textView2.setText(CurrencyFormatter.formatAmount(currency, DeliveryPricesKt.shippingPrice(deliveryProvider, currency.getId())));
    }

    protected final TextView getNameView() {
        return this.nameView;
    }

    protected void onDeselected() {
    }

    protected void onSelected() {
    }
}
