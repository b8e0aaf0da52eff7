/*
 * Fulfilment choices for a purchase; Gson stores each as its annotated numeric string.
 */
package com.ralvevex.barbershop.purchase.delivery;

import com.google.gson.annotations.SerializedName;

public enum DeliveryType {
    @SerializedName("-1")
    NOT_SELECTED,

    @SerializedName("0")
    DELIVERY,

    @SerializedName("1")
    PICK_FROM_STORE
}
