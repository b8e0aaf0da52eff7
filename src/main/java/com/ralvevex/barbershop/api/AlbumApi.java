/*
 * Declares the Retrofit endpoints for album galleries. They cover listing albums and their files,
 * commenting on files, liking them and counting shares. Each method returns a coroutine Deferred,
 * which the caller awaits for the parsed body. Methods typed ResponseBody return the raw response
 * without conversion. List calls page forward by passing the id of the last item already shown
 * together with a count.
 */
package com.ralvevex.barbershop.api;

import kotlinx.coroutines.Deferred;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.comment.model2.GalleryNewCommentModel;
import com.ralvevex.barbershop.album.ToggleAlbumItemLike;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;

public interface AlbumApi {

    @DELETE("AlbumFileComment/{id}")
    Deferred<ResponseBody> deleteAlbumComment(@Path("id") int id);

    /**
     * Both query values are boxed, so passing null for commentId or count drops that parameter
     * from the URL. A first request can leave commentId null, and later ones pass the id of the
     * last comment received.
     */
    @GET("AlbumFile/Comments/{albumFileId}")
    Deferred<PaginationResponse<CommentModel>> getAlbumFileComments(@Path("albumFileId") int albumFileId, @Query("id") Integer commentId, @Query("count") Integer count);

    @PUT("AlbumFileComment")
    Deferred<ResponseBody> updateAlbumComment(@Body EditCommentModel editCommentModel);

    @POST("AlbumFileComment")
    Deferred<CommentModel> addAlbumComment(@Body GalleryNewCommentModel model);

    @POST("AlbumFiles/Like")
    Deferred<ResponseBody> likeAlbumFile(@Body ToggleAlbumItemLike toggleAlbumItemLike);

    @GET("v2/Album")
    Deferred<PaginationResponse<Album>> getAlbums(@Query("id") Integer lastItemId, @Query("count") Integer count);

    @GET("v2/AlbumFiles")
    Deferred<PaginationResponse<AlbumFile>> getAlbumFiles(@Query("albumId") Integer albumId, @Query("id") Integer lastItemId, @Query("count") Integer count);

    @POST("AlbumFiles/IncrementAmountOfShares/{albumFileId}")
    Deferred<ResponseBody> incrementAlbumFileShares(@Path("albumFileId") int albumFileId);

    @GET("AlbumFiles/All")
    Deferred<PaginationResponse<AlbumFile>> getAllAlbumFiles(@Query("id") Integer lastItemId, @Query("count") Integer count);
}
