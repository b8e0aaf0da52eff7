/*
 * Shows one album file full-screen as a zoomable image, an inline video player or a hosted video
 * view, depending on its media type. The constructor wires zoom changes to onImageZoomListener and
 * styles the player through the gallery screen factory. Bind shows only the view that matches the
 * type, starts the matching load and reports progress through onImageLoadedListener. That listener
 * can fire more than once per bind, because every bind schedules a delayed fallback call in
 * addition to the per-type reports.
 */
package com.ralvevex.barbershop.album.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.album.MediaType;
import com.ralvevex.barbershop.media.album.AlbumFile;
import com.ralvevex.barbershop.media.album.AlbumFilePreviewKt;
import com.ralvevex.barbershop.attachment.AttachmentType;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.TouchImageView;
import com.ralvevex.barbershop.view.VideoHostingView;
import com.ralvevex.barbershop.view.videoplayer.PlayerOwnerPlayerView;

import com.google.android.exoplayer2.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

public final class MediaViewHolder extends RecyclerView.ViewHolder {
    
    private final MenuController menuController;
    private final Function1<Boolean, Unit> onImageZoomListener;
    private final Function1<Boolean, Unit> onImageLoadedListener;
    private final TouchImageView touchImage;
    private final PlayerOwnerPlayerView videoView;
    private final VideoHostingView videoHostingView;
    
    public MediaViewHolder(View root, MenuController menuController, Function1<? super Boolean, Unit> onImageZoomListener,
            Function1<? super Boolean, Unit> onImageLoadedListener) {
        super(root);

        this.menuController = menuController;
        this.onImageZoomListener = (Function1<Boolean, Unit>) onImageZoomListener;
        this.onImageLoadedListener = (Function1<Boolean, Unit>) onImageLoadedListener;
        touchImage = root.findViewById(R.id.touchImage);
        videoView = root.findViewById(R.id.video_view);
        videoHostingView = root.findViewById(R.id.videoHostingView);

        // Every touch change reports whether the image is now zoomed.
        touchImage.setOnTouchImageViewListener(new TouchImageView.OnTouchImageViewListener() {
            @Override
            public void onTouchChanged() {
                onImageZoomListener.invoke(touchImage.isZoomed());
            }
        });

        videoView.setStyle(menuController.getGalleryScreenFactory().createPlayerStyle(menuController, menuController.getActivity()));
    }

    public final void bind(final AlbumFile item) {
        // The transition name equals the preview image string, matching the thumbnail in
        // AlbumPreviewViewHolder so the same file pairs up across both screens.
        touchImage.setTransitionName(AlbumFilePreviewKt.getPreviewImage(item));

        // Visibility is set before the null check, so a null type hides all three views.
        ViewKt.visibleIf$default(touchImage, item.getType() == MediaType.IMAGE, 0, null, null, 14, null);
        ViewKt.visibleIf$default(videoView, item.getType() == MediaType.VIDEO, 0, null, null, 14, null);
        ViewKt.visibleIf$default(videoHostingView, item.getType() == MediaType.URL, 0, null, null, 14, null);

        if (item.getType() == null) {
            Timber.e("Unexpected item.type=" + item.getType());
        } else {
            switch(item.getType()) {
                case VIDEO: {
                    videoView.playUrl(item.getVideoUrl());
                    Player vp = videoView.getPlayer();
                    if (vp != null) {
                        // The listener reports loaded on any player state change, whatever
                        // playWhenReady or playbackState hold; when there is no player, only the
                        // delayed fallback reports.
                        vp.addListener(new Player.EventListener() {
                            @Override
                            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                                onImageLoadedListener.invoke(true);
                            }
                        });
                    }
                    break;
                }
                case IMAGE: {
                    // Zoom is reset first, so a recycled holder does not keep the previous image's
                    // zoom.
                    touchImage.resetZoom();
                    menuController.getImageLoader().downloadArtyGeekImage(
                            touchImage,
                            AlbumFilePreviewKt.getPreviewImage(item),
                            null, null, new Function1<Boolean, Unit>() {
                                @Override
                                public Unit invoke(Boolean isLoaded) {
                                    onImageLoadedListener.invoke(true);
                                    return Unit.INSTANCE;
                                }
                            });
                    break;
                }
                case URL: {
                    videoHostingView.loadVideo(item.getLink(), AttachmentType.YOUTUBE);
                    // Hosted videos are reported as loaded right after loadVideo is called,
                    // without waiting for the video itself.
                    onImageLoadedListener.invoke(true);
                    break;
                }
                default : {
                    Timber.e("Unexpected item.type=" + item.getType());
                    break;
                }
            }
        }

        // Reports the item as loaded even if no load callback arrives
        touchImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                onImageLoadedListener.invoke(true);
            }
        }, DELAY_IN_MS);
    }
    
    /**
     * This is the fallback delay: 5000 ms after each bind, onImageLoadedListener receives true
     * even if a per-type report already arrived.
     */
    private static final long DELAY_IN_MS = 5000;

}
