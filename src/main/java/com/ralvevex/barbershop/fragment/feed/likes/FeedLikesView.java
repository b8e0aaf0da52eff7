package com.ralvevex.barbershop.fragment.feed.likes;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.feed.LikeModel;

import java.util.List;

/**
 * This interface define actions over the views that Presenter can perform in UI.
 */
public interface FeedLikesView extends BackPressable, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Call: this method was called after the likes list was loaded successful
     *
     * @param likes        likes list
     */
    void onLikesListRequestSuccess(List<LikeModel> likes);


    /**
     * Call: this method was called after the likes list request failed
     *
     * @param errorCode    status code
     * @param errorMessage error message
     */
    void onLikesListRequestError(Integer errorCode, String errorMessage);

}
