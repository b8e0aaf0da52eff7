/*
 * Two static helpers over Dimension: a stock check that forwards to the dimension, and an in-place
 * refresh of its prices from a newer copy.
 */
package com.ralvevex.barbershop.cart.dimension;

import com.ralvevex.barbershop.cart.price.Price;

import java.util.ArrayList;

/**
 * Helpers over Dimension.
 */
public final class DimensionExtensionsKt {
    private DimensionExtensionsKt() {
    }

    public static boolean isOutOfStock(Dimension dimension) {
        return dimension.isOutOfStock();
    }

    /** Replaces the dimension's prices with copies of the updated dimension's. */
    public static void updatePrices(Dimension dimension, Dimension updated) {
        ArrayList<Price> prices = dimension.getPrices();
        if (prices == null || updated.getPrices() == null) {
            return;
        }
        // The list is emptied and refilled in place, so anything holding it sees the new prices. A
        // null list on either side leaves the old prices untouched.
        prices.clear();
        for (Price price : updated.getPrices()) {
            prices.add(Price.copyWithDefaults(price, 0.0, 0, false, false, 15, null));
        }
    }
}
