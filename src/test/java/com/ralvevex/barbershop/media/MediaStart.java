package com.ralvevex.barbershop.media;

import com.ralvevex.barbershop.AppStart;
import com.ralvevex.barbershop.activity.menu.MenuActivity;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;

/**
 * AppStart.start() plus what Android does at process start from picasso's manifest entry (which
 * Robolectric doesn't): installs PicassoProvider, which hands Picasso.get() the app's context.
 */
final class MediaStart {

    private MediaStart() {
    }

    static MenuActivity start() {
        Robolectric.setupContentProvider(PicassoProvider.class);
        return AppStart.start();
    }
}
