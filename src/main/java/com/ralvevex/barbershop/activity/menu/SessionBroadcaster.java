/*
 * Switches the stored session and announces the change to the app. logOut calls init on the
 * account storage and logIn stores the account; each then sends its own broadcast action when a
 * context is present. MenuPresenter.showAccountDialog uses logOut on both outcomes of the device
 * unregistration.
 */
package com.ralvevex.barbershop.activity.menu;

import android.content.Context;
import android.content.Intent;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.account.Account;

public final class SessionBroadcaster {

    public static final SessionBroadcaster INSTANCE = new SessionBroadcaster();

    private SessionBroadcaster() {
    }

    public void logOut(Context context, PreferencesStorage accountManager) {
        // init is called even when the context is null; only the broadcast is skipped.
        accountManager.init(context);
        if (context != null) {
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_USER_LOGGED_OUT"));
        }
    }

    public void logIn(Context context, PreferencesStorage accountManager, Account account) {
        // The account is stored before the logged-in broadcast goes out.
        accountManager.setAccount(account);
        if (context != null) {
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_USER_LOGGED_IN"));
        }
    }
}
