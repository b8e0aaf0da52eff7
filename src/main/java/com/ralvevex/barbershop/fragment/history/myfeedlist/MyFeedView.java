/*
 * Presenter-to-fragment callbacks for a result page with its loadMore flag, a confirmed delete,
 * and an error code with message; hideLoading comes from LoadingView.
 */
package com.ralvevex.barbershop.fragment.history.myfeedlist;

import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.feed.FeedModel;

public interface MyFeedView extends LoadingView {
    void showFeedDeleted(FeedModel feed);

    void showFeeds(PaginationResponse<FeedModel> feeds, boolean loadMore);

    void showErrorMessage(Integer errorCode, String message);
}
