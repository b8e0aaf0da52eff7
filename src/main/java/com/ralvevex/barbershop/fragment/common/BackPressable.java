/*
 * Declares the dispose callback, which every implementing screen answers with a boolean.
 */
package com.ralvevex.barbershop.fragment.common;

public interface BackPressable {
    boolean dispose();
}
