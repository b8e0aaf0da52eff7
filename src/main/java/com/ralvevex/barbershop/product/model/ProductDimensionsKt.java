/*
 * Inspects a Product's dimension list at one price index: one helper tells whether several
 * dimensions share the first dimension's value, and the other picks the cheapest dimension. Each
 * helper returns early on a null list, with true and null respectively.
 */
package com.ralvevex.barbershop.product.model;

import com.ralvevex.barbershop.cart.dimension.Dimension;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

public final class ProductDimensionsKt {

    // True when there are no dimensions, only one, or more than one share the reference dimension's value.
    public static final boolean isDimensionPriceSame(Product product, int index) {
        ArrayList<Dimension> dimensions = product.getDimensions();
        if (dimensions == null) {
            return true;
        }
        Dimension referenceDimension = CollectionsKt.firstOrNull(dimensions);
        // With an empty list the reference becomes -1.0, no dimension is counted and the method
        // returns false; only a null list returns true early.
        double referencePrice = referenceDimension != null ? referenceDimension.valueAt(index) : -1.0;
        if (dimensions.size() == 1) {
            return true;
        }
        List<Dimension> samePrice = new ArrayList<>();
        for (Dimension dimension : dimensions) {
            if (dimension.valueAt(index) == referencePrice) {
                samePrice.add(dimension);
            }
        }
        // The first dimension matches itself and is counted, so values 5, 5, 7 give 2 and true,
        // while 5, 7, 9 give 1 and false.
        return samePrice.size() > 1;
    }

    /**
     * Dimension with the smallest getPrice at index, or null for a null or empty list.
     */
    public static final Dimension lowestPriceDimension(Product product, int index) {
        ArrayList<Dimension> dimensions = product.getDimensions();
        if (dimensions == null) {
            return null;
        }
        Iterator<Dimension> iterator = dimensions.iterator();
        if (!iterator.hasNext()) {
            return null;
        }
        Dimension lowest = iterator.next();
        // A one-element list skips the loop and returns that dimension without asking its price.
        if (iterator.hasNext()) {
            double lowestPrice = lowest.getPrice(index);
            do {
                Dimension dimension = iterator.next();
                double price = dimension.getPrice(index);
                // Double.compare above 0 replaces only on a strictly lower price, so ties keep the
                // earlier dimension: prices 5, 3, 3 pick the second. A NaN price never replaces,
                // and any number replaces a NaN held as lowest.
                if (Double.compare(lowestPrice, price) > 0) {
                    lowest = dimension;
                    lowestPrice = price;
                }
            } while (iterator.hasNext());
        }
        return lowest;
    }
}
