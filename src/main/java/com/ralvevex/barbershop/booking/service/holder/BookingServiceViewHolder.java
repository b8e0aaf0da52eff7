/*
 * Shows a service's title and how much its discount saves in the current currency. bind takes the
 * currency from the menu controller, finds that currency's entry in the service's original prices
 * and in its computed final prices, and writes the difference. The name and discount views come
 * from delegates read through the property references built in the static block.
 */
package com.ralvevex.barbershop.booking.service.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.coroutine.CurrencyExtensionsKt;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.booking.service.BookingPricesKt;
import com.ralvevex.barbershop.booking.service.BookingService;
import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

public final class BookingServiceViewHolder extends RecyclerView.ViewHolder {
    static final KProperty[] delegatedProperties;
    private final MenuController menuController;
    private final CachedViewProperty nameView;
    private final CachedViewProperty discountView;

    // Property references used to resolve the lazily bound views
    static {
        // Index 0 is the name view and 1 the discount view, matching the getters.
        KProperty[] properties = new KProperty[2];
        PropertyReference1Impl nameViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BookingServiceViewHolder.class), "nameView",
                "getNameView()Landroid/widget/TextView;");
        Reflection.property1(nameViewProperty);
        properties[0] = nameViewProperty;
        PropertyReference1Impl discountViewProperty = new PropertyReference1Impl(
                Reflection.getOrCreateKotlinClass(BookingServiceViewHolder.class), "discountView",
                "getDiscountView()Landroid/widget/TextView;");
        Reflection.property1(discountViewProperty);
        properties[1] = discountViewProperty;
        delegatedProperties = properties;
    }

    public BookingServiceViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        this.menuController = menuController;
        nameView = ViewHolderExtensionsKt.view(this, R.id.name);
        discountView = ViewHolderExtensionsKt.view(this, R.id.discount);
    }

    public final void bind(BookingService bookingService) {
        getNameView().setText(bookingService.getTitle());
        Currency currency = CurrencyExtensionsKt.currentCurrency(menuController);
        // Only the first price whose currency id matches is used; later matches are never reached,
        // because the inner branch either returns or throws.
        for (Price oldPrice : bookingService.getPrices()) {
            if (oldPrice.getCurrencyId() == currency.getId()) {
                double oldValue = oldPrice.getValue();
                for (Price price : BookingPricesKt.calculateFinalPrices(bookingService)) {
                    if (price.getCurrencyId() == currency.getId()) {
                        double value = price.getValue();
                        // The difference is appended as a double, so an old value of 30.0 and a
                        // final value of 25.0 give "- ", the native symbol, then "5.0".
                        getDiscountView().setText("- " + currency.getSymbolNative() + (oldValue - value));
                        return;
                    }
                }
                // Reached when the final prices lack the currency the original prices have; the
                // discount view then keeps its earlier text.
                throw new NoSuchElementException("Collection contains no element matching the predicate.");
            }
        }
        // Reached when no original price is in the current currency, including an empty price
        // list; the name has already been set by then.
        throw new NoSuchElementException("Collection contains no element matching the predicate.");
    }

    protected final TextView getDiscountView() {
        return (TextView) discountView.getValue(this, delegatedProperties[1]);
    }

    protected final TextView getNameView() {
        return (TextView) nameView.getValue(this, delegatedProperties[0]);
    }
}
