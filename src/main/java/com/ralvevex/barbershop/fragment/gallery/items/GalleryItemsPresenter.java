/*
 * Supplies the gallery grid screen with its title, item sizes and pages of album files. Labels
 * come from the menu's settings store and files from the gallery repository, both taken from the
 * menu controller. Each load request passes the repository this presenter's coroutine context and
 * two callbacks: a success lambda that hands the PaginationResponse and the caller's append flag
 * to the view's showFiles, and a function reference that forwards the error code and message to
 * the view's onRequestError.
 */
package com.ralvevex.barbershop.fragment.gallery.items;

import android.content.res.Resources;
import android.view.ViewGroup;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.di.SettingsStore;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.model.PaginationResponse;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.model.app.NavigationItem;
import com.ralvevex.barbershop.util.DimensionUtils;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryItemsPresenter extends GalleryFilesController {

    private final GalleryFilesView view;
    private final SettingsStore repository;
    private final GalleryRepository sharesService;

    /**
     * Both collaborators are fetched once here; a null view or controller fails fast before any
     * field is set.
     */
    public GalleryItemsPresenter(GalleryFilesView view, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.view = view;
        this.repository = menuController.getMenuConfigStorage();
        this.sharesService = menuController.getGalleryRepository();
    }

    @Override
    public String getTitle() {
        return repository.getLabel(NavigationItem.NavigationType.GALLERY);
    }

    @Override
    public List<ViewGroup.LayoutParams> createItemLayoutParams(Resources resources, int amount, int width) {
        Intrinsics.checkParameterIsNotNull(resources, "resources");

        List<ViewGroup.LayoutParams> params = new ArrayList<>();

        for (int i = 0; i < amount; i++) {

            int height = DimensionUtils.randomDimension(resources, 85, 180);
            params.add(new ViewGroup.LayoutParams(width, height));
        }
        return params;
    }

    @Override
    public void requestFilesPage(Integer pageNum, Integer amount, Integer availableFiles, boolean append) {
        // The append flag is captured by the callback, so the view receives the same flag the
        // caller passed once the page arrives.
        sharesService.loadGalleryDetails(pageNum, amount, availableFiles, getCoroutineContext(),
                new Function1<PaginationResponse<AlbumFile>, Unit>() {
                    @Override
                    public Unit invoke(final PaginationResponse<AlbumFile> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        view.showFiles(it, append);
                        return Unit.INSTANCE;
                    }
                }, new RequestErrorReferenceSecond(this.view));
    }

    @Override
    public void requestFilesPaginationInfo(Integer amount, Integer availableFiles, boolean append) {
        sharesService.loadGalleryList(amount, availableFiles,
                getCoroutineContext(), new Function1<PaginationResponse<AlbumFile>, Unit>() {
                    @Override
                    public Unit invoke(PaginationResponse<AlbumFile> it) {
                        Intrinsics.checkParameterIsNotNull(it, "it");
                        view.showFiles(it, append);
                        return Unit.INSTANCE;
                    }
                }, new RequestErrorReference(this.view));
    }
}
