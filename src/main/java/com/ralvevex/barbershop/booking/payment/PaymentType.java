/*
 * Payment methods that Gson reads and writes in JSON as "0" or "1".
 */
package com.ralvevex.barbershop.booking.payment;

import com.google.gson.annotations.SerializedName;

public enum PaymentType {
    @SerializedName("0")
    CREDIT_CARD(0),

    @SerializedName("1")
    CASH(1);

    PaymentType(int value) {}
}
