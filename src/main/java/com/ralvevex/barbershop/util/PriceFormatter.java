/*
 * Finds the first price whose currency id matches the given currency and formats its amount. An
 * empty list, no match, or a null result from the formatter all give an empty string.
 */
package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.cart.price.Price;

import java.util.List;

public final class PriceFormatter {
    public static String formatPriceForCurrency(Currency currency, List<Price> prices) {
        Price price = null;
        for (Price candidate : prices) {
            if (candidate.getCurrencyId() == currency.getId()) {
                price = candidate;
                break;
            }
        }
        String formatted = null;
        if (price != null) {
            formatted = CurrencyFormatter.formatAmount(currency, price.getValue());
        }
        return formatted == null ? "" : formatted;
    }
}
