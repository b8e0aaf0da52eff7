/*
 * Carries out the gallery pager's actions through the gallery repository taken from the menu
 * controller, reporting back to the pager view. Remote calls receive the presenter's coroutine
 * context and callbacks that route success and errors to view methods, while the key-value methods
 * pass straight to the repository's integer storage. toggleLike only changes the local item and
 * tells the view when the item has become liked.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import com.ralvevex.barbershop.album.ToggleAlbumItemLike;
import com.ralvevex.barbershop.media.album.AlbumFile;

import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

public final class GalleryPagerPresenterImpl extends GalleryPagerPresenter {

    private final GalleryPagerView view;
    private final GalleryRepository interactor;

    public GalleryPagerPresenterImpl(GalleryPagerView view, MenuController menuController) {
        Intrinsics.checkParameterIsNotNull(view, "view");
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        this.view = view;
        this.interactor = menuController.getGalleryRepository();
    }

    @Override
    public void requestIncrementAmountOfShares(int itemId) {
        Timber.d("requestIncrementAmountOfShares", new Object[0]);
        // Success is dropped through NoOpAction; only failures reach the view, via
        // onIncrementAmountOfSharesError.
        this.interactor.deleteGalleryItem(itemId, getCoroutineContext(), NoOpAction.INSTANCE, new IncrementErrorReference(this.view));
    }

    @Override
    public void saveValue(int value, String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.interactor.saveInt(value, key);
    }

    @Override
    public void toggleLike(AlbumFile item) {
        Intrinsics.checkParameterIsNotNull(item, "item");
        // The like count follows the flag: an unliked item with 4 likes ends liked with 5 and
        // triggers onLiked, and toggling again gives 4 with no view call.
        boolean newValue = !item.isLiked();
        item.setLiked(newValue);
        int likesAmount = item.getAmountOfLikes();
        if (newValue) {
            likesAmount++;
        } else {
            likesAmount--;
        }
        item.setAmountOfLikes(likesAmount);
        item.setAmountOfLikes(item.getAmountOfLikes());
        if (newValue) {
            this.view.onLiked();
        }
    }

    @Override
    public void removeValue(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        this.interactor.clearInt(key);
    }

    @Override
    public Integer getValue(String key) {
        Intrinsics.checkParameterIsNotNull(key, "key");
        return this.interactor.getInt(key);
    }

    @Override
    public void requestToggleLike(int albumItemId) {
        Timber.d("requestToggleLike", new Object[0]);

        // The view learns the result through onToggleLikeSuccess or onToggleLikeError; the local
        // item is not changed here.
        this.interactor.editGalleryItem(new ToggleAlbumItemLike(albumItemId), this.getCoroutineContext(),
                new ToggleLikeSuccessReference(this.view),
                new ToggleLikeErrorReference(this.view));
    }
}
