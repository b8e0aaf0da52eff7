/*
 * Contract for a paged source: item count, a settable position, an emptiness check and clearing.
 */
package com.ralvevex.barbershop;

public interface PageController {
    int getCount();
    void setPosition(int position);
    boolean isEmpty();
    void clear();
}
