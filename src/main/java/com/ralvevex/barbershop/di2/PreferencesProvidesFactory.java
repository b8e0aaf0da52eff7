/*
 * Resolves the Application and hands it to PreferencesModule to get the default SharedPreferences.
 * It caches nothing, so each get() resolves the application and calls the module again.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;
import android.content.SharedPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PreferencesProvidesFactory implements Factory<SharedPreferences> {
    private final PreferencesModule module;
    /**
     * Resolved on every get(); its Application is the only input the module needs.
     */
    private final Provider<Application> applicationProvider;

    public PreferencesProvidesFactory(PreferencesModule preferencesModule, Provider<Application> applicationProvider) {
        module = preferencesModule;
        this.applicationProvider = applicationProvider;
    }

    public static SharedPreferences providePreferences(PreferencesModule preferencesModule, Application application) {
        SharedPreferences providePreferences = preferencesModule.providePreferences(application);
        // A null from the module throws NullPointerException with this message instead of reaching
        // the injected code.
        Preconditions.checkNotNull(providePreferences, "Cannot return null from a non-@Nullable @Provides method");
        return providePreferences;
    }

    public static PreferencesProvidesFactory create(PreferencesModule preferencesModule, Provider<Application> applicationProvider) {
        return new PreferencesProvidesFactory(preferencesModule, applicationProvider);
    }

    @Override
    public SharedPreferences get() {
        return providePreferences(module, applicationProvider.get());
    }
}
