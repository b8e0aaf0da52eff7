/*
 * Abstract factory for the photo gallery. It builds the album files fragment, a pager over a list
 * of AlbumFile and a comments fragment per file. It also supplies string, plural, layout and icon
 * resource ids. The class keeps no state.
 */
package com.ralvevex.barbershop.factory.base;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.fragment.comments.BaseCommentsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.BaseGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.BaseGalleryPagerFragment;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import java.util.List;

public abstract class GalleryScreenFactory {

    public abstract Integer getShareString();

    /**
     * Boxed, like the share string and the comments plural, so it may return null and callers
     * must check before using it.
     */
    public abstract Integer getLikesPlural();

    public abstract Integer getCommentsPlural();

    public abstract BaseGalleryFilesFragment createFilesFragment(Album album);

    /**
     * Takes the AlbumFile list with an int startPage.
     */
    public abstract BaseGalleryPagerFragment createGalleryPagerFragment(List<AlbumFile> container, int startPage);

    /**
     * Has the same parameters and return type as the feed factory's createVideoPlayerView.
     */
    public abstract PlayerStyle createPlayerStyle(ActivityComponent component, Context context);

    /**
     * Returns a plain androidx Fragment, not one of the Base fragment types.
     */
    public abstract Fragment createPagerFragment();

    public abstract BaseCommentsFragment createCommentsFragment(AlbumFile file);

    /**
     * Unlike the boxed getters above, the layout and icon getters return primitive ints, so they
     * cannot return null.
     */
    public abstract int getAlbumItemLayout();

    public abstract int getPhotoItemLayout();

    public abstract int getCommentsIcon();
}
