/*
 * Serves as the Kotlin lazy initializer for LocalePreferenceStore. Each invoke opens the
 * preferences file with the stored name in MODE_PRIVATE, using the context captured at
 * construction.
 */
package com.ralvevex.barbershop.util.locale.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import kotlin.jvm.functions.Function0;

final class SharedPreferencesProvider implements Function0<SharedPreferences> {

    private final Context context;
    private final String localePrefName;

    SharedPreferencesProvider(Context context, String localePrefName) {
        this.context = context;
        this.localePrefName = localePrefName;
    }

    @Override
    public SharedPreferences invoke() {
        return context.getSharedPreferences(localePrefName, Context.MODE_PRIVATE);
    }
}
