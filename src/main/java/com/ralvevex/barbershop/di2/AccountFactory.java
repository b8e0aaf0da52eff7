/*
 * Supplies PopupPrefs objects for dependency injection by pairing an AccountModule with a provider
 * of SharedPreferences. Each get() call fetches SharedPreferences from the provider and hands it
 * to the static provideAccountStorage. That method delegates to the module and rejects a null
 * result.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.data.prefs.PopupPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AccountFactory implements Factory<PopupPrefs> {
    private final AccountModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public AccountFactory(AccountModule accountModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = accountModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static AccountFactory create(AccountModule accountModule, Provider<SharedPreferences> preferencesProvider) {
        return new AccountFactory(accountModule, preferencesProvider);
    }

    /**
     * Can be called without a factory instance, given already-resolved arguments; a null from the
     * module raises NullPointerException with the message shown instead of passing null on.
     */
    public static PopupPrefs provideAccountStorage(AccountModule accountModule, SharedPreferences sharedPreferences) {
        PopupPrefs provideAccountStorage = accountModule.provideAccountStorage(sharedPreferences);
        Preconditions.checkNotNull(provideAccountStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideAccountStorage;
    }

    @Override
    public PopupPrefs get() {
        return provideAccountStorage(this.module, this.preferencesProvider.get());
    }
}
