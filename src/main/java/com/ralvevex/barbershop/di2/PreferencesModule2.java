/*
 * Creates a new CurrencyRepository around the given SharedPreferences on each call, for the
 * injection factory to hand out.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.cart.menu.CurrencyRepository;

public final class PreferencesModule2 {

    public final CurrencyRepository provideUserPreferences(SharedPreferences sharedPreferences) {
        return new CurrencyRepository(sharedPreferences);
    }
}
