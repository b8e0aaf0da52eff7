/*
 * Wraps FeedApi calls for feed posts, their comments, likes and reports so that callers get
 * results through callbacks instead of handling requests themselves. Each method builds one
 * request from FeedApi and hands it, with the caller's CoroutineContext, the success and failure
 * callbacks and the shared AuthorizedRequestRunner, to DeferredKt. It uses runAsync when the
 * response carries a value for onSuccess, and runWithoutResultAsync when onSuccess takes no
 * arguments. The class keeps no state beyond its two injected collaborators, so its methods are
 * independent and need no particular call order.
 */
package com.ralvevex.barbershop.data.repository;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model2.FeedNewCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.FeedUpdateModel;
import com.ralvevex.barbershop.feed.LikeModel;
import com.ralvevex.barbershop.feed.NewFeedModel;
import com.ralvevex.barbershop.feed.ToggleFeedLikeModel;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

import okhttp3.ResponseBody;

public final class FeedRepository {
    /**
     * Supplies every request object; each method calls exactly one of its methods.
     */
    private final FeedApi feedApi;
    /**
     * Forwarded unchanged to every DeferredKt call; this class never invokes it directly.
     */
    private final AuthorizedRequestRunner tokenErrorHandler;

    public FeedRepository(FeedApi feedApi, AuthorizedRequestRunner tokenErrorHandler) {
        this.feedApi = feedApi;
        this.tokenErrorHandler = tokenErrorHandler;
    }

    /**
     * Fetches a page of comments for the feed entry with this id. The second API argument is
     * always null, so only offset changes from page to page, and a null offset is forwarded as is.
     */
    public void loadFeedPage(int id, Integer offset, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<CommentModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.getFeedComments(id, null, offset), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends FeedApi.deleteFeedComment for the given id; onSuccess takes no arguments because
     * runWithoutResultAsync is used.
     */
    public void loadFeed(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedApi.deleteFeedComment(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Requests the likes of the entry with this id; onSuccess receives them as a list of
     * LikeModel.
     */
    public void loadFeedItems(int id, CoroutineContext coroutineContext,
            Function1<? super List<LikeModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.getFeedLikes(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Submits the edited comment; no response value is passed back, only success or failure.
     */
    public void editComment(EditCommentModel editCommentModel, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedApi.editComment(editCommentModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Posts a new comment; onSuccess receives the CommentModel returned by the API.
     */
    public void addComment(FeedNewCommentModel newCommentModel, CoroutineContext coroutineContext,
            Function1<? super CommentModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.addFeedComment(newCommentModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * onSuccess receives the EditFeedModel parsed from the response, not the instance passed in.
     */
    public void editFeed(EditFeedModel editFeedModel, CoroutineContext coroutineContext,
            Function1<? super EditFeedModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.editFeed(editFeedModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Creates the entry through createAppFeed; onSuccess receives the resulting FeedModel.
     */
    public void addFeed(NewFeedModel newFeedModel, CoroutineContext coroutineContext,
            Function1<? super FeedModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.createAppFeed(newFeedModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the model through FeedApi.reportFeed and reports only completion.
     */
    public void submitFeedUpdate(FeedUpdateModel model, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedApi.reportFeed(model), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the ToggleFeedLikeModel through FeedApi.likeFeed; onSuccess takes no arguments.
     */
    public void submitFeedReport(ToggleFeedLikeModel model, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedApi.likeFeed(model), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Calls getFeedPagination with the id, which is an Integer and may be passed as null;
     * onSuccess receives a PaginationResponse of FeedModel.
     */
    public void loadFeedById(Integer id, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<FeedModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.getFeedPagination(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Downloads an arbitrary URL through the feed API; onSuccess gets the raw ResponseBody, and
     * reading it is up to the caller.
     */
    public void fetchFeedUrl(String url, CoroutineContext coroutineContext,
            Function1<? super ResponseBody, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(feedApi.fetchUrl(url), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Deletes through FeedApi.deleteClientFeed; onSuccess takes no arguments.
     */
    public void removeFeedItem(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(feedApi.deleteClientFeed(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
