/*
 * Loads the likes of one feed item for FeedLikesView. loadLikes calls loadFeedItems on the
 * FeedRepository taken from the menu controller, in the presenter's coroutine context, and the
 * reply reaches the view through LikesSuccessRef or LikesErrorRef. Apart from the final view and
 * repository fields it keeps no state, so each call, including each refresh, is a separate
 * request.
 */
package com.ralvevex.barbershop.fragment.feed.likes;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.FeedRepository;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

/**
 * The presenter contains methods of a fragment logic.
 */
public final class FeedLikesPresenter extends FeedLikesPresenterBase {

    static {
        new Companion(null);
    }

    private static final String TAG = FeedLikesPresenter.class.getSimpleName();
    private final FeedLikesView view;
    private final FeedRepository likesLoader;

    public FeedLikesPresenter(FeedLikesView feedLikesView, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(feedLikesView, "view");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.view = feedLikesView;
        // The likes loader comes once from the menu controller's getFeedRepository and is reused
        // for every load.
        this.likesLoader = menuController.getFeedRepository();
    }

    @Override
    public void loadLikes(final int i) {
        Timber.i(TAG, "requestLikesList " + i);
        // Two new callback wrappers are built on each call, both bound to the same view; the feed
        // id i is passed to the repository unchanged.
        this.likesLoader.loadFeedItems(i, getCoroutineContext(), new LikesSuccessRef(this.view), new LikesErrorRef(this.view));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
