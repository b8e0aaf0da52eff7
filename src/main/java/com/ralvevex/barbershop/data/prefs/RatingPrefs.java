/*
 * Keeps the rate and share dialog state in SharedPreferences under fixed keys. addSessionDuration
 * grows a running total of milliseconds, and isShareDialogEnabled compares that total with a
 * stored threshold. increaseShareThreshold moves the threshold ten minutes past the current total.
 */
package com.ralvevex.barbershop.data.prefs;

import android.content.SharedPreferences;

/**
 * State of the rate and share dialogs. The time spent in the app adds up; the share dialog is
 * offered once it reaches the threshold, "later" moves the threshold on and sharing ends the
 * offers.
 */
public final class RatingPrefs {
    private static final String RATED = "com.ralvevex.barbershop::RATED_PREF";
    private static final String RATE_COUNTER = "com.ralvevex.barbershop::RATE_COUNTER_PREF";
    private static final String SHARED = "com.ralvevex.barbershop::SHARED_PREF";
    private static final String SESSION_DURATION = "com.ralvevex.barbershop::SESSION_DURATION_PREF";
    private static final String SHARE_THRESHOLD = "com.ralvevex.barbershop::SHARE_THRESHOLD_PREF";
    /**
     * Ten minutes, 600,000 ms. It is both the threshold used before increaseShareThreshold has
     * stored one and the step that method adds.
     */
    private static final long SHARE_STEP_MILLIS = 10 * 60 * 1000L;
    private final SharedPreferences preferences;

    public RatingPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void addSessionDuration(long millis) {
        preferences.edit().putLong(SESSION_DURATION, getSessionDuration() + millis).apply();
    }

    public long getSessionDuration() {
        return preferences.getLong(SESSION_DURATION, 0L);
    }

    public boolean isShareDialogShown() {
        return preferences.getBoolean(SHARED, false);
    }

    public boolean isShareDialogEnabled() {
        return getSessionDuration() >= preferences.getLong(SHARE_THRESHOLD, SHARE_STEP_MILLIS);
    }

    public void increaseShareThreshold() {
        // The step is counted from the current total, not from the old threshold: at a total of 25
        // minutes, the next offer comes at 35.
        preferences.edit().putLong(SHARE_THRESHOLD, getSessionDuration() + SHARE_STEP_MILLIS).apply();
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
