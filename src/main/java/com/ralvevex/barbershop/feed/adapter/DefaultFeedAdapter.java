/*
 * A feed adapter whose playback source is the feed screen factory from the menu controller.
 */
package com.ralvevex.barbershop.feed.adapter;

import android.content.Context;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;

public final class DefaultFeedAdapter extends FeedAdapter {

    public DefaultFeedAdapter(Context context, MenuController menuController) {
        super(context, menuController);
    }

    @Override
    public FeedScreenFactory getPlaybackSource() {
        return getMenuController().getFeedScreenFactory();
    }
}
