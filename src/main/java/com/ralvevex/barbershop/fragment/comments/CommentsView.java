/*
 * Lists the callbacks a presenter uses to report back to the comments screen: loaded pages with a
 * first-page flag, posted, edited and deleted comments, the outcome of deleting a feed, and errors
 * as a nullable Integer code plus a message. Implementations must also handle back presses and
 * swipe-to-refresh through the two interfaces it extends.
 */
package com.ralvevex.barbershop.fragment.comments;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.feed.FeedModel;

public interface CommentsView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {

    /**
     * loadedFirstPage arrives exactly as it was given to the presenter's requestCommentsList call.
     */
    void onCommentsLoaded(PaginationResponse<CommentModel> comments, boolean loadedFirstPage);
    void onCommentPostSuccess(CommentModel comment);
    void onCommentEdited(EditCommentModel editCommentModel);
    void onCommentDeleted(CommentModel commentModel);
    void onFeedDeleted(FeedModel feedModel);
    void onFeedDeleteError();
    void onCommentRequestError(Integer errorCode, String errorMessage);
    void onCommentsPaginationInfoRequestError(Integer errorCode, String errorMessage);
    void onToggleLikeError(Integer errorCode, String errorMessage);
    void openAttachment(ServerAttachment attachment, ActivityComponent baseContract);
}
