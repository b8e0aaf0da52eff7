/*
 * Declares the feed list's requests (delete, like toggle, page load and share) for a subclass that
 * gets its coroutine context from ResourceScope.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.feed.FeedModel;

public abstract class MyFeedPresenter extends ResourceScope {
    public abstract void deleteFeed(FeedModel feed);

    public abstract void toggleLike(FeedModel feed, RecyclerView.Adapter<?> adapter);

    public abstract void loadFeeds(boolean loadMore);

    public abstract void shareFeed(FeedModel feed);
}
