/*
 * Dagger factory for the SettingsStore binding. get() resolves the SharedPreferences and Gson
 * providers and passes them with the stored MenuConfigModule to the static
 * provideMenuConfigStorage, which builds the store through the module and rejects a null result.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.di.SettingsStore;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class MenuConfigStorageFactory implements Factory<SettingsStore> {
    private final MenuConfigModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<SharedPreferences> preferencesProvider;

    public MenuConfigStorageFactory(MenuConfigModule menuConfigModule, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        this.module = menuConfigModule;
        this.preferencesProvider = preferencesProvider;
        this.gsonProvider = gsonProvider;
    }

    public static SettingsStore provideMenuConfigStorage(MenuConfigModule menuConfigModule, SharedPreferences sharedPreferences, Gson gson) {
        SettingsStore createMenuConfigStorage = menuConfigModule.createMenuConfigStorage(sharedPreferences, gson);
        // Turns a null from the module into a NullPointerException with this message.
        Preconditions.checkNotNull(createMenuConfigStorage, "Cannot return null from a non-@Nullable @Provides method");
        return createMenuConfigStorage;
    }

    public static MenuConfigStorageFactory create(MenuConfigModule menuConfigModule, Provider<SharedPreferences> preferencesProvider, Provider<Gson> gsonProvider) {
        return new MenuConfigStorageFactory(menuConfigModule, preferencesProvider, gsonProvider);
    }

    @Override
    public SettingsStore get() {
        // Preferences are resolved before Gson, matching the module's parameter order; each call
        // yields a new store because the module constructs one per call.
        return provideMenuConfigStorage(this.module, this.preferencesProvider.get(), this.gsonProvider.get());
    }
}
