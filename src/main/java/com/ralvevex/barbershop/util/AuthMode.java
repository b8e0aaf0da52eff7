/*
 * Two constants that choose between signing in and signing up.
 */
package com.ralvevex.barbershop.util;

public enum AuthMode {
                         
    SIGN_IN,
                        
    SIGN_UP
}
