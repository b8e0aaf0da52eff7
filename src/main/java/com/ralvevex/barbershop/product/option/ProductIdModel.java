/*
 * Wraps a single product id that Gson maps to the JSON field productId. Equality and hashing
 * depend only on that id, so two instances with the same id act as the same key.
 */
package com.ralvevex.barbershop.product.option;

import com.google.gson.annotations.SerializedName;

public final class ProductIdModel {

    @SerializedName("productId")
    private final int productId;

    public ProductIdModel(int productId) {
        this.productId = productId;
    }

    public String toString() {
        return "ProductIdModel(productId=" + this.productId + ")";
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so id 42 hashes to 42.
        return Integer.hashCode(this.productId);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductIdModel) {
                ProductIdModel model = (ProductIdModel) other;
                if (this.productId == model.productId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }
}
