/*
 * Dagger module that binds PreferencesStorage to a new PreferencesSessionStorage. It can build
 * that object because the constructor is package-private and this module sits in the same package.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.google.gson.Gson;
import dagger.Module;
import dagger.Provides;

@Module
public final class SessionStorageModule {

    @Provides
    public PreferencesStorage provideSessionStorage(SharedPreferences sharedPreferences, UnreadChatsPrefs unreadMessagesConfig,
            Gson gson) {
        // Gson comes before UnreadChatsPrefs in the constructor, the reverse of this method's
        // parameter order.
        return new PreferencesSessionStorage(sharedPreferences, gson, unreadMessagesConfig);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    static {
        new Companion();
    }
}
