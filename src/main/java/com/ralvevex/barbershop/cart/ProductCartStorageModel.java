/*
 * Holds a list of Product entries as one mutable, non-null ArrayList, with equality and hashing
 * based on that list's contents. The no-argument constructor starts from a new empty list.
 */
package com.ralvevex.barbershop.cart;

import java.util.ArrayList;

import com.ralvevex.barbershop.model.store.cart.extensions.Product;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProductCartStorageModel {

    private ArrayList<Product> productModels;

    /**
     * Returns the stored list itself, so changes made through it show up in this model and in its
     * equals and hashCode.
     */
    public final ArrayList<Product> getProductModels() {
        return this.productModels;
    }

    public final void setProductModels(ArrayList<Product> productModels) {
        // Null is rejected; the given list replaces the old one rather than being copied into it.
        Intrinsics.checkParameterIsNotNull(productModels, "<set-?>");
        this.productModels = productModels;
    }

    public ProductCartStorageModel(ArrayList<Product> productModels) {
        Intrinsics.checkParameterIsNotNull(productModels, "productModels");
        this.productModels = productModels;
    }

    // A set first bit of the mask replaces the list with a new empty one
    public ProductCartStorageModel(ArrayList productModels, int mask, DefaultConstructorMarker marker) {
        // The no-argument constructor passes mask 1, so it always gets a fresh empty list and the
        // null argument is ignored.
        this((mask & 1) != 0 ? new ArrayList() : productModels);
    }

    public ProductCartStorageModel() {
        this((ArrayList) null, 1, (DefaultConstructorMarker) null);
    }

    public int hashCode() {
        ArrayList<Product> productModels = this.productModels;
        return productModels != null ? productModels.hashCode() : 0;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ProductCartStorageModel) {
                ProductCartStorageModel model = (ProductCartStorageModel) other;
                if (Intrinsics.areEqual(this.productModels, model.productModels)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "ProductCartStorageModel(productModels=" + this.productModels + ")";
    }
}
