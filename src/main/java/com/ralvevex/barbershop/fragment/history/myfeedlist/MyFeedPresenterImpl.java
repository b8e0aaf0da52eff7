/*
 * Carries out the feed list's requests against repositories taken from the host MenuController.
 * loadFeeds pages through getBalance on the account repository, keeping lastFeedId between calls,
 * while deletes and likes go through the feed repository. Each request runs in the inherited
 * coroutine context and reports back through MyFeedView callbacks. Sharing builds text from the
 * post and the share settings and hands it to ShareHelper.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import com.ralvevex.barbershop.fragment.feed.newsfeed.ToggleLikeSubscriber;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.model.app.AppSettings;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.util.ShareHelper;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

public final class MyFeedPresenterImpl extends MyFeedPresenter {
    /**
     * Id of the last item of the most recent non-empty page, or null after a full load, and passed
     * as the first argument to getBalance.
     */
    private Integer lastFeedId;
    private final MyFeedView view;
    private final MenuController menuController;
    private final MyAccountRepository feedRepository;
    private final FeedRepository feedInteractor;
    private final AppSettings session;

    public MyFeedPresenterImpl(MyFeedView view, MenuController menuController) {
        super();
        this.view = view;
        this.menuController = menuController;
        feedRepository = this.menuController.getMyAccountRepository();
        feedInteractor = this.menuController.getFeedRepository();
        session = this.menuController.getAppConfigStorage().getSelection();
    }

    // The post's text, a blank line, then its share link (the link alone for a post without text).
    private String copyFeedLink(FeedModel feed) {
        String text = feed.getDescription();
        PostTypeUtilsKt.userName(feed);
        String link = ShareHelper.buildShareUrl(session.getShareConfig(), String.valueOf(feed.getId()));
        return text == null || text.isEmpty() ? link : text + "\n\n" + link;
    }

    @Override
    public void deleteFeed(FeedModel feed) {
        Timber.d("requestFeedDelete", new Object[0]);
        Function0<Unit> onDeleted = () -> {
            view.showFeedDeleted(feed);
            return Unit.INSTANCE;
        };
        // The error path uses FeedErrorReference bound to the view, which forwards to
        // showErrorMessage as the toggleLike lambda does but also describes that method to Kotlin
        // reflection.
        feedInteractor.removeFeedItem(feed.getId(), getCoroutineContext(), onDeleted, new FeedErrorReference(view));
    }

    @Override
    public void toggleLike(FeedModel feed, RecyclerView.Adapter<?> adapter) {
        Timber.d("requestToggleLike", new Object[0]);
        Function2<Integer, String, Unit> onError = (code, message) -> {
            view.showErrorMessage(code, message);
            return Unit.INSTANCE;
        };
        // The adapter goes to the subscriber unchanged, and errors are forwarded to the view's
        // showErrorMessage.
        ToggleLikeSubscriber.subscribeWithDefaults(new ToggleLikeSubscriber(feedInteractor), getCoroutineContext(), feed, adapter, null, onError, 8, null);
    }

    @Override
    public void loadFeeds(boolean loadMore) {
        Timber.d("requestUserFeedList", new Object[0]);
        if (!loadMore) {
            // A full load resets lastFeedId, so getBalance receives null.
            lastFeedId = null;
        }
        Function1<PaginationResponse<FeedModel>, Unit> onSuccess = it -> {
            List<FeedModel> feeds = it.getData();
            if (feeds != null && !feeds.isEmpty()) {
                // Example: a page with ids 10, 9 and 8 sets lastFeedId to 8, which the next
                // loadFeeds(true) passes on, while an empty page keeps the previous value.
                lastFeedId = feeds.get(feeds.size() - 1).getId();
            }
            view.showFeeds(it, loadMore);
            // In both callbacks hideLoading runs only after the view has handled the result or the
            // error.
            view.hideLoading();
            return Unit.INSTANCE;
        };
        Function2<Integer, String, Unit> onError = (code, message) -> {
            view.showErrorMessage(code, message);
            view.hideLoading();
            return Unit.INSTANCE;
        };
        feedRepository.getBalance(lastFeedId, null, getCoroutineContext(), onSuccess, onError);
    }

    @Override
    public void shareFeed(FeedModel feed) {
        ShareHelper.share(menuController.getActivity(), copyFeedLink(feed));
    }
}
