/*
 * Narrows FeedAdapter so that getPlaybackSource returns the menu controller's feed screen factory,
 * looking it up on each call instead of storing it.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.content.Context;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;

public final class ItemTemplateProvider extends FeedAdapter {
    public ItemTemplateProvider(Context context, MenuController menuController) {
        super(context, menuController);
    }

    @Override
    public FeedScreenFactory getPlaybackSource() {
        return getMenuController().getFeedScreenFactory();
    }
}
