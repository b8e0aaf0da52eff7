/*
 * Kinds of toast callers pass to ToastUtil, which shows all four alike.
 */
package com.ralvevex.barbershop.util.toast;

public enum ToastType {
    SIMPLE, ERROR, SUCCESS, INFO
}
