package com.ralvevex.barbershop.purchase;

import j.c.c.y.c;

/**
 * No constant has code 5, so STRIPE's ordinal (5) differs from its value (6). Use getValue, not
 * ordinal.
 */
public enum PaymentProviderType {
    @c("0")
    CREDIT_GUARD(0),
    @c("1")
    PAY_PAL(1),
    @c("2")
    LIQ_PAY(2),
    @c("3")
    VISA(3),
    @c("4")
    NONE(4),
    @c("6")
    STRIPE(6);

    private final int value;

    PaymentProviderType(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
