package com.ralvevex.barbershop.data.prefs;

import android.content.SharedPreferences;

/**
 * State of the rate and share dialogs. The share dialog is offered once the app has been opened
 * as many times as the threshold; "later" raises the threshold, sharing ends the offers.
 */
public final class RatingPrefs {
    private static final String RATED = "com.ralvevex.barbershop::RATED_PREF";
    private static final String RATE_COUNTER = "com.ralvevex.barbershop::RATE_COUNTER_PREF";
    private static final String SHARED = "com.ralvevex.barbershop::SHARED_PREF";
    private static final String SHARE_COUNTER = "com.ralvevex.barbershop::SHARE_COUNTER_PREF";
    private static final String SHARE_THRESHOLD = "com.ralvevex.barbershop::SHARE_THRESHOLD_PREF";
    private static final int SHARE_STEP = 5;
    private final SharedPreferences preferences;

    public RatingPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
        // Each new instance stands for one start of the app.
        preferences.edit().putInt(SHARE_COUNTER, preferences.getInt(SHARE_COUNTER, 0) + 1).apply();
    }

    public boolean isShareDialogShown() {
        return preferences.getBoolean(SHARED, false);
    }

    public boolean isShareDialogEnabled() {
        return preferences.getInt(SHARE_COUNTER, 0) >= preferences.getInt(SHARE_THRESHOLD, SHARE_STEP);
    }

    public void increaseShareThreshold() {
        int count = preferences.getInt(SHARE_COUNTER, 0);
        preferences.edit().putInt(SHARE_THRESHOLD, count + SHARE_STEP).apply();
    }

    public void markShared() {
        preferences.edit().putBoolean(SHARED, true).apply();
    }

    public void markRated() {
        preferences.edit().putBoolean(RATED, true).apply();
    }

    public void resetRateCounter() {
        preferences.edit().putInt(RATE_COUNTER, 0).apply();
    }
}
