/*
 * Supplies CurrencyRepository for injection. get() pulls SharedPreferences from its provider and
 * passes it, with the PreferencesModule2 instance, to provideUserPreferences. That method lets the
 * module build the repository and throws NullPointerException if the module returns null.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.cart.menu.CurrencyRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UserPreferencesFactory implements Factory<CurrencyRepository> {
    private final PreferencesModule2 module;
    private final Provider<SharedPreferences> preferencesProvider;

    public UserPreferencesFactory(PreferencesModule2 preferencesModule2, Provider<SharedPreferences> preferencesProvider) {
        this.module = preferencesModule2;
        this.preferencesProvider = preferencesProvider;
    }

    public static UserPreferencesFactory create(PreferencesModule2 preferencesModule2, Provider<SharedPreferences> preferencesProvider) {
        return new UserPreferencesFactory(preferencesModule2, preferencesProvider);
    }

    /**
     * Static, so code that already holds the resolved SharedPreferences can build the repository
     * without a factory object; create() and the constructor serve code that needs a
     * Provider-style get().
     */
    public static CurrencyRepository provideUserPreferences(PreferencesModule2 preferencesModule2, SharedPreferences sharedPreferences) {
        CurrencyRepository provideUserPreferences = preferencesModule2.provideUserPreferences(sharedPreferences);
        Preconditions.checkNotNull(provideUserPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserPreferences;
    }

    @Override
    public CurrencyRepository get() {
        return provideUserPreferences(this.module, this.preferencesProvider.get());
    }
}
