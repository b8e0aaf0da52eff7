/*
 * Lists what a discount applies to, each constant carrying an int code. Gson reads WHOLE_SHOP and
 * ALL_SERVICES from "2" and "5", and the other constants by their names.
 */
package com.ralvevex.barbershop.coupon;

import com.google.gson.annotations.SerializedName;

public enum DiscountTarget {

    ONE_PRODUCT(0),
    PRODUCT_CATEGORY(1),
    @SerializedName("2")
    WHOLE_SHOP(2),
    ONE_SERVICE(3),
    SERVICE_CATEGORY(4),
    @SerializedName("5")
    ALL_SERVICES(5);

    private final int code;

    private DiscountTarget(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
