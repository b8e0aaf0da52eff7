/*
 * Supplies the gallery's substance-themed screens: the album list, the files of one album, a pager
 * over a list of files, and comments on one file, each built by passing arguments to that
 * fragment's newInstance. It also sets the video player style, the comments icon and the item
 * layouts, and supplies no share or plural text because those getters return null. No state is
 * held between calls.
 */
package com.ralvevex.barbershop.factory.substance;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.injection.ActivityComponent;
import com.ralvevex.barbershop.factory.base.GalleryScreenFactory;
import com.ralvevex.barbershop.album.Album;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.fragment.comments.SubstanceCommentsFragment;
import com.ralvevex.barbershop.fragment.gallery.albums.SubstanceGalleryAlbumsFragment;
import com.ralvevex.barbershop.fragment.gallery.items.SubstanceGalleryFilesFragment;
import com.ralvevex.barbershop.fragment.gallery.pager.GalleryPagerFragmentSubstance;
import com.ralvevex.barbershop.view.videoplayer.PlayerStyle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SubstanceGalleryScreenFactory extends GalleryScreenFactory {

	@Override
	@NotNull
	public SubstanceCommentsFragment createCommentsFragment(@NotNull AlbumFile galleryItem) {
		Intrinsics.checkParameterIsNotNull(galleryItem, "galleryItem");
		return SubstanceCommentsFragment.Companion.newInstance(galleryItem);
	}

	@Override
	@NotNull
	public SubstanceGalleryAlbumsFragment createPagerFragment() {
		return SubstanceGalleryAlbumsFragment.Companion.newInstance();
	}

	@Override
	@NotNull
	public SubstanceGalleryFilesFragment createFilesFragment(@Nullable Album item) {
		// item is nullable and is passed on unchecked, so the files fragment decides how it
		// handles a null album.
		return SubstanceGalleryFilesFragment.Companion.newInstance(item);
	}

	@Override
	@NotNull
	public GalleryPagerFragmentSubstance createGalleryPagerFragment(@NotNull List<AlbumFile> items, int position) {
		// Only items is null-checked; position is passed on with no range check against the list.
		Intrinsics.checkParameterIsNotNull(items, "items");
		return GalleryPagerFragmentSubstance.factory.newInstance(items, position);
	}

	@Override
	@NotNull
	public PlayerStyle createPlayerStyle(@NotNull ActivityComponent baseContract, @NotNull Context context) {
		Intrinsics.checkParameterIsNotNull(baseContract, "baseContract");
		Intrinsics.checkParameterIsNotNull(context, "context");
		int activeTrack = baseContract.getBrandColor();
		int passiveTrack = ContextCompat.getColor(context, R.color.text_grey_500);
		Drawable scrubber = ContextCompat.getDrawable(context, R.drawable.semi_transparent_time_bar_scrubber);
		if (scrubber == null) {
			// As in the feed factory, a missing scrubber drawable ends in a NullPointerException
			// instead of a style without one.
			throw null;
		} else {
			return new PlayerStyle(activeTrack, passiveTrack, scrubber);
		}
	}

	@Override
	@Nullable
	public Integer getShareString() {
		// These getters return nullable resource ids; null here, and in the two getters below,
		// means that no string or plural resource is supplied.
		return null;
	}

	@Override
	@Nullable
	public Integer getCommentsPlural() {
		return null;
	}

	@Override
	@Nullable
	public Integer getLikesPlural() {
		return null;
	}

	@Override
	public int getCommentsIcon() {
		return R.drawable.ic_gallery_substance_comments;
	}

	@Override
	public int getPhotoItemLayout() {
		return R.layout.item_gallery_photo_substance;
	}

	@Override
	public int getAlbumItemLayout() {
		return R.layout.item_gallery_album_substance;
	}

}
