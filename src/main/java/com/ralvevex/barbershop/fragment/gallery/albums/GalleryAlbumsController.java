/*
 * Contract, tied to a resource scope, for requesting album pages and reading the albums screen
 * title.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import com.ralvevex.barbershop.base.fragment.ResourceScope;

public abstract class GalleryAlbumsController extends ResourceScope {
    public abstract void requestAlbumsPagination(Integer albumsLimit, boolean loadMore);

    public abstract String getTitle();
}
