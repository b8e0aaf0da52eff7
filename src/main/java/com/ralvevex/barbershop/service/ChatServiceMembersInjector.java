package com.ralvevex.barbershop.service;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.push.PushNotifier;

import k.b;

/**
 * connect() reads accountManager for the token and notificationHandler for notifications, so both
 * must be set before it runs.
 */
public final class ChatServiceMembersInjector implements b<ChatService> {

    public static void injectAccountManager(ChatService service, PreferencesStorage accountManager) {
        service.accountManager = accountManager;
    }

    public static void injectNotificationHandler(ChatService service, PushNotifier notificationHandler) {
        service.notificationHandler = notificationHandler;
    }
}
