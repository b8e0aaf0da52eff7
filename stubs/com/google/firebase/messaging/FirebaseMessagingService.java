package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import java.util.UUID;

/**
 * Stand-in for firebase-messaging's FirebaseMessagingService (push delivery is a service outside
 * this build): a plain Service whose callbacks a test or tool calls with a message. As Firebase
 * does when the app first runs on a device, the first start issues the device's registration
 * token and hands it to onNewToken; later starts keep it.
 */
public abstract class FirebaseMessagingService extends Service {

    private static final String STORE = "firebase_messaging_standin";
    private static final String TOKEN = "token";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SharedPreferences store = getSharedPreferences(STORE, MODE_PRIVATE);
        if (!store.contains(TOKEN)) {
            String token = "fcm-" + UUID.randomUUID();
            store.edit().putString(TOKEN, token).apply();
            onNewToken(token);
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
