/*
 * Holds a product name with its price before and after a discount as an immutable value, with
 * equality and hashing over all three fields.
 */
package com.ralvevex.barbershop.coupon;

import kotlin.jvm.internal.Intrinsics;

public final class DiscountedProductModel {

    private final String name;

    private final double newPrice;

    private final double oldPrice;

    public final String getName() {
        return this.name;
    }

    public final double getNewPrice() {
        return this.newPrice;
    }

    public final double getOldPrice() {
        return this.oldPrice;
    }

    public DiscountedProductModel(String name, double newPrice, double oldPrice) {
        // The name must not be null; the two prices are taken as given, with no range check.
        Intrinsics.checkParameterIsNotNull(name, "name");
        this.name = name;
        this.newPrice = newPrice;
        this.oldPrice = oldPrice;
    }

    @Override
    public String toString() {
        return "DiscountedProductModel(name=" + name + ", newPrice=" + newPrice
                + ", oldPrice=" + oldPrice + ")";
    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        // Double.hashCode agrees with the Double.compare test in equals, so NaN prices compare
        // equal while 0.0 and -0.0 differ.
        result = 31 * result + Double.hashCode(newPrice);
        result = 31 * result + Double.hashCode(oldPrice);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DiscountedProductModel)) return false;

        DiscountedProductModel discountedProductModel = (DiscountedProductModel) other;

        if (!Intrinsics.areEqual((Object) name, (Object) discountedProductModel.name)) return false;
        if (Double.compare(newPrice, discountedProductModel.newPrice) != 0) return false;
        return Double.compare(oldPrice, discountedProductModel.oldPrice) == 0;
    }
}
