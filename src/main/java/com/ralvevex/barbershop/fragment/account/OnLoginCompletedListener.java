/*
 * Single-method callback signalling that a login has completed; usable as a lambda.
 */
package com.ralvevex.barbershop.fragment.account;

@FunctionalInterface
public interface OnLoginCompletedListener {
    public void onLoginCompleted();
}
