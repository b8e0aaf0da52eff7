/*
 * Builds the SharedPreferences-backed PageDataStore, passing the arguments on in the order its
 * package-private constructor takes them.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.google.gson.Gson;

/**
 * Creates the app config storage backed by {@link SharedPreferences}.
 */
public final class PreferencesStorageFactory
{
    /**
     * Each call returns a new storage with its own cache registry.
     */
    public final PageDataStore create(SharedPreferences preferences, Gson gson, CurrencyRepository currenciesManager) {
        return new PreferencesAppConfigStorage(currenciesManager, preferences, gson);
    }
}
