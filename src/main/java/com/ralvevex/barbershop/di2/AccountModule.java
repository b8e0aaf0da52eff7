/*
 * Builds a new PopupPrefs around the SharedPreferences it is given, on each call.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.data.prefs.PopupPrefs;

public final class AccountModule {

    public final PopupPrefs provideAccountStorage(SharedPreferences sharedPreferences) {
        return new PopupPrefs(sharedPreferences);
    }
}
