/*
 * Interface with a setter and getter for one Locale value.
 */
package com.ralvevex.barbershop.util.locale2;

import java.util.Locale;

/**
 * Holds a locale.
 */
public interface LocaleHolder {

    void setLocale(Locale locale);

    Locale getLocale();
}
