/*
 * Operations NewsFeedPresenter calls to update the news-feed screen: showing banners, categories
 * and edit prompts; adding, updating and removing single feeds; showing pages and a restored
 * position; reporting errors. It also takes on back-press, swipe-refresh and loading-view roles,
 * so one implementing fragment covers all of them.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.db.model.feed.CategoryEntity;
import com.ralvevex.barbershop.db.model.feed.TimeOfDay;
import com.ralvevex.barbershop.fragment.LoadingView;
import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.IntPair;

public interface NewsFeedView extends BackPressable, SwipeRefreshLayout.OnRefreshListener,
        LoadingView {
    void showAdsBanner(TimeOfDay adsModel);

    void showCategory(CategoryEntity category);

    void showEditFeed(EditFeedModel model);

    void removeFeed(FeedModel feed);

    void showPagination(IntPair position);

    void showFeedList(PaginationResponse<FeedModel> response, boolean isRefresh);

    void addFeed(FeedModel feed);

    void updateFeed(FeedModel feed);

    void showErrorMessage(Integer code, String message);

    void showFeedLoadError(Integer code, String message);
}
