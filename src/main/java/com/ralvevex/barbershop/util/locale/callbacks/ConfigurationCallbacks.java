/*
 * Listens for configuration changes and, on each one, passes the context given at construction to
 * localeChanger.applyStoredLocale; low-memory notices are ignored. Nothing happens until this
 * object is registered as ComponentCallbacks.
 */
package com.ralvevex.barbershop.util.locale.callbacks;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;

import com.ralvevex.barbershop.util.locale.LocaleChanger;

public final class ConfigurationCallbacks implements ComponentCallbacks {

    private final Context context;
    private final LocaleChanger localeChanger;

    public ConfigurationCallbacks(Context context, LocaleChanger localeChanger) {
        this.context = context;
        this.localeChanger = localeChanger;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        localeChanger.applyStoredLocale(context);
    }

    @Override
    public void onLowMemory() {
        // Does nothing
    }
}
