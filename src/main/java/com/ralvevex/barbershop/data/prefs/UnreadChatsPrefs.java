/*
 * Tracks unread conversations as a string set in SharedPreferences. An id added twice counts once,
 * and after clearUnreadChats the count falls back to 0 from the empty default.
 */
package com.ralvevex.barbershop.data.prefs;

import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * The conversations with unread messages, kept as a set of conversation ids; the badge count is
 * its size.
 */
public final class UnreadChatsPrefs {
    private static final String KEY = "com.ralvevex.barbershop::UNREAD_CHATS_PREF";
    private final SharedPreferences preferences;

    public UnreadChatsPrefs(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void addUnreadChat(String conversationId) {
        // The set that getStringSet returns must not be changed in place, so a copy is edited and
        // written back.
        Set<String> ids = new HashSet<>(preferences.getStringSet(KEY, new HashSet<>()));
        ids.add(conversationId);
        preferences.edit().putStringSet(KEY, ids).apply();
    }

    public void clearUnreadChats() {
        preferences.edit().remove(KEY).apply();
    }

    public int getUnreadCount() {
        return preferences.getStringSet(KEY, new HashSet<>()).size();
    }

    public int getCounter() {
        return getUnreadCount();
    }
}
