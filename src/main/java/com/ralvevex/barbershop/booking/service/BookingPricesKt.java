/*
 * Works out discounts for a BookingService, as static helpers that take the service as their first
 * argument. For each price, the service's own discount and its coupon discount with the same
 * currency id are looked up; the first match wins, and a missing entry or a null list counts as 0.
 * Their values are subtracted from the price value. calculateFinalPrices returns those reduced
 * prices, and calculateDiscountPercent gives the same reduction as a share of the original value.
 */
package com.ralvevex.barbershop.booking.service;

import com.ralvevex.barbershop.cart.price.Price;
import com.ralvevex.barbershop.coupon.Discount;
import com.ralvevex.barbershop.util.coroutine.CollectionExtensionsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BookingPricesKt {

    /**
     * Keys are currency ids in price order; a repeated currency id overwrites the earlier value
     * but keeps its first position. Example: price 50, discount 5 and coupon 5 give 10 * 100 / 50
     * = 20.
     */
    public static final Map<Integer, Double> calculateDiscountPercent(BookingService $this$calculateDiscountPercent) {
        Intrinsics.checkParameterIsNotNull($this$calculateDiscountPercent, "$this$calculateDiscountPercent");

        Map<Integer, Double> result = new LinkedHashMap<>();
        for (Price price : $this$calculateDiscountPercent.getPrices()) {
            int currencyId = price.getCurrencyId();
            double totalDiscount = calculateTotalDiscountPercent($this$calculateDiscountPercent, currencyId);
            // share of the price taken off by all discounts, in percent
            double discountPercent = totalDiscount * 100 / price.getValue();
            result.put(currencyId, discountPercent);
        }

        return result;
    }

    /**
     * A coupon discount alone is enough to return true, even when the service has no discounts of
     * its own.
     */
    public static final boolean isDiscounted(BookingService $this$isDiscounted) {
        Intrinsics.checkParameterIsNotNull($this$isDiscounted, "$this$isDiscounted");
        return ((!CollectionExtensionsKt.isNullOrEmpty($this$isDiscounted.getDiscounts())) ||
                (!CollectionExtensionsKt.isNullOrEmpty($this$isDiscounted.getCouponDiscounts())));
    }

    public static final List<Price> calculateFinalPrices(BookingService $this$calculateFinalPrices) {
        Intrinsics.checkParameterIsNotNull($this$calculateFinalPrices, "$this$calculateFinalPrices");
        List<Price> prices = $this$calculateFinalPrices.getPrices();
        List<Price> result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(prices, 10));
        for (Price value : prices) {
            int currencyId = value.getCurrencyId();
            // Discount values are subtracted as amounts, not applied as percentages: a price of 50
            // with discount 5 and coupon 5 becomes 40, the same cut that calculateDiscountPercent
            // reports as 20. The result keeps the order of getPrices.
            result.add(Price.copyWithDefaults(value, value.getValue() - findDiscountPercent($this$calculateFinalPrices, currencyId) -
                    findCouponDiscountPercent($this$calculateFinalPrices, currencyId), 0, false, false, 14, null));
        }
        return result;
    }

    private static final double calculateTotalDiscountPercent(BookingService $this$calculateTotalDiscountPercent, int currencyId) {
        return findDiscountPercent($this$calculateTotalDiscountPercent, currencyId) +
                findCouponDiscountPercent($this$calculateTotalDiscountPercent, currencyId);
    }

    /**
     * Returns the value of the first discount whose currency id matches; later entries for the
     * same currency are ignored.
     */
    private static final double findDiscountPercent(BookingService $this$findDiscountPercent, final int currencyId) {
        List<Discount> discounts = $this$findDiscountPercent.getDiscounts();
        if (discounts != null) {
            for (Discount discount : discounts) {
                if (discount.getCurrencyId() == currencyId) {
                    return discount.getValue();
                }
            }
        }
        return 0;
    }

    /**
     * Same lookup as findDiscountPercent, but over the coupon list, which setCouponDiscounts can
     * replace at any time.
     */
    private static final double findCouponDiscountPercent(BookingService $this$findCouponDiscountPercent, final int currencyId) {
        List<Discount> couponDiscounts = $this$findCouponDiscountPercent.getCouponDiscounts();
        if (couponDiscounts != null) {
            for (Discount discount : couponDiscounts) {
                if (discount.getCurrencyId() == currencyId) {
                    return discount.getValue();
                }
            }
        }
        return 0;
    }

}
