/*
 * Picks the price value for a currency from a price list, falling back to the first price when no
 * currency matches.
 */
package com.ralvevex.barbershop.cart.menu;

import java.util.List;

import com.ralvevex.barbershop.cart.price.Price;
import kotlin.collections.CollectionsKt;

public final class PriceCalculator {

    public static final PriceCalculator INSTANCE = new PriceCalculator();

    private PriceCalculator() {}

    public double getPriceById(List<Price> prices, int currencyId) {
        if (prices.isEmpty()) {
            return 0.0;
        }
        // -1 selects the last price
        if (currencyId == -1) {
            // An id of -1 returns the first price's value.
            return CollectionsKt.first(prices).getValue();
        }
        for (Price price : prices) {
            if (price.getCurrencyId() == currencyId) {
                return price.getValue();
            }
        }
        // With prices for currency 2 (10.0) and 5 (12.5), id 5 gives 12.5 while id 7 gives 10.0.
        return CollectionsKt.first(prices).getValue();
    }
}
