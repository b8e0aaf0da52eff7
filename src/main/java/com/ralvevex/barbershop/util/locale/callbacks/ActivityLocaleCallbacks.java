package com.ralvevex.barbershop.util.locale.callbacks;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ralvevex.barbershop.util.locale.LocaleChanger;

/**
 * Acts only when an activity is created; every later lifecycle event leaves the locale as it is.
 */
public final class ActivityLocaleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final LocaleChanger localeChanger;

    public ActivityLocaleCallbacks(LocaleChanger localeChanger) {
        this.localeChanger = localeChanger;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // The order is kept: the stored locale is applied to the new activity first, then its title
        // is reloaded in that locale.
        localeChanger.applyStoredLocale(activity);
        localeChanger.updateActivityTitle(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Does nothing
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Does nothing
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Does nothing
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Does nothing
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        // Does nothing
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Does nothing
    }
}
