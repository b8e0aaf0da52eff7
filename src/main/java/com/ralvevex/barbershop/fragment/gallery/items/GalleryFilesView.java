/*
 * Callbacks for the files screen: a loaded page of album files, with loadMore telling whether to
 * append it, or an error code and message. It also handles refresh and back presses.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.media.album.AlbumFile;

public interface GalleryFilesView extends SwipeRefreshLayout.OnRefreshListener, BackPressable {
    void showFiles(PaginationResponse<AlbumFile> response, boolean loadMore);

    void onRequestError(Integer code, String message);
}
