package com.ralvevex.barbershop.data.prefs;

import android.content.SharedPreferences;

/**
 * Whether the login popup has been shown on this device.
 */
public final class PopupPrefs {
    private static final String KEY = "com.ralvevex.barbershop::LOGIN_POPUP_SHOWN_PREF";
    private final SharedPreferences preferences;

    public PopupPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public boolean isPopupShown() {
        return preferences.getBoolean(KEY, false);
    }

    public void setPopupShown(boolean shown) {
        preferences.edit().putBoolean(KEY, shown).apply();
    }
}
