/*
 * Declares storage for login state: an init step taking a Context, setting and clearing
 * credentials by key, saving an email and password, a token, a logged-in check, a remembered flag
 * and the current Account.
 */
package com.ralvevex.barbershop.di;

import android.content.Context;

import com.ralvevex.barbershop.account.Account;

public interface PreferencesStorage {

    public abstract void init(Context context);

    public abstract void setCredential(String key, String value);

    public abstract void clearKey(String key);

    public abstract void saveCredentials(String email, String password);

    public abstract boolean isLoggedIn();

    public abstract String getToken();

    public abstract String getEmail();

    public abstract void setToken(String token);

    public abstract boolean isRemembered();

    public abstract void setAccount(Account account);

    public abstract Account getAccount();
}
