/*
 * Module class behind AppManagerFactory. createAppManager checks each of its six arguments with
 * Kotlin's Intrinsics, which throws an exception naming the parameter if it is null, and only then
 * constructs a new PushNotifier with the arguments in the same order.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;

import com.ralvevex.barbershop.di.PageDataStore;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.ralvevex.barbershop.push.PushNotifier;
import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class AppManagerModule {

    public final PushNotifier createAppManager(Context context, PreferencesStorage accountManager, SettingsStore menuConfigStorage, PageDataStore appConfigStorage, Gson gson, UnreadChatsPrefs unreadMessagesConfig) {
        Intrinsics.checkParameterIsNotNull(context, "context");
        Intrinsics.checkParameterIsNotNull(accountManager, "accountManager");
        Intrinsics.checkParameterIsNotNull(menuConfigStorage, "menuConfigStorage");
        Intrinsics.checkParameterIsNotNull(appConfigStorage, "appConfigStorage");
        Intrinsics.checkParameterIsNotNull(gson, "gson");
        Intrinsics.checkParameterIsNotNull(unreadMessagesConfig, "unreadMessagesConfig");
        // No instance is kept here; each call returns a new notifier.
        return new PushNotifier(context, accountManager, menuConfigStorage, appConfigStorage, gson, unreadMessagesConfig);
    }
}
