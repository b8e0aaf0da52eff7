/*
 * Contract for the gallery pager's presenter: toggling likes locally and remotely, share-count
 * requests, and integer values saved, read and removed by string key. It extends ResourceScope.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.media.album.AlbumFile;

public abstract class GalleryPagerPresenter extends ResourceScope {
    public abstract void removeValue(String str);

    public abstract void requestIncrementAmountOfShares(int i);

    public abstract void requestToggleLike(int i);

    public abstract void saveValue(int i, String str);

    public abstract void toggleLike(AlbumFile albumFile);

    public abstract Integer getValue(String str);
}
