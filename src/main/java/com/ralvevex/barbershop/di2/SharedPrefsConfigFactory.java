/*
 * Dagger factory for the RatingPrefs binding: get() resolves the SharedPreferences provider and
 * passes it with the stored SettingsModule to the static provideAppSettings, which obtains the
 * instance from SettingsModule.provideSettingsStorage.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.data.prefs.RatingPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SharedPrefsConfigFactory implements Factory<RatingPrefs> {
    private final SettingsModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public SharedPrefsConfigFactory(SettingsModule settingsModule, Provider<SharedPreferences> preferencesProvider) {
        this.module = settingsModule;
        this.preferencesProvider = preferencesProvider;
    }

    public static SharedPrefsConfigFactory create(SettingsModule settingsModule, Provider<SharedPreferences> preferencesProvider) {
        return new SharedPrefsConfigFactory(settingsModule, preferencesProvider);
    }

    public static RatingPrefs provideAppSettings(SettingsModule settingsModule, SharedPreferences sharedPreferences) {
        RatingPrefs provideSettingsStorage = settingsModule.provideSettingsStorage(sharedPreferences);
        // A null from the module fails here with a NullPointerException carrying this message, so
        // injected code never sees a null RatingPrefs.
        Preconditions.checkNotNull(provideSettingsStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsStorage;
    }

    @Override
    public RatingPrefs get() {
        // The preferences are requested only when get() runs.
        return provideAppSettings(this.module, this.preferencesProvider.get());
    }
}
