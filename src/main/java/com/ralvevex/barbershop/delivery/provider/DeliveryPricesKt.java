/*
 * Looks up prices on a DeliveryProvider for one currency id. Each of the three public methods
 * rejects a null provider, asks findShipmentPrice for the ShipmentPrice matching the currency, and
 * reads one amount from it: the shipping price, the minimum price for this shipping, or the
 * minimum price for free shipping. When the provider has no price list, or no entry matches, each
 * method returns 0.0. A caller therefore cannot tell a missing entry from a real zero price.
 */
package com.ralvevex.barbershop.delivery.provider;

import com.ralvevex.barbershop.model.app.ShipmentPrice;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryPricesKt {

    public static final double shippingPrice(DeliveryProvider $this$shippingPrice, int
            currencyId) {
        Intrinsics.checkParameterIsNotNull($this$shippingPrice, "$this$shippingPrice");
        // For example, with entries for currency ids 1 and 2 and a currencyId of 3, price is null
        // and the method returns 0.0.
        ShipmentPrice price = findShipmentPrice($this$shippingPrice, currencyId);
        double result;
        if (price != null) {
            result = price.getValue();
        } else {
            result = 0.0D;
        }

        return result;
    }

    public static final double minimumPriceForThisShipping(DeliveryProvider
                                                                   $this$minimumPriceForThisShipping, int currencyId) {
        Intrinsics.checkParameterIsNotNull($this$minimumPriceForThisShipping, "$this$minimumPriceForThisShipping");
        ShipmentPrice price = findShipmentPrice($this$minimumPriceForThisShipping, currencyId);
        double result;
        if (price != null) {
            result = price.getMinimumPriceForThisShipping();
        } else {
            result = 0.0D;
        }

        return result;
    }

    public static final double minPriceForFreeShipping(DeliveryProvider $this$minPriceForFreeShipping, int
            currencyId) {
        Intrinsics.checkParameterIsNotNull($this$minPriceForFreeShipping, "$this$minPriceForFreeShipping");
        ShipmentPrice price = findShipmentPrice($this$minPriceForFreeShipping, currencyId);
        double result;
        if (price != null) {
            result = price.getMinimumPriceForFreeShipping();
        } else {
            result = 0.0D;
        }

        return result;
    }

    /**
     * Scans the list in order and returns the first entry whose currency id matches, so with
     * duplicate currency ids the earliest entry wins. A null list yields null rather than an
     * exception.
     */
    private static ShipmentPrice findShipmentPrice(DeliveryProvider $this$findShipmentPrice, int currencyId) {
        Iterable $this$firstOrNull$iv = $this$findShipmentPrice.getShipmentPrices();
        Object found;
        if ($this$firstOrNull$iv != null) {
            Iterator iterator = $this$firstOrNull$iv.iterator();

            while (true) {
                if (iterator.hasNext()) {
                    Object element$iv = iterator.next();
                    ShipmentPrice it = (ShipmentPrice) element$iv;
                    if (it.getCurrencyId() == currencyId) {
                        found = element$iv;
                        break;
                    }
                    continue;
                }
                found = null;
                break;
            }
        } else {
            found = null;
        }

        return (ShipmentPrice) found;
    }
}
