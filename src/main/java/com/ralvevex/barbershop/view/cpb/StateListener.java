/*
 * Declares a single callback, onStateChanged, that takes no arguments and returns nothing.
 */
package com.ralvevex.barbershop.view.cpb;

interface StateListener {

    void onStateChanged();
}
