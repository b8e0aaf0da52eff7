/*
 * Static setters that write a SharedPreferences, an AppConfigRequests and a PushNotifier into the
 * matching fields of a FirebaseNotificationService. Each one only assigns a field, so it must run
 * before the service reads that field.
 */
package com.ralvevex.barbershop.push.fcm;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import com.ralvevex.barbershop.push.PushNotifier;

public final class FirebaseNotificationServiceMembersInjector {

    public static void injectPreferences(FirebaseNotificationService service, SharedPreferences sharedPreferences) {
        service.sharedPreferences = sharedPreferences;
    }

    /**
     * The name says location tracker, but this sets appConfigRepository.
     */
    public static void injectLocationTracker(FirebaseNotificationService service, AppConfigRequests appConfigRepository) {
        service.appConfigRepository = appConfigRepository;
    }

    public static void injectNotificationHandler(FirebaseNotificationService service, PushNotifier notificationHandler) {
        service.notificationHandler = notificationHandler;
    }
}
