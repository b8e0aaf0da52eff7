/*
 * Turns amounts into display strings that start with a currency's native symbol and have exactly
 * two decimals, all through one shared DecimalFormat. A null currency gives an empty string from
 * every public method.
 */
package com.ralvevex.barbershop.util;

import java.math.RoundingMode;
import java.text.DecimalFormat;

import com.ralvevex.barbershop.model.ValueProvider;
import com.ralvevex.barbershop.model.app.Currency;
import com.ralvevex.barbershop.product.option.ShippingPriceSource;

public final class CurrencyFormatter {

    private static final DecimalFormat DECIMAL_FORMAT;
    static {
        // The pattern "0.00" keeps at least one integer digit and exactly two decimals, with no
        // grouping: 7 becomes "7.00" and 1234.5 becomes "1234.50". The decimal separator follows
        // the default locale.
        DECIMAL_FORMAT = new DecimalFormat("0.00");
        // HALF_UP turns 3.456 into "3.46".
        DECIMAL_FORMAT.setRoundingMode(RoundingMode.HALF_UP);
    }

    private CurrencyFormatter() {
        // empty constructor to prevent creation of the instances.
    }

    /**
     * Unlike the other methods, this one adds a minus sign and spaces, so 3.456 becomes "- " +
     * symbol + " 3.46".
     */
    public static String formatPrice(Currency currency, double price) {
        String value = "";
        if (hasCurrency(currency))
            value = formatWithSign(currency, price);
        return value;
    }

    /**
     * A null shippingPrice also gives an empty string; the price is looked up by the currency's
     * id.
     */
    public static String formatPriceForCurrency(Currency currency, ShippingPriceSource shippingPrice) {
        String value = "";
        if (hasCurrency(currency) && shippingPrice != null)
            value = formatSymbolAmount(currency, shippingPrice.getPrice(currency.getId()));
        return value;
    }

    /**
     * priceable is not null-checked, so it must be non-null whenever currency is.
     */
    public static String formatPriceable(Currency currency, ValueProvider priceable) {
        String value = "";
        if (hasCurrency(currency))
            value = formatSymbolAmount(currency, priceable.valueAt(currency.getId()));
        return value;
    }

    public static String formatAmount(Currency currency, double amount) {
        String value = "";
        if (hasCurrency(currency))
            value = formatSymbolAmount(currency, amount);
        return value;
    }

    private static String formatWithSign(Currency currency, double price) {
        return "- " + currency.getSymbolNative() + " " + DECIMAL_FORMAT.format(price);
    }

    private static String formatSymbolAmount(Currency currency, double amount) {
        return currency.getSymbolNative() + DECIMAL_FORMAT.format(amount);
    }

    private static boolean hasCurrency(Currency currency) {
        return currency != null;
    }
}
