package com.ralvevex.barbershop.purchase.delivery;

import j.c.c.y.c;

/**
 * PurchaseDelivery parcels these by name() and restores them with valueOf.
 */
public enum DeliveryType {
    @c("-1")
    NOT_SELECTED,

    @c("0")
    DELIVERY,

    @c("1")
    PICK_FROM_STORE
}
