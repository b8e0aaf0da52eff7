/*
 * Wraps SharedPreferences in a new UnreadChatsPrefs on every call.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class StorageModule {
    public final UnreadChatsPrefs provideStorage(SharedPreferences sharedPreferences) {
        // Null preferences throw here, before any UnreadChatsPrefs is built.
        Intrinsics.checkParameterIsNotNull(sharedPreferences, "sharedPreferences");
        return new UnreadChatsPrefs(sharedPreferences);
    }
}
