/*
 * Three selection states accepted by Option.setState, with SELECTED used in Option's constructor.
 */
package com.ralvevex.barbershop.cart.option;

public enum SelectionState {
    SELECTED, UNSELECTED, DISABLE
}
