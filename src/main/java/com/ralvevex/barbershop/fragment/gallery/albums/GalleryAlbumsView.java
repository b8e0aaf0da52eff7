/*
 * Callbacks the albums presenter drives: each loaded page, with loadMore saying whether to append
 * it, or an error code and message. The view also handles refresh, load-more scrolling and back
 * presses.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.characteristic.FirstItemLoadMoreScrollListener.OnLoadMoreListener;

public interface GalleryAlbumsView extends BackPressable, SwipeRefreshLayout.OnRefreshListener, OnLoadMoreListener {
    void showAlbums(PaginationResponse<Album> response, boolean loadMore);

    void onAlbumsPaginationInfoRequestError(Integer code, String message);
}
