/*
 * A single callback through which a screen's loading indicator can be ended from outside.
 */
package com.ralvevex.barbershop.fragment;

public interface LoadingView {

    void hideLoading();
}
