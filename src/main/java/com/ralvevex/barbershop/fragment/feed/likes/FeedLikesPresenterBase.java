package com.ralvevex.barbershop.fragment.feed.likes;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

/**
 * Presenter that contains actions that the Presenter can perform.
 */
public abstract class FeedLikesPresenterBase extends ResourceScope {

    /**
     * Method that load likes
     *
     * @param feedId feed identifier
     */
    public abstract void loadLikes(int feedId);
}
