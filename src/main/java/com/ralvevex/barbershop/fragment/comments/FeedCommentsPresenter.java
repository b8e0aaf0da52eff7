/*
 * Implements the comments presenter for a feed post by handing each comment or feed action to
 * FeedRepository along with a success callback and an error callback, and each callback turns the
 * outcome into one CommentsView call. The callbacks are either anonymous Function objects or the
 * handler classes of this package that forward to a single view method. Sharing builds its text
 * from the feed description and a share URL. Pagination info is saved through a ServiceRepository
 * created on first use.
 */
package com.ralvevex.barbershop.fragment.comments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.cache.store.entity.ServiceRepository;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.comment.model2.FeedNewCommentModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.ToggleFeedLikeModel;
import com.ralvevex.barbershop.util.ShareHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import timber.log.Timber;

/**
 * Presenter for comments on a feed post. Each request goes through FeedRepository in the scope
 * from getCoroutineContext(), and every result is reported to mView.
 */
public final class FeedCommentsPresenter extends FeedCommentsFragment {

    @NonNull
    private final CommentsView mView;
    @NonNull
    private final ActivityComponent mBaseContract;

    /**
     * Taken once from the activity component in the constructor and used by every repository call
     * below.
     */
    @NonNull
    private final FeedRepository mRequestManager;

    /**
     * Null until the first requestPaginationInfo call, which creates it and registers it as a
     * closeable.
     */
    @Nullable
    private ServiceRepository mServiceRepository;

    private static final String TAG = FeedCommentsPresenter.class.getSimpleName();

    public FeedCommentsPresenter(@NonNull CommentsView view, @NonNull ActivityComponent baseContract) {
        mView = view;
        mBaseContract = baseContract;
        mRequestManager = mBaseContract.getFeedRepository();
        mBaseContract.getLikesStorage();
    }

    /**
     * Builds the share text from a share URL, made from the app's share config and the feed id,
     * and puts the description and a blank line before it when the description is non-empty.
     */
    @NonNull
    private String resolveFeedComments(@NonNull FeedModel feedModel) {
        String link = ShareHelper.buildShareUrl(mBaseContract.getAppConfigStorage().getSelection().getShareConfig(),
                String.valueOf(feedModel.getId()));
        String text = feedModel.getDescription();
        // For the description "Fresh fade" the result is "Fresh fade", an empty line, then the
        // link; a null or empty description yields the link alone.
        return text == null || text.isEmpty() ? link : text + "\n\n" + link;
    }

    @Override
    public void requestCommentsPage(int commentsObjectId) {
        // Sends a ToggleFeedLikeModel for the given id through submitFeedReport; success is
        // dropped through EmptyAction, and failures reach onToggleLikeError.
        mRequestManager.submitFeedReport(new ToggleFeedLikeModel(commentsObjectId), getCoroutineContext(), EmptyAction.instance, new ToggleLikeErrorHandler(mView));
    }

    @Override
    public void requestCommentsList(int commentsObjectId, Integer offset, Integer limit, final boolean loadedFirstPage) {
        Timber.i(TAG, "requestCommentsList " + commentsObjectId);
        // The success callback captures the loadedFirstPage flag and passes it to onCommentsLoaded
        // with the page; failures go to onCommentsPaginationInfoRequestError.
        mRequestManager.loadFeedPage(commentsObjectId, offset, getCoroutineContext(), new Function1<PaginationResponse<CommentModel>, Unit>() {
            @Override
            public Unit invoke(PaginationResponse<CommentModel> comments) {
                mView.onCommentsLoaded(comments, loadedFirstPage);
                return Unit.INSTANCE;
            }
        }, new PaginationInfoErrorHandler(mView));
    }

    @Override
    public void editComment(int id, String comment) {
        Timber.i(TAG, "editComment, id " + id + ", comment " + comment);
        final EditCommentModel editCommentModel = new EditCommentModel(id, comment);
        // On success, onCommentEdited receives the same EditCommentModel instance that was sent to
        // the repository.
        mRequestManager.editComment(editCommentModel, getCoroutineContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mView.onCommentEdited(editCommentModel);
                return Unit.INSTANCE;
            }
        }, new EditCommentErrorHandler(mView));
    }

    @Override
    public void deleteComment(final CommentModel comment) {
        Timber.i(TAG, "deleteComment " + comment);
        // The comment must be non-null because its id is read before the request; on success the
        // original CommentModel goes to onCommentDeleted, and errors go to onCommentRequestError.
        mRequestManager.loadFeed(comment.getId(), getCoroutineContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                mView.onCommentDeleted(comment);
                return Unit.INSTANCE;
            }
        }, new DeleteCommentErrorHandler(mView));
    }

    @Override
    public void processFeedModel(FeedModel feedModel) {
        // The activity component must also be a MenuController, otherwise the cast throws
        // ClassCastException before anything is shared.
        ShareHelper.share(((MenuController) mBaseContract).getActivity(), resolveFeedComments(feedModel));
    }

    @Override
    public void requestPaginationInfo(int commentsObjectId, int offset) {
        // The repository is created and registered through addCloseable on the first call only, so
        // repeated calls reuse one instance.
        if (mServiceRepository == null) {
            mServiceRepository = new ServiceRepository();
            addCloseable(mServiceRepository);
        }

        // The feed picks the counter up on resume (feed id, comment count).
        mServiceRepository.saveItem(new TimeOfDay(commentsObjectId, offset));
    }

    @Override
    public void postComment(int commentsObjectId, String comment) {
        Timber.i(TAG, "postComment, commentsObjectId " + commentsObjectId + ", comment " + comment);
        final FeedNewCommentModel commentModel = new FeedNewCommentModel(commentsObjectId, comment);
        // The handler objects send a CommentModel to onCommentPostSuccess on success and the error
        // code and message to onCommentRequestError on failure.
        mRequestManager.addComment(commentModel, getCoroutineContext(), new PostCommentSuccessHandler(mView), new PostCommentErrorHandler(mView));
    }

    @Override
    public void deleteFeed(final FeedModel feedModel) {
        mRequestManager.removeFeedItem(feedModel.getId(), getCoroutineContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                Timber.d("Deleted feed with id " + feedModel.getId(), new Object[0]);
                mView.onFeedDeleted(feedModel);
                return Unit.INSTANCE;
            }
        }, new Function2<Integer, String, Unit>() {
            @Override
            public Unit invoke(Integer errorCode, String errorMessage) {
                // The view is told only that deletion failed; the code and message are only
                // logged.
                mView.onFeedDeleteError();
                Timber.d("Error " + errorCode + ": " + errorMessage, new Object[0]);
                return Unit.INSTANCE;
            }
        });
    }
}
