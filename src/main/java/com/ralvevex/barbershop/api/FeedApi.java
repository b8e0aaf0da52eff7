/*
 * Declares Retrofit endpoints for the social feed. They page through posts and create, edit,
 * report, like or delete them, and page through comments with add, edit and delete. fetchUrl GETs
 * any URL given at call time, and the likes list returns a plain list without paging. Comment
 * edits here go to the shared Comment path, unlike album comments.
 */
package com.ralvevex.barbershop.api;

import java.util.List;

import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model2.FeedNewCommentModel;
import com.ralvevex.barbershop.feed.EditFeedModel;
import com.ralvevex.barbershop.feed.NewFeedModel;
import com.ralvevex.barbershop.feed.FeedUpdateModel;
import com.ralvevex.barbershop.feed.ToggleFeedLikeModel;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.feed.LikeModel;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface FeedApi {

    @DELETE("Feed/App/DeleteComment/{id}")
    Deferred<ResponseBody> deleteFeedComment(@Path("id") int id);

    /**
     * Here count comes before the comment cursor, the reverse of getAlbumFileComments; both are
     * dropped from the query when null.
     */
    @GET("Feed/{id}/CommentsPaginated")
    Deferred<PaginationResponse<CommentModel>> getFeedComments(@Path("id") int id, @Query("count") Integer count,
                                                               @Query("commentId") Integer lastExtractedCommentId);

    @PUT("Comment")
    Deferred<ResponseBody> editComment(@Body EditCommentModel editCommentModel);

    @POST("Feed/App/AddComment")
    Deferred<CommentModel> addFeedComment(@Body FeedNewCommentModel newFeedCommentModel);

    @PUT("v2/Feed/Client")
    Deferred<EditFeedModel> editFeed(@Body EditFeedModel editFeedModel);

    @POST("v2/Feed/App")
    Deferred<FeedModel> createAppFeed(@Body NewFeedModel body);

    @POST("Feed/App/AddReport")
    Deferred<ResponseBody> reportFeed(@Body FeedUpdateModel feedUpdateModel);

    @POST("Feed/App/Like")
    Deferred<ResponseBody> likeFeed(@Body ToggleFeedLikeModel toggleFeedLikeModel);

    @GET("v2/Feed/App/Pagination")
    Deferred<PaginationResponse<FeedModel>> getFeedPagination(@Query("feedId") Integer feedId);

    @GET
    Deferred<ResponseBody> fetchUrl(@Url String url);

    @GET("Feed/{id}/Likes")
    Deferred<List<LikeModel>> getFeedLikes(@Path("id") int feedId);

    @DELETE("v2/Feed/Client/{id}")
    Deferred<ResponseBody> deleteClientFeed(@Path("id") int feedId);
}
