/*
 * Declares one inject overload for each of four targets: UserLocationService, BaseActivity,
 * FirebaseNotificationService and ChatService. Java picks the overload at compile time from the
 * argument's declared type.
 */
package com.ralvevex.barbershop.di;

import com.ralvevex.barbershop.UserLocationService;
import com.ralvevex.barbershop.activity.injection.BaseActivity;
import com.ralvevex.barbershop.push.fcm.FirebaseNotificationService;
import com.ralvevex.barbershop.service.ChatService;

public interface AppInjector {

    void inject(UserLocationService userLocationService);

    void inject(BaseActivity baseActivity);

    void inject(FirebaseNotificationService firebaseNotificationService);

    void inject(ChatService chatService);
}
