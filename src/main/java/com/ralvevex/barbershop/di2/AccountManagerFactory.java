/*
 * Builds a PageDataStore from SharedPreferences, a Gson instance and a CurrencyRepository by
 * handing all three to a PreferencesStorageFactory. A caller builds this factory with create,
 * passing providers, then calls get() whenever a value is needed; provideAccountManager does the
 * same work when the three values are already in hand.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.cart.menu.CurrencyRepository;
import com.ralvevex.barbershop.di.PageDataStore;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies PageDataStore through PreferencesStorageFactory.create. Each get() resolves
 * all three providers anew and calls the module, and this class keeps no instance.
 */
public final class AccountManagerFactory implements Factory<PageDataStore> {
    /**
     * The object whose create method does the real construction; the same one serves every get().
     */
    private final PreferencesStorageFactory module;
    private final Provider<Gson> managerProvider;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<CurrencyRepository> settingsProvider;

    /**
     * Parameters come in the order preferences, Gson, currency repository, and get() forwards them
     * in that order; the fields are declared in a different order, so match them by name, not
     * position.
     */
    public AccountManagerFactory(PreferencesStorageFactory finalizePurchaseView, Provider<SharedPreferences> preferencesProvider, Provider<Gson> managerProvider, Provider<CurrencyRepository> settingsProvider) {
        module = finalizePurchaseView;
        this.preferencesProvider = preferencesProvider;
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static PageDataStore provideAccountManager(PreferencesStorageFactory finalizePurchaseView, SharedPreferences sharedPreferences, Gson manager, CurrencyRepository currencyRepository) {
        PageDataStore providePageDataStore = finalizePurchaseView.create(sharedPreferences, manager, currencyRepository);
        // A null from create throws NullPointerException with this message, so a caller never
        // receives null.
        Preconditions.checkNotNull(providePageDataStore, "Cannot return null from a non-@Nullable @Provides method");
        return providePageDataStore;
    }

    public static AccountManagerFactory create(PreferencesStorageFactory finalizePurchaseView, Provider<SharedPreferences> preferencesProvider, Provider<Gson> managerProvider, Provider<CurrencyRepository> settingsProvider) {
        return new AccountManagerFactory(finalizePurchaseView, preferencesProvider, managerProvider, settingsProvider);
    }

    @Override
    public PageDataStore get() {
        return provideAccountManager(module, preferencesProvider.get(), managerProvider.get(), settingsProvider.get());
    }
}
