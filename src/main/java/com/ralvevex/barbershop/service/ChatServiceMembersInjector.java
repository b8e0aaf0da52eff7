package com.ralvevex.barbershop.service;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.push.PushNotifier;

/**
 * Called from DaggerAppComponent's inject(ChatService). connect() reads accountManager for the
 * token and notificationHandler for notifications, so both must be set before it runs.
 */
public final class ChatServiceMembersInjector {

    public static void injectAccountManager(ChatService service, PreferencesStorage accountManager) {
        service.accountManager = accountManager;
    }

    public static void injectNotificationHandler(ChatService service, PushNotifier notificationHandler) {
        service.notificationHandler = notificationHandler;
    }
}
