/*
 * Kinds of payment provider, each read from JSON by the decimal string of its numeric value, which
 * getValue returns.
 */
package com.ralvevex.barbershop.purchase;

import com.google.gson.annotations.SerializedName;

public enum PaymentProviderType {
    @SerializedName("0")
    CREDIT_GUARD(0),
    @SerializedName("1")
    PAY_PAL(1),
    @SerializedName("2")
    LIQ_PAY(2),
    @SerializedName("3")
    VISA(3),
    @SerializedName("4")
    NONE(4),
    @SerializedName("6")
    STRIPE(6);

    private final int value;

    PaymentProviderType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
