/*
 * Returns a price, as a double, for the given provider id.
 */
package com.ralvevex.barbershop.product.option;

public interface ShippingPriceSource {

    double getPrice(int providerId);

}
