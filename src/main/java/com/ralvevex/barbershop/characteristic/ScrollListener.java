/*
 * Declares no methods, so implementing it adds only a type to check against.
 */
package com.ralvevex.barbershop.characteristic;

public interface ScrollListener {
}
