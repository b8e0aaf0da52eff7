/*
 * Declares what a comments screen asks of its presenter: loading, posting, editing and deleting
 * comments and storing pagination info, each keyed by the id of the object the comments belong to.
 * It extends ResourceScope, which is where getCoroutineContext and addCloseable reach the
 * implementation.
 */
package com.ralvevex.barbershop.fragment.comments;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.media.album.AlbumFile;

public abstract class BaseCommentsPresenter extends ResourceScope {

    public abstract void requestCommentsPage(int commentsObjectId);
    public abstract void requestPaginationInfo(int commentsObjectId, int offset);
    public abstract void requestCommentsList(int commentsObjectId, Integer offset, Integer limit, boolean loadedFirstPage);
    public abstract void editComment(int id, String comment);
    public abstract void deleteComment(CommentModel comment);

    /**
     * These two hooks do nothing by default, so a subclass overrides only the ones it needs;
     * FeedCommentsPresenter overrides processFeedModel alone.
     */
    public void processFeedModel(FeedModel feedModel) {}
    public void bindGalleryItem(AlbumFile galleryItem) {}

    public abstract void postComment(int commentsObjectId, String comment);
}
