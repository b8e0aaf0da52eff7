/*
 * Immutable holder of two ints, set once by the constructor and read through getFirst and
 * getSecond.
 */
package com.ralvevex.barbershop.feed;

public final class IntPair {

    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        super();
        this.first = first;
        this.second = second;
    }

    public final int getFirst() {
        return first;
    }

    public final int getSecond() {
        return second;
    }
}
