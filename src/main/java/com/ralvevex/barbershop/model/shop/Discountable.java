package com.ralvevex.barbershop.model.shop;

import com.ralvevex.barbershop.product.option.ShippingPriceSource;

/**
 * A product or dimension whose price in a currency already has its discount taken off.
 */
public interface Discountable extends ShippingPriceSource {
}
