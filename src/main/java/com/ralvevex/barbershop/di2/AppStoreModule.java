/*
 * Supplies the PageController implementation and defines the preference key under which it stores
 * the app id.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;
import android.content.SharedPreferences;
import com.ralvevex.barbershop.PageController;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppStoreModule {
    static {
        new Companion(null);
    }

    /**
     * Package-private so that AppIdPreferences can read, write and remove the same key. Changing
     * the string leaves ids saved under the old key unread.
     */
    static final String PREF_KEY = "com.ralvevex.barbershop::APP_ID_PREF";

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final PageController createAppStore(Context context, SharedPreferences sharedPreferences) {
        // Both arguments must be non-null. A null throws before any AppIdPreferences is built, and
        // the message calls the context "appContext".
        Intrinsics.checkParameterIsNotNull(context, "appContext");
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        return new AppIdPreferences(context, sharedPreferences);
    }
}
