/*
 * Supplies a double for an integer index; the valid range of the index is left to implementations.
 */
package com.ralvevex.barbershop.model;

public interface ValueProvider {
    double valueAt(int index);
}
