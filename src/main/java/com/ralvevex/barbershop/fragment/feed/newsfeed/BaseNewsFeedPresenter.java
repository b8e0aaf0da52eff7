/*
 * Abstract contract that every news-feed presenter fulfils on top of ResourceScope. It covers
 * paged feed loading, deleting posts, toggling likes, sharing, the posting permission, restoring a
 * saved position, and pulling ads, feed and promo banners and info posts into the list.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.feed.FeedModel;

public abstract class BaseNewsFeedPresenter extends ResourceScope {
    public abstract void deleteFeed(FeedModel feed);

    public abstract void toggleLike(FeedModel feed, RecyclerView.Adapter<?> adapter);

    public abstract void loadFeeds(boolean isPagination);

    public abstract void shareFeed(FeedModel model);

    public abstract boolean canUserPostFeed();

    public abstract void cancelJob();

    public abstract void restorePosition();

    public abstract String getFeedType();

    public abstract void loadAdsBanner();

    public abstract void loadFeedBanner();

    public abstract void loadPromoBanner();

    public abstract void loadInfoPosts();
}
