/*
 * Supplies the blueberry look of the gallery to code written against GalleryScreenFactory:
 * fragments for albums, files, comments and paging through items, plus layout, drawable, plural
 * and string resource ids. The resource getters return constants. The fragment creators forward
 * their arguments to companion or factory newInstance builders, and the class keeps no state. The
 * player style is built the same way as in the feed factory, from the activity component's brand
 * colour, a grey time bar colour and a scrubber drawable that must load.
 */
package com.ralvevex.barbershop.blueberry.factory;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.fragment.comments.BlueberryCommentsFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.BlueberryGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.BlueberryGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.GalleryPagerFragmentEssential;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class BlueberryGalleryViewFactory extends GalleryScreenFactory {
    @Override
    public BlueberryGalleryAlbumsFragment createPagerFragment() {
        return BlueberryGalleryAlbumsFragment.Companion.newInstance();
    }

    @Override
    public int getCommentsIcon() {
        // Returns a constant drawable resource id for the comments icon.
        return R.drawable.ic_gallery_blueberry_comments;
    }

    @Override
    public BlueberryGalleryFilesFragment createFilesFragment(Album album) {
        // album is forwarded without a null check, unlike the arguments of the comments and pager
        // creators.
        return BlueberryGalleryFilesFragment.Companion.newInstance(album);
    }

    @Override
    public BlueberryCommentsFragment createCommentsFragment(AlbumFile galleryItem) {
        Intrinsics.checkParameterIsNotNull(galleryItem, "galleryItem");
        // Builds the comments fragment for a single gallery item rather than for a feed post.
        return BlueberryCommentsFragment.Companion.forGalleryItem(galleryItem);
    }

    @Override
    public GalleryPagerFragmentEssential createGalleryPagerFragment(List<AlbumFile> items, int position) {
        Intrinsics.checkParameterIsNotNull(items, "items");
        // Only the list reference is checked. Its contents and whether position falls inside it
        // are left to the pager fragment.
        return GalleryPagerFragmentEssential.factory.newInstance(items, position);
    }

    @Override
    public Integer getCommentsPlural() {
        // This getter and the likes and share getters return a boxed Integer, and here each
        // returns a non-null resource id.
        return R.plurals.COMMENT;
    }

    @Override
    public int getPhotoItemLayout() {
        return R.layout.item_gallery_photo_blueberry;
    }

    @Override
    public int getAlbumItemLayout() {
        return R.layout.item_gallery_album_blueberry;
    }

    @Override
    public Integer getLikesPlural() {
        return R.plurals.LIKE;
    }

    @Override
    public Integer getShareString() {
        return R.string.SHARE;
    }

    @Override
    public PlayerStyle createPlayerStyle(ActivityComponent baseContract, Context context) {
        Intrinsics.checkParameterIsNotNull(baseContract, "baseContract");
        Intrinsics.checkParameterIsNotNull(context, "context");
        // Follows the same three steps as the feed factory's createVideoPlayerView: brand colour,
        // grey time bar colour, scrubber drawable.
        int brandColor = baseContract.getBrandColor();
        int timeBarColor = ContextCompat.getColor(context, R.color.text_grey_500);
        Drawable scrubberDrawable = ContextCompat.getDrawable(context, R.drawable.semi_transparent_time_bar_scrubber);
        // The scrubber drawable is required
        if (scrubberDrawable == null) {
            // Always throws a NullPointerException when the scrubber resource cannot be loaded.
            // The throw null that follows only ends the branch for the Java compiler.
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkExpressionValueIsNotNull(scrubberDrawable, "ContextCompat.getDrawabl\u2026rent_time_bar_scrubber)!!");
        // Arguments go in the order brand colour, time bar colour, scrubber, the same as in the
        // feed factory.
        return new PlayerStyle(
                brandColor,
                timeBarColor,
                scrubberDrawable
        );
    }
}
