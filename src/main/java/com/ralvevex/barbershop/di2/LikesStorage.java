/*
 * Keeps a likes value as JSON in SharedPreferences under one fixed key, and reads it back with
 * Gson into an IntPair.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;

import com.ralvevex.barbershop.feed.IntPair;
import com.google.gson.Gson;

public final class LikesStorage {
    private final Gson gson;
    private final String likesKey;
    private final SharedPreferences sharedPreferences;

    public LikesStorage(SharedPreferences sharedPreferences, Gson gson) {
        this.sharedPreferences = sharedPreferences;
        this.gson = gson;
        this.likesKey = "FEED_MODEL_KEY_LIKES";
    }

    public final void clearLikes() {
        // Putting null for a string key removes it from SharedPreferences, so later getLikes calls
        // fall back to the default string.
        this.sharedPreferences.edit().putString(this.likesKey, null).apply();
    }

    public final IntPair getLikes() {
        return this.gson.fromJson(this.sharedPreferences.getString(this.likesKey, ""), IntPair.class);
    }
}
