/*
 * Wraps the given SharedPreferences in a new RatingPrefs on each call, for injection.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.data.prefs.RatingPrefs;

public final class SettingsModule {

    public final RatingPrefs provideSettingsStorage(SharedPreferences sharedPreferences) {
        return new RatingPrefs(sharedPreferences);
    }
}
