/*
 * Adds deleting a whole feed post to the comments presenter contract.
 */
package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.feed.FeedModel;

public abstract class FeedCommentsFragment extends BaseCommentsPresenter {

    public abstract void deleteFeed(FeedModel feedModel);
}
