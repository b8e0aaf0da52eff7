/*
 * Supplies the violet gallery screens: a video player style, fragments for the album list, one
 * album's files, a pager over files and comments on a file, and resource ids for the comments
 * icon, album and photo item layouts, like and comment plurals and the share label. The class has
 * no fields, so results never depend on earlier calls.
 */
package com.ralvevex.barbershop.theme.violet;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.fragment.comments.VioletCommentsFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.VioletGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.VioletGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.GalleryPagerFragmentViolet;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class VioletGalleryTheme extends GalleryScreenFactory {

    @NotNull
    @Override
    public PlayerStyle createPlayerStyle(@NotNull ActivityComponent baseContract, @NotNull Context context) {
        // Built the same way as the violet feed's player style: primary color for accent and
        // scrubber, plus the outline scrubber drawable, with a NullPointerException if that
        // drawable is null.
        int accentColor = baseContract.getPrimaryColor();
        int scrubberColor = baseContract.getPrimaryColor();
        Drawable handleDrawable = ContextCompat.getDrawable(context, R.drawable.outline_time_bar_scrubber);
        // the scrubber drawable is required
        if (handleDrawable == null) {
            throw new NullPointerException();
        }
        return new PlayerStyle(accentColor, scrubberColor, handleDrawable);
    }

    @NotNull
    @Override
    public VioletGalleryAlbumsFragment createPagerFragment() {
        // Returns the albums list fragment from its companion factory.
        return VioletGalleryAlbumsFragment.Companion.newInstance();
    }

    @NotNull
    @Override
    public VioletGalleryFilesFragment createFilesFragment(Album album) {
        return VioletGalleryFilesFragment.Companion.newInstance(album);
    }

    @NotNull
    @Override
    public GalleryPagerFragmentViolet createGalleryPagerFragment(@NotNull List<AlbumFile> items, int pagerPosition) {
        // items and pagerPosition pass unchanged to the violet pager fragment's factory.
        return GalleryPagerFragmentViolet.factory.newInstance(items, pagerPosition);
    }

    @NonNull
    @Override
    public VioletCommentsFragment createCommentsFragment(@NonNull AlbumFile galleryItem) {
        return VioletCommentsFragment.Companion.newInstance(galleryItem);
    }

    @Override
    public int getCommentsIcon() {
        return R.drawable.ic_gallery_blueberry_comments;
    }

    @Override
    public int getAlbumItemLayout() {
        return R.layout.item_gallery_album_violet;
    }

    @Override
    public int getPhotoItemLayout() {
        return R.layout.item_gallery_photo_violet;
    }

    @Override
    public Integer getLikesPlural() {
        // The int constants autobox to Integer, so these three getters never return null in this
        // theme.
        return R.plurals.LIKE;
    }

    @Override
    public Integer getCommentsPlural() {
        return R.plurals.COMMENT;
    }

    @Override
    public Integer getShareString() {
        return R.string.SHARE;
    }
}
