/*
 * Holds a feed from a delete broadcast until the confirmation dialog invokes it. invoke then has
 * the presenter of the receiver's fragment delete that feed, and returns Unit.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import com.ralvevex.barbershop.feed.FeedModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class FeedDeleteAction implements Function0<Unit> {
    final FeedModel feed;
    final FeedActionReceiver receiver;

    FeedDeleteAction(FeedModel feed, FeedActionReceiver receiver) {
        this.feed = feed;
        this.receiver = receiver;
    }

    @Override
    public Unit invoke() {
        deleteFeed();
        return Unit.INSTANCE;
    }

    public final void deleteFeed() {
        MyFeedListFragment.presenterOf(receiver.fragment).deleteFeed(feed);
    }
}
