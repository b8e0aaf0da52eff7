/*
 * Persists one Locale as a JSON string under a single SharedPreferences key and restores it,
 * returning the constructor's default when nothing usable is stored. The preferences object comes
 * from a lazy SharedPreferencesProvider, so getSharedPreferences is not called until the first get
 * or set. setLocale writes language, country and variant under three keys and getLocale reads the
 * same three keys back, so both methods must keep the same key constants.
 */
package com.ralvevex.barbershop.util.locale.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvevex.barbershop.util.locale2.LocaleHolder;

import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

public final class LocalePreferenceStore implements LocaleHolder {

    private static final String LANGUAGE_JSON_OBJECT_KEY = "language_json_object_key";
    private static final String LANGUAGE_KEY = "language_key";
    private static final String COUNTRY_KEY = "country_key";
    private static final String VARIANT_KEY = "variant_key";

    private final Locale defaultLocale;
    private final Lazy<SharedPreferences> preferences;

    public LocalePreferenceStore(Context context, Locale defaultLocale, String localePrefName) {
        this.defaultLocale = defaultLocale;
        // LazyKt.lazy without a mode argument is synchronized, so the provider runs at most once
        // even when several threads reach the preferences together.
        this.preferences = LazyKt.lazy(new SharedPreferencesProvider(context, localePrefName));
    }

    private SharedPreferences getPreferences() {
        return preferences.getValue();
    }

    @Override
    public Locale getLocale() {
        try {
            String storedValue = getPreferences().getString(LANGUAGE_JSON_OBJECT_KEY, null);
            // A blank value such as spaces is treated like an absent one and yields the default
            // instead of reaching the JSON parser.
            if (storedValue == null || StringsKt.isBlank(storedValue)) {
                return defaultLocale;
            } else {
                String localeJsonObject = getPreferences().getString(LANGUAGE_JSON_OBJECT_KEY, null);
                if (localeJsonObject == null) {
                    throw new NullPointerException();
                }
                JSONObject json = new JSONObject(localeJsonObject);
                // getString throws JSONException for a missing key, so a stored object lacking any
                // of the three fields fails here. For example,
                // {"language_key":"en","country_key":"US","variant_key":""} becomes Locale en_US
                // with an empty variant.
                String language = json.getString(LANGUAGE_KEY);
                String country = json.getString(COUNTRY_KEY);
                String variant = json.getString(VARIANT_KEY);
                return new Locale(language, country, variant);
            }
        } catch (JSONException e) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler, and the
            // original JSONException propagates unwrapped although getLocale declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    @Override
    public void setLocale(Locale locale) {
        try {
            JSONObject json = new JSONObject();
            json.put(LANGUAGE_KEY, locale.getLanguage());
            json.put(COUNTRY_KEY, locale.getCountry());
            json.put(VARIANT_KEY, locale.getVariant());
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so an immediate getLocale already sees the new value.
            getPreferences().edit()
                    .putString(LANGUAGE_JSON_OBJECT_KEY, json.toString())
                    .apply();
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    /** Rethrows a checked exception unchanged, without declaring or wrapping it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler sees no checked
        // exception, and erasure leaves no cast to fail at runtime.
        throw (T) thrown;
    }
}
