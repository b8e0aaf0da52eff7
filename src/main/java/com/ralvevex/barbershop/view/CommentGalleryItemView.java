/*
 * Shows one album file as a rounded thumbnail inside a comment, with a play icon for videos and an
 * animated-like image exposed through AnimatedLikeProvider. The owner must call setMenuController
 * before bind, because bind reads the controller's image loader and throws an
 * uninitialized-property error when it is missing. bind stores the file and downloads a thumbnail.
 * Taps on the photo or the play icon later read the same stored file and controller through the
 * static accessors and ask the controller's MenuView to open the full image or video.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.album.MediaType;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.media.album.AlbumFilePreviewKt;
import com.ralvevex.barbershop.util.AnimatedLikeProvider;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.joooonho.SelectableRoundedImageView;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CommentGalleryItemView extends FrameLayout implements AnimatedLikeProvider {

    private final SelectableRoundedImageView photo;
    private final ImageView playIcon;
    private final ImageView animatedLikeView;
    /**
     * Null until bind runs; getGalleryItem throws rather than return null.
     */
    private AlbumFile galleryItem;
    /**
     * Set by setMenuController and read by bind and by both click listeners.
     */
    private MenuController menuController;

    @Override
    public ImageView getAnimatedLikeView() {
        return animatedLikeView;
    }

    public CommentGalleryItemView() {
        this(null, null, 0, 7, null);
    }

    public CommentGalleryItemView(@Nullable Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // requireNonNull throws NullPointerException for a null context before any layout is
        // inflated.
        super(Objects.requireNonNull(context), attrs, defStyleAttr);
        // inflate attaches the layout to this view, so the three lookups below search this view's
        // own children.
        View parentView = inflate(context, R.layout.content_comment_gallery_container, this);

        photo = parentView.findViewById(R.id.photo);
        playIcon = parentView.findViewById(R.id.play);
        animatedLikeView = parentView.findViewById(R.id.animated_like);
        photo.setOnClickListener(new OnClickListener() {

            public final void onClick(View v) {
                // A video opens through loadImageWithPlaceholder, with the preview image as
                // placeholder and the video url as target; any other type opens its file name
                // through loadImage.
                if (getGalleryItem(CommentGalleryItemView.this).getType() == MediaType.VIDEO) {
                    MenuView menuView = getMenuController(CommentGalleryItemView.this).getMenuView();
                    SelectableRoundedImageView photoView = getPhoto(CommentGalleryItemView.this);
                    String previewUrl = AlbumFilePreviewKt.getPreviewImage(getGalleryItem(CommentGalleryItemView.this));
                    String url = getUrl(getGalleryItem(CommentGalleryItemView.this));
                    // A null url raises NullPointerException here instead of passing null on to
                    // the menu view.
                    if (url != null) {
                        menuView.loadImageWithPlaceholder(photoView, previewUrl, url);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                } else {
                    MenuView menuView = getMenuController(CommentGalleryItemView.this).getMenuView();
                    SelectableRoundedImageView photoView = getPhoto(CommentGalleryItemView.this);
                    String url = getUrl(getGalleryItem(CommentGalleryItemView.this));
                    if (url != null) {
                        menuView.loadImage(photoView, url);
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }

            }
        });
        playIcon.setOnClickListener(new OnClickListener() {

            // A tap on the play icon always takes the video path, the same call the photo tap
            // makes for a video.
            public final void onClick(View it) {
                MenuView menuView = getMenuController(CommentGalleryItemView.this).getMenuView();
                SelectableRoundedImageView photoView = getPhoto(CommentGalleryItemView.this);
                String previewUrl = AlbumFilePreviewKt.getPreviewImage(getGalleryItem(CommentGalleryItemView.this));
                String url = getUrl(getGalleryItem(CommentGalleryItemView.this));
                if (url != null) {
                    menuView.loadImageWithPlaceholder(photoView, previewUrl, url);
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            }
        });
    }

    // Default-arguments constructor: set bits in mask mark parameters that take their default value.
    public CommentGalleryItemView(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // For example, mask 6 keeps context, replaces attrs with null and replaces defStyleAttr
        // with 0.
        this((mask & 1) != 0 ? null : context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public final void bind(@NonNull AlbumFile model) {
        this.galleryItem = model;
        AlbumFile item = this.galleryItem;
        if (item != null) {
            // visibleIf is given true only for VIDEO files; mask 14 leaves the three later
            // visibleIf parameters at their defaults.
            ViewKt.visibleIf$default(this.playIcon, item.getType() == MediaType.VIDEO, 0, null, null, 14, null);
            MenuController controller = this.menuController;
            if (controller != null) {
                ImageLoader imageLoader = controller.getImageLoader();
                SelectableRoundedImageView photoView = this.photo;
                // A video's thumbnail is its preview image rather than its video url, while other
                // files use their file name; image_placeholder is passed as the placeholder, and
                // mask 24 leaves the last two downloadImage parameters at their defaults.
                String url = item.getType() == MediaType.VIDEO ? AlbumFilePreviewKt.getPreviewImage(item) : getUrl(item);
                ImageLoader.DefaultImpls.downloadImage$default(imageLoader, photoView, url, R.drawable.image_placeholder, null, null, 24, null);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("menuController");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            throw null;
        }
    }

    public final void setMenuController(@NonNull MenuController menuController) {
        this.menuController = menuController;
    }

    /**
     * Throws if bind has not yet been called.
     */
    // A video plays from its video url; any other file is shown from its file name.
    private static String getUrl(AlbumFile item) {
        return item.getType() == MediaType.VIDEO ? item.getVideoUrl() : item.getFileName();
    }

    /**
     * Static accessor for the anonymous click listeners; it throws
     * UninitializedPropertyAccessException naming galleryItem when bind has not run.
     */
    public static final AlbumFile getGalleryItem(CommentGalleryItemView galleryItemView) {
        AlbumFile item = galleryItemView.galleryItem;
        if (item != null) {
            return item;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("galleryItem");
            throw null;
        }
    }

    public static final SelectableRoundedImageView getPhoto(CommentGalleryItemView galleryItemView) {
        return galleryItemView.photo;
    }

    /**
     * Throws UninitializedPropertyAccessException naming menuController when setMenuController has
     * not run.
     */
    public static final MenuController getMenuController(CommentGalleryItemView galleryItemView) {
        MenuController menuController = galleryItemView.menuController;
        if (menuController != null) {
            return menuController;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("menuController");
            throw null;
        }
    }
}
