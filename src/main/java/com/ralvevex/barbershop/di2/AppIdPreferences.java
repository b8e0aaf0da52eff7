/*
 * Keeps an app id as an int under AppStoreModule.PREF_KEY in SharedPreferences behind the
 * PageController interface: setPosition writes it, clear removes it and isEmpty reports whether it
 * is present. getCount does not read that key; it asks AppInfo instead.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;
import android.content.SharedPreferences;
import com.ralvevex.barbershop.AppInfo;
import com.ralvevex.barbershop.PageController;

public final class AppIdPreferences implements PageController {
    final Context context;
    final SharedPreferences preferences;

    AppIdPreferences(Context context, SharedPreferences sharedPreferences) {
        this.context = context;
        this.preferences = sharedPreferences;
    }

    @Override // com.ralvevex.barbershop.PageController
    public void setPosition(int appId) {
        // apply() changes the in-memory preferences at once and writes to disk in the background,
        // so a later isEmpty on the same instance already sees the key.
        this.preferences.edit().putInt(AppStoreModule.PREF_KEY, appId).apply();
    }

    @Override // com.ralvevex.barbershop.PageController
    public void clear() {
        this.preferences.edit().remove(AppStoreModule.PREF_KEY).apply();
    }

    @Override // com.ralvevex.barbershop.PageController
    public int getCount() {
        // Initializes AppInfo with the stored context and returns its app id, so the saved
        // preference plays no part here.
        return AppInfo.instance.initialize(this.context).getAppId();
    }

    @Override // com.ralvevex.barbershop.PageController
    public boolean isEmpty() {
        // Returns true when the key is stored: after setPosition and before clear.
        return this.preferences.contains(AppStoreModule.PREF_KEY);
    }
}
