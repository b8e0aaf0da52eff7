/*
 * Dagger factory that builds a PushNotifier from six injected dependencies. The constructor and
 * create store one provider per dependency; get() resolves all six in a fixed order and hands them
 * to the static provideAppManager, which delegates to AppManagerModule.createAppManager and
 * rejects a null result. The provider field names do not match their element types, so the wiring
 * is best checked by type and parameter position, not by name.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;

import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.push.PushNotifier;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppManagerFactory implements Factory<PushNotifier> {
    private final Provider<PreferencesStorage> accountManagerProvider;
    private final Provider<PageDataStore> appConfigStorageProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final Provider<SettingsStore> menuConfigStorageProvider;
    private final AppManagerModule module;
    private final Provider<UnreadChatsPrefs> unreadMessagesConfigProvider;

    /**
     * Each provider is stored unresolved; nothing is fetched until get() runs, so construction
     * never touches the dependencies.
     */
    public AppManagerFactory(AppManagerModule appManagerModule, Provider<Context> contextProvider, Provider<PreferencesStorage> accountManagerProvider, Provider<SettingsStore> menuConfigStorageProvider, Provider<PageDataStore> appConfigStorageProvider, Provider<Gson> gsonProvider, Provider<UnreadChatsPrefs> unreadMessagesConfigProvider) {
        this.module = appManagerModule;
        this.contextProvider = contextProvider;
        this.accountManagerProvider = accountManagerProvider;
        this.menuConfigStorageProvider = menuConfigStorageProvider;
        this.appConfigStorageProvider = appConfigStorageProvider;
        this.gsonProvider = gsonProvider;
        this.unreadMessagesConfigProvider = unreadMessagesConfigProvider;
    }

    public static AppManagerFactory create(AppManagerModule appManagerModule, Provider<Context> contextProvider, Provider<PreferencesStorage> accountManagerProvider, Provider<SettingsStore> menuConfigStorageProvider, Provider<PageDataStore> appConfigStorageProvider, Provider<Gson> gsonProvider, Provider<UnreadChatsPrefs> unreadMessagesConfigProvider) {
        return new AppManagerFactory(appManagerModule, contextProvider, accountManagerProvider, menuConfigStorageProvider, appConfigStorageProvider, gsonProvider, unreadMessagesConfigProvider);
    }

    public static PushNotifier provideAppManager(AppManagerModule appManagerModule, Context context, PreferencesStorage preferencesStorage, SettingsStore settingsStore, PageDataStore pageDataStore, Gson gson, UnreadChatsPrefs unreadChatsPrefs) {
        // Arguments go to the module in the same order as its parameters: context, preferences
        // storage, settings store, page data store, Gson, unread-chat prefs.
        PushNotifier createAppManager = appManagerModule.createAppManager(context, preferencesStorage, settingsStore, pageDataStore, gson, unreadChatsPrefs);
        Preconditions.checkNotNull(createAppManager, "Cannot return null from a non-@Nullable @Provides method");
        return createAppManager;
    }

    @Override
    public PushNotifier get() {
        // Every call resolves each provider anew and the module constructs a fresh PushNotifier,
        // so sharing one instance depends on scoping outside this class.
        return provideAppManager(this.module, this.contextProvider.get(), this.accountManagerProvider.get(), this.menuConfigStorageProvider.get(), this.appConfigStorageProvider.get(), this.gsonProvider.get(), this.unreadMessagesConfigProvider.get());
    }
}
