/*
 * Keeps the signed-in session in SharedPreferences: the access and refresh tokens as plain strings
 * under their own keys, and the Account as a Gson JSON string. The profile setters each read the
 * account back through getAccount, change one or two fields and rewrite the whole JSON through
 * setAccount. When no account is stored, they do nothing. Writes use apply(), so the in-memory
 * preferences change at once and the disk write happens later.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import com.ralvevex.barbershop.account.Account;
import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import com.google.gson.Gson;

public final class PreferencesSessionStorage implements PreferencesStorage {

    final SharedPreferences preferences;
    final Gson gson;
    final UnreadChatsPrefs unreadChatsPrefs;

    PreferencesSessionStorage(SharedPreferences preferences, Gson gson, UnreadChatsPrefs unreadChatsPrefs) {
        this.preferences = preferences;
        this.gson = gson;
        this.unreadChatsPrefs = unreadChatsPrefs;
    }

    @Override
    public String getToken() {
        return this.preferences.getString("com.ralvevex.barbershop::ACCESS_TOKEN_PREF", null);
    }

    // Clears the stored tokens and account, then asks the menu to refresh.
    @Override
    public void init(Context context) {
        // All three keys go through one editor, so a single apply() removes them together.
        // Afterwards isLoggedIn and isRemembered both return false.
        this.preferences.edit()
                .remove("com.ralvevex.barbershop::ACCESS_TOKEN_PREF")
                .remove("com.ralvevex.barbershop::REFRESH_TOKEN_PREF")
                .remove("com.ralvevex.barbershop::ACCOUNT_PREF")
                .apply();

        this.unreadChatsPrefs.clearUnreadChats();

        // A null context only skips the broadcast; the preferences and unread chats are still
        // cleared.
        if (context != null)
            context.sendBroadcast(new Intent("com.ralvevex.app14412.EVENT_UPDATE_MENU_ADAPTER"));
    }

    @Override
    public void setAccount(Account account) {
        String accountJson = this.gson.toJson(account);

        this.preferences.edit()
            .putString("com.ralvevex.barbershop::ACCOUNT_PREF", accountJson)
            .apply();
    }

    // Updates the phone number of the stored account.
    @Override
    public void setToken(String phoneNumber) {

        String phoneNumber2 = phoneNumber;

        // getAccount yields null when nothing is stored, and then no write happens.
        Account account = this.getAccount();

        if (account != null) {
            account.setPhoneNumber(phoneNumber2);
            setAccount(account);
        }
    }

    @Override
    public void saveCredentials(String accessToken, String refreshToken) {

        // Only the tokens are written and the account key is untouched. So isRemembered can be
        // true while isLoggedIn, which checks the account key, is still false.
        this.preferences.edit()
                .putString("com.ralvevex.barbershop::ACCESS_TOKEN_PREF", accessToken)
                .putString("com.ralvevex.barbershop::REFRESH_TOKEN_PREF", refreshToken)
                .apply();
    }

    // Updates the e-mail of the stored account.
    @Override
    public void clearKey(String email) {

        String email2 = email;

        Account account = this.getAccount();

        if (account != null) {
            account.setEmail(email2);
            setAccount(account);
        }
    }

    @Override
    public void setCredential(String firstName, String lastName) {

        String firstName2 = firstName;

        String lastName2 = lastName;

        Account account = this.getAccount();

        if (account != null) {
            account.setFirstName(firstName2);
            account.setLastName(lastName2);
            setAccount(account);
        }
    }

    @Override
    public boolean isLoggedIn() {
        return this.preferences.contains("com.ralvevex.barbershop::ACCOUNT_PREF");
    }

    @Override
    public Account getAccount() {
        String accountJson = this.preferences.getString("com.ralvevex.barbershop::ACCOUNT_PREF", null);
        // With no stored account the string is null and Gson returns null. A stored string that is
        // not valid Account JSON makes Gson throw instead.
        return this.gson.fromJson(accountJson, Account.class);
    }

    @Override
    public boolean isRemembered() {
        return this.preferences.contains("com.ralvevex.barbershop::ACCESS_TOKEN_PREF");
    }

    // Returns the stored refresh token, or an empty string.
    @Override
    public String getEmail() {
        String refreshToken = this.preferences.getString("com.ralvevex.barbershop::REFRESH_TOKEN_PREF", "");
        // Callers always get a non-null string, which is empty when no refresh token is saved.
        return refreshToken != null ? refreshToken : "";
    }
}
