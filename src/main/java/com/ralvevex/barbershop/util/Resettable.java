package com.ralvevex.barbershop.util;

/** A thing that can be 'reset' - it should clear the result of preceding calls to getValue().
 */
public interface Resettable {
    /**
     * ResettableRegistry.resetAll calls this while holding its lock.
     */
    void reset();
}
