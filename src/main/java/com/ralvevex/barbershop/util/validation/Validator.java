/*
 * One pass-or-fail check that form code can run; false means the input failed.
 */
package com.ralvevex.barbershop.util.validation;

public interface Validator {

    boolean isValid();
}
