/*
 * Loads album pages from the gallery repository for an albums view and supplies the screen title
 * from menu settings. Each request gives the repository a success callback that remembers the last
 * album's id and forwards the page to showAlbums. It also gives an error reference that sends
 * failures to the view's error handler.
 */
package com.ralvevex.barbershop.fragment.gallery.albums;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.model.app.NavigationItem.NavigationType;
import com.ralvevex.barbershop.album.Album;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

public final class GalleryAlbumsPresenter extends GalleryAlbumsController {

    private final GalleryAlbumsView view;
    private final SettingsStore requester;
    private final GalleryRepository dataSource;
    /**
     * Id of the last album in the most recent non-empty page. It is the cursor passed on when
     * loadMore is true, and it is null before any such page.
     */
    private Integer lastAlbumId;

    public GalleryAlbumsPresenter(GalleryAlbumsView view, MenuController menuController) {
        super();

        this.view = view;
        this.requester = menuController.getMenuConfigStorage();
        this.dataSource = menuController.getGalleryRepository();
    }

    @Override
    public void requestAlbumsPagination(Integer albumsLimit, final boolean loadMore) {
        Timber.d("requestAlbumPaginationInfo", new Object[0]);
        Integer lastId;
        // A fresh load passes a null cursor so the repository starts from the beginning.
        // lastAlbumId itself changes only when a non-empty page comes back.
        if (loadMore) {
            lastId = this.lastAlbumId;
        } else {
            lastId = null;
        }

        Function1 onAlbumsLoaded = result -> {
            PaginationResponse<Album> response = (PaginationResponse<Album>) result;
            List<Album> albums = response.getData();
            // A null or empty page leaves the cursor as it was, so the next loadMore sends the
            // same lastId again.
            if (albums != null && !albums.isEmpty()) {
                GalleryAlbumsPresenter.this.lastAlbumId = kotlin.collections.CollectionsKt.last(albums).getId();
            }

            GalleryAlbumsPresenter.this.view.showAlbums(response, loadMore);
            return Unit.INSTANCE;
        };
        this.dataSource.loadGalleryComments(lastId, albumsLimit, this.getCoroutineContext(), onAlbumsLoaded, new PaginationErrorReference(this.view));
    }

    @Override
    public String getTitle() {
        return this.requester.getLabel(NavigationType.GALLERY);
    }
}
