package com.ralvevex.barbershop.data.prefs;

import android.content.SharedPreferences;

/**
 * Whether the login popup has been shown on this device, and whether it is held back until the
 * next visit.
 */
public final class PopupPrefs {
    private static final String KEY = "com.ralvevex.barbershop::LOGIN_POPUP_SHOWN_PREF";
    private static final String LOCK_KEY = "com.ralvevex.barbershop::LOGIN_POPUP_LOCK_PREF";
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

    public void setLockTillNextVisit(boolean locked) {
        preferences.edit().putBoolean(LOCK_KEY, locked).apply();
    }
}
