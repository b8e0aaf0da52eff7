/*
 * Loads and edits albums, album files and their comments through AlbumApi, and stores plain int
 * values in SharedPreferences. Each network method passes one AlbumApi request with the caller's
 * CoroutineContext, callbacks and the shared AuthorizedRequestRunner to DeferredKt. It uses
 * runAsync when onSuccess takes a value and runWithoutResultAsync when it takes none. The
 * preference helpers use -1 as the value for both an absent key and a cleared key.
 */
package com.ralvevex.barbershop.data.repository;

import android.content.SharedPreferences;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AlbumApi;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.album.ToggleAlbumItemLike;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.comment.model.EditCommentModel;
import com.ralvevex.barbershop.comment.model2.GalleryNewCommentModel;
import com.ralvevex.barbershop.comment.model.item.CommentModel;
import com.ralvevex.barbershop.util.coroutine.DeferredKt;

public final class GalleryRepository {
    private final AlbumApi galleryApi;
    private final AuthorizedRequestRunner tokenErrorHandler;
    /**
     * Used only by the int helpers below; the network methods never touch it.
     */
    private final SharedPreferences sharedPreferences;

    public GalleryRepository(AlbumApi galleryApi, AuthorizedRequestRunner tokenErrorHandler,
            SharedPreferences sharedPreferences) {
        this.galleryApi = galleryApi;
        this.tokenErrorHandler = tokenErrorHandler;
        this.sharedPreferences = sharedPreferences;
    }

    /**
     * apply() updates the in-memory preferences at once and writes them to disk in the background,
     * so a following getInt sees the new value.
     */
    public void saveInt(int value, String key) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Writes -1 instead of removing the key, so getInt returns the same -1 as for a key that was
     * never set.
     */
    public void clearInt(String key) {
        sharedPreferences.edit().putInt(key, -1).apply();
    }

    /**
     * Returns -1 when the key is missing or was cleared. A stored value of -1 is therefore
     * indistinguishable from no value.
     */
    public int getInt(String key) {
        return sharedPreferences.getInt(key, -1);
    }

    /**
     * Loads one page of files from the album with this id; limit and offset are forwarded
     * unchanged and may be null.
     */
    public void loadGalleryDetails(Integer id, Integer limit, Integer offset, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<AlbumFile>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(galleryApi.getAlbumFiles(id, limit, offset), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Same paging as loadGalleryDetails, but across all albums through getAllAlbumFiles.
     */
    public void loadGalleryList(Integer limit, Integer offset, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<AlbumFile>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(galleryApi.getAllAlbumFiles(limit, offset), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Calls getAlbums, so onSuccess receives a page of Album objects rather than comments.
     */
    public void loadGalleryComments(Integer limit, Integer offset, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<Album>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(galleryApi.getAlbums(limit, offset), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Fetches a page of comments on the album file with this id; onSuccess receives CommentModel
     * items.
     */
    public void loadGalleryPage(int id, Integer limit, Integer offset, CoroutineContext coroutineContext,
            Function1<? super PaginationResponse<CommentModel>, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(galleryApi.getAlbumFileComments(id, limit, offset), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends AlbumApi.deleteAlbumComment for the id; onSuccess takes no arguments.
     */
    public void loadGalleryItem(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(galleryApi.deleteAlbumComment(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Submits the edited comment through updateAlbumComment and reports only completion.
     */
    public void editGalleryComment(EditCommentModel editCommentModel, CoroutineContext coroutineContext,
            Function0<Unit> onSuccess, Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(galleryApi.updateAlbumComment(editCommentModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Posts a new comment; onSuccess receives the CommentModel from the response.
     */
    public void addGalleryComment(GalleryNewCommentModel newCommentModel, CoroutineContext coroutineContext,
            Function1<? super CommentModel, Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runAsync(galleryApi.addAlbumComment(newCommentModel), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends incrementAlbumFileShares for the id; nothing is deleted by this call, and onSuccess
     * takes no arguments.
     */
    public void deleteGalleryItem(int id, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(galleryApi.incrementAlbumFileShares(id), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }

    /**
     * Sends the ToggleAlbumItemLike through likeAlbumFile and reports only completion.
     */
    public void editGalleryItem(ToggleAlbumItemLike model, CoroutineContext coroutineContext, Function0<Unit> onSuccess,
            Function2<? super Integer, ? super String, Unit> onFailed) {
        DeferredKt.runWithoutResultAsync(galleryApi.likeAlbumFile(model), coroutineContext, onSuccess, onFailed, tokenErrorHandler);
    }
}
