/*
 * Tells free shipping apart from a discount by an int code; Gson reads FREE_SHIPPING from "0" and
 * DISCOUNT by its name.
 */
package com.ralvevex.barbershop.coupon;

import com.google.gson.annotations.SerializedName;

public enum DiscountType {

    @SerializedName("0")
    FREE_SHIPPING(0),
    DISCOUNT(1);

    private final int code;

    private DiscountType(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }
}
