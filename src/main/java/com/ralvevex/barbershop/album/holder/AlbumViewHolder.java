/*
 * Binds an album to a list cell: its name, an optional photo count, a preview image and a click
 * that opens the album. Each view is reached through a delegate built from the holder and a view
 * id. Each getter hands its delegate the matching entry of delegatedProperties, so the getters and
 * that array must stay in the same order. The MenuController supplies both the image loader and
 * the menu view used on click.
 */
package com.ralvevex.barbershop.album.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.coroutine.CachedViewProperty;
import com.ralvevex.barbershop.util.android.ViewHolderExtensionsKt;

import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class AlbumViewHolder extends RecyclerView.ViewHolder {
    
    private final CachedViewProperty titleDelegate = ViewHolderExtensionsKt.view(this, R.id.album_title);
    /**
     * The photo count view may be missing from the layout, so this delegate can yield null, and
     * bind checks for that.
     */
    private final ReadOnlyProperty photosCountDelegate = ViewHolderExtensionsKt.optionalView(this, R.id.photos_count);
    private final CachedViewProperty albumImageDelegate = ViewHolderExtensionsKt.view(this, R.id.album_preview);
    private final CachedViewProperty rootDelegate = ViewHolderExtensionsKt.view(this, R.id.root);
    
    private final MenuController menuController;
    
    public AlbumViewHolder(View root, MenuController menuController) {
        super(root);
        
        this.menuController = menuController;
    }

    public final void bind(Album album) {
        getTitle().setText(album.getName());
        if (getPhotosCount() != null) {
            // The count is passed twice, once to pick the plural form and once as the format
            // argument, so 3 photos selects the plural form for 3 in the current locale and
            // formats 3 into it.
            getPhotosCount().setText(getRoot().getResources().getQuantityString(R.plurals.PHOTO, album.getPhotoCount(), album.getPhotoCount()));
        }
        menuController.getImageLoader().loadImage(album.getPreviewUrl(), R.drawable.image_placeholder, getAlbumImage());
        
        // Each bind replaces the click listener, so a recycled holder opens the album it was last
        // bound to.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                menuController.getMenuView().showAlbum(album);
            }
        });
    }
    
    public final TextView getTitle() {
        // Index 0 is the title reference, and indices 1 to 3 belong to the following getters in
        // the same order.
        return (TextView) titleDelegate.getValue(this, delegatedProperties[0]);
    }

    public final TextView getPhotosCount() {
        return (TextView) photosCountDelegate.getValue(this, delegatedProperties[1]);
    }

    public final ImageView getAlbumImage() {
        return (ImageView) albumImageDelegate.getValue(this, delegatedProperties[2]);
    }

    public final View getRoot() {
        return (View) rootDelegate.getValue(this, delegatedProperties[3]);
    }

    // Property references passed to the view delegates
    static final KProperty[] delegatedProperties = {Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlbumViewHolder.class), "title", "getTitle()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlbumViewHolder.class), "photosCount", "getPhotosCount()Landroid/widget/TextView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlbumViewHolder.class), "albumImage", "getAlbumImage()Landroid/widget/ImageView;")),
            Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(AlbumViewHolder.class), "root", "getRoot()Landroid/view/View;"))};
}
