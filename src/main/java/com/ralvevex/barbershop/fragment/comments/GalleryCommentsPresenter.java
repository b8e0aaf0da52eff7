/*
 * Routes comment and like actions for one gallery item to the GalleryRepository taken from the
 * ActivityComponent. Each call passes the repository the coroutine context from
 * getCoroutineContext(), a success callback and an error handler built around the same
 * CommentsView. Successful results are reported straight back to the view: a loaded page, an
 * edited comment or a deleted comment. Posted comments and every failure go to small handler
 * classes that are given the view. Besides its three final references the presenter keeps no state
 * between calls.
 */
package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.album.ToggleAlbumItemLike;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.comment.model2.GalleryNewCommentModel;
import com.ralvevex.barbershop.feed.FeedModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import org.jetbrains.annotations.NotNull;
import timber.log.Timber;

public final class GalleryCommentsPresenter extends FeedCommentsFragment {

    private static final String TAG = GalleryCommentsPresenter.class.getSimpleName();

    private final CommentsView view;
    private final ActivityComponent baseContract;
    private final GalleryRepository interactor;

    public GalleryCommentsPresenter(@NotNull CommentsView view, @NotNull ActivityComponent baseContract) {
        this.view = view;
        this.baseContract = baseContract;
        // The repository is read from getGalleryRepository() once, here, and kept for the life of
        // the presenter.
        this.interactor = baseContract.getGalleryRepository();
    }

    @Override
    public void requestCommentsPage(final int commentsObjectId) {
        Timber.i(TAG, "requestToggleLike");
        interactor.editGalleryItem(new ToggleAlbumItemLike(commentsObjectId), getCoroutineContext(), EmptyAction.INSTANCE,
            new ToggleLikeErrorHandler(view));
    }

    @Override
    public void requestCommentsList(final int id, final Integer offset, final Integer limit, final boolean refresh) {
        Timber.i(TAG, "requestCommentsPaginationInfo " + id);
        // The boxed offset and limit are passed on unchanged, so a null reaches loadGalleryPage as
        // is. The refresh flag is not sent to the repository; the callback captures it and hands
        // it to onCommentsLoaded with the page.
        interactor.loadGalleryPage(id, offset, limit, getCoroutineContext(),
            new Function1<PaginationResponse<CommentModel>, Unit>() {
                @Override
                public Unit invoke(PaginationResponse<CommentModel> it) {
                    view.onCommentsLoaded(it, refresh);
                    return Unit.INSTANCE;
                }
            },
            new PaginationInfoErrorHandler(view));
    }

    @Override
    public void requestPaginationInfo(int commentsObjectId, int commentsFeedId) {

    }

    @Override
    public void editComment(int id, @NotNull final String comment) {
        Timber.i(TAG, "editComment, id " + id + ", comment " + comment);
        // The model is built once and captured by the callback, so onCommentEdited receives the
        // same EditCommentModel that was sent, not a copy returned by the server.
        final EditCommentModel model = new EditCommentModel(id, comment);
        interactor.editGalleryComment(model, getCoroutineContext(), new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    view.onCommentEdited(model);
                    return Unit.INSTANCE;
                }
            }, new EditCommentErrorHandler(view));
    }

    @Override
    public void deleteComment(@NotNull final CommentModel comment) {
        Timber.i(TAG, "deleteComment " + comment);
        // Deletion goes through loadGalleryItem, keyed by the comment's id. On success the view
        // gets back the exact CommentModel instance the caller passed in.
        interactor.loadGalleryItem(comment.getId(), getCoroutineContext(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                view.onCommentDeleted(comment);
                return Unit.INSTANCE;
            }
        }, new DeleteCommentErrorHandler(view));
    }

    @Override
    public void bindGalleryItem(@NotNull AlbumFile galleryItem) {
        // Builds an IMAGE attachment from the file name alone, with every other field null, and
        // has the view open it together with the activity component.
        view.openAttachment(new ServerAttachment(null, null, null, galleryItem.getFileName(),
            null, null, AttachmentType.IMAGE, null, null, null, null), baseContract);
    }

    @Override
    public void postComment(final int commentsObjectId, @NotNull String comment) {
        Timber.i(TAG, "postComment, commentsObjectId " + commentsObjectId + ", comment " + comment);
        GalleryNewCommentModel newComment = new GalleryNewCommentModel(commentsObjectId, comment);
        // The success path goes through PostCommentSuccessHandler instead of an inline callback,
        // and newComment is not kept after the call.
        interactor.addGalleryComment(newComment, getCoroutineContext(),
            new PostCommentSuccessHandler(view), new PostCommentErrorHandler(view));
    }

    @Override
    public void deleteFeed(@NotNull FeedModel feedModel) {
        // do nothing
    }

}
