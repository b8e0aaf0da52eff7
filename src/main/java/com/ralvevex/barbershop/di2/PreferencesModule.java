/*
 * Supplies the application's default SharedPreferences.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesModule {
    public final SharedPreferences providePreferences(Application application) {
        Intrinsics.checkParameterIsNotNull(application, "application");
        // Uses the package's default preferences file, so callers given the same application read
        // and write the same preferences.
        SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        return defaultSharedPreferences;
    }
}
