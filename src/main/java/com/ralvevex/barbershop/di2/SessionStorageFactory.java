/*
 * Supplies PreferencesStorage to Dagger from SessionStorageModule, using SharedPreferences,
 * UnreadChatsPrefs and Gson taken from three providers. get() resolves the three inputs in that
 * order. It passes them to the static provideSessionStorage, which calls the module and rejects a
 * null result.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.google.gson.Gson;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SessionStorageFactory implements Factory<PreferencesStorage> {

    private final SessionStorageModule sessionModule;
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<UnreadChatsPrefs> unreadConfigProvider;
    private final Provider<Gson> gsonProvider;

    public SessionStorageFactory(SessionStorageModule sessionModule,
            Provider<SharedPreferences> preferencesProvider,
            Provider<UnreadChatsPrefs> unreadConfigProvider,
            Provider<Gson> gsonProvider) {
        this.sessionModule = sessionModule;
        this.preferencesProvider = preferencesProvider;
        this.unreadConfigProvider = unreadConfigProvider;
        this.gsonProvider = gsonProvider;
    }

    public static PreferencesStorage provideSessionStorage(SessionStorageModule instance,
            SharedPreferences preferences, UnreadChatsPrefs unreadConfig, Gson gson) {
        // The module takes the preferences, the unread prefs and Gson in this order, then reorders
        // them for the PreferencesSessionStorage constructor. The arguments here therefore follow
        // the module's signature, not the constructor's.
        PreferencesStorage c = instance.provideSessionStorage(preferences, unreadConfig, gson);
        // This throws a NullPointerException with this message if the module returns null.
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    public static SessionStorageFactory create(SessionStorageModule sessionModule,
            Provider<SharedPreferences> preferencesProvider, Provider<UnreadChatsPrefs> unreadConfigProvider,
            Provider<Gson> gsonProvider) {
        return new SessionStorageFactory(sessionModule, preferencesProvider, unreadConfigProvider, gsonProvider);
    }

    @Override
    public PreferencesStorage get() {
        // Each get() yields a new storage object built by the module from whatever the providers
        // return at that moment.
        return provideSessionStorage(sessionModule,
                preferencesProvider.get(),
                unreadConfigProvider.get(),
                gsonProvider.get());
    }
}
