/*
 * Drives the video area of a compact feed row. bind sizes the media container, styles the player
 * view, loads the thumbnail and stores the video URI, and setupPlayer later attaches a player and
 * prepares that URI. The player comes from outside: a row with no player shows its thumbnail and
 * play button, whose click asks the owner for one. Calls must come in this order, since
 * setupPlayer throws when bind has not yet set the URI.
 */
package com.ralvevex.barbershop.feed.holder;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.activity.menu.MenuView;
import com.ralvevex.barbershop.factory.base.FeedScreenFactory;
import com.ralvevex.barbershop.feed.FeedModel;
import com.ralvevex.barbershop.attachment2.ServerAttachment;
import com.ralvevex.barbershop.image.loader.ImageLoader;
import com.ralvevex.barbershop.util.MediaUrls;
import com.ralvevex.barbershop.util.media.PostTypeUtilsKt;
import com.ralvevex.barbershop.util.android.ViewKt;
import com.ralvevex.barbershop.view.feed.CompactFeedView;
import com.ralvevex.barbershop.view.feed.MediaLayoutKt;
import com.ralvevex.barbershop.view.videoplayer.StyleablePlayerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;

import com.google.android.exoplayer2.upstream.DataSource;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class VideoPlayerController {
    @NotNull
    private final MenuController menuController;
    /**
     * Set only by bind. setupPlayer reads it and fails while it is still null.
     */
    private Uri sourceUri;
    private FeedModel model;
    private final StyleablePlayerView videoView;
    private final ImageView thumbnailView;
    private final View mediaContainer;
    private final View thumbnailPlayButton;
    private final View openFullscreenButton;

    /**
     * Attaches the given player to the view even when it is null. With a player, the stored URI is
     * prepared as a progressive media source built from the given data source factory. The
     * thumbnail and play button are visible exactly when the player is null; for example, a null
     * player leaves both visible and prepares nothing.
     */
    public final void setupPlayer(@Nullable SimpleExoPlayer player, @NotNull DataSource.Factory dataSourceFactory, @NotNull Function1<? super Unit, Unit> playReqeustListener) {
        Intrinsics.checkParameterIsNotNull(dataSourceFactory, "dataSourceFactory");
        Intrinsics.checkParameterIsNotNull(playReqeustListener, "playReqeustListener");
        StyleablePlayerView videoSpv = this.videoView;
        Intrinsics.checkExpressionValueIsNotNull(videoSpv, "videoSpv");
        videoSpv.setPlayer(player);
        ProgressiveMediaSource.Factory mediaSourceFactory = new ProgressiveMediaSource.Factory(dataSourceFactory);
        Uri sourceUri = this.sourceUri;
        // Reaching here before bind throws an uninitialized property error naming source.
        if (sourceUri == null) {
            Intrinsics.throwUninitializedPropertyAccessException("source");
            throw null;
        }
        ProgressiveMediaSource mediaSource = mediaSourceFactory.createMediaSource(sourceUri);
        if (player != null) {
            player.prepare(mediaSource);
        }
        ImageView thumbnailIv = this.thumbnailView;
        Intrinsics.checkExpressionValueIsNotNull(thumbnailIv, "thumbnailIv");
        ViewKt.visibleIf$default(thumbnailIv, player == null, 0, null, null, 14, null);
        View thumbnailPlayBtn = this.thumbnailPlayButton;
        Intrinsics.checkExpressionValueIsNotNull(thumbnailPlayBtn, "thumbnailPlayBtn");
        ViewKt.visibleIf$default(thumbnailPlayBtn, player == null, 0, null, null, 14, null);
        this.thumbnailPlayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Asks the owner for the player; the feed hands it to this row.
                playReqeustListener.invoke(Unit.INSTANCE);
            }
        });
    }

    /**
     * Loads the first attachment's thumbnail, with its file name as the second source, through the
     * menu view. A post with no first attachment, or one without a file name, throws a
     * NullPointerException. A missing thumbnail alone is passed on as null.
     */
    public final void bindThumbnail(@NotNull FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        MenuView menuView = this.menuController.getMenuView();
        ImageView thumbnailIv = this.thumbnailView;
        Intrinsics.checkExpressionValueIsNotNull(thumbnailIv, "thumbnailIv");
        ServerAttachment firstAttachment = PostTypeUtilsKt.firstAttachment(model);
        String thumbnail = firstAttachment != null ? firstAttachment.getThumbnail() : null;
        // The first attachment is looked up a second time, and both lookups read the same model.
        ServerAttachment secondLookup = PostTypeUtilsKt.firstAttachment(model);
        String fileName;
        if (secondLookup != null) {
            fileName = secondLookup.getFileName();
        } else {
            fileName = null;
        }
        if (fileName == null) {
            Intrinsics.throwNpe();
            throw null;
        }
        menuView.loadImageWithPlaceholder(thumbnailIv, thumbnail, fileName);
    }

    public final void bind(@NotNull FeedModel model) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        View mediaContainer = this.mediaContainer;
        Intrinsics.checkExpressionValueIsNotNull(mediaContainer, "mediaContainer");
        // The aspect ratio comes from the model, so the container is resized on each bind before
        // any media loads.
        MediaLayoutKt.applyAspectRatio(mediaContainer, model);
        this.model = model;
        FeedScreenFactory feedScreenFactory = this.menuController.getFeedScreenFactory();
        StyleablePlayerView videoSpv = this.videoView;
        Intrinsics.checkExpressionValueIsNotNull(videoSpv, "videoSpv");
        Context context = videoSpv.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "videoSpv.context");
        // A fresh style from the factory is applied on every bind.
        this.videoView.setStyle(feedScreenFactory.createVideoPlayerView(this.menuController, context));
        ImageLoader imageLoader = this.menuController.getImageLoader();
        ImageView thumbnailIv = this.thumbnailView;
        Intrinsics.checkExpressionValueIsNotNull(thumbnailIv, "thumbnailIv");
        // The initial thumbnail comes from the post's first thumbnail.
        ImageLoader.DefaultImpls.downloadArtyGeekImage$default(imageLoader, thumbnailIv, PostTypeUtilsKt.firstThumbnail(model), null, null, null, 28, null);
        // A tap reloads the thumbnail through bindThumbnail for the model bound when this listener
        // was set.
        this.openFullscreenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                bindThumbnail(model);
            }
        });
        // The URI is built from the first file name via MediaUrls and kept for setupPlayer.
        // Preparing the media happens only there.
        Uri parse = Uri.parse(MediaUrls.videoUrl(PostTypeUtilsKt.firstFileName(model)));
        Intrinsics.checkExpressionValueIsNotNull(parse, "Uri.parse(videoUrl(model.firstFileName()))");
        this.sourceUri = parse;
    }

    /**
     * All views come from the compact feed view through unchecked lookups.
     */
    public VideoPlayerController(@NotNull MenuController menuController, @NotNull CompactFeedView root) {
        Intrinsics.checkParameterIsNotNull(menuController, "menuController");
        Intrinsics.checkParameterIsNotNull(root, "root");
        this.menuController = menuController;
        this.mediaContainer = root.findViewById(R.id.media_container);
        this.videoView = (StyleablePlayerView) root.findViewById(R.id.videoView);
        this.thumbnailView = (ImageView) root.findViewById(R.id.thumbnailView);
        this.thumbnailPlayButton = root.findViewById(R.id.thumbnailPlayButton);
        this.openFullscreenButton = root.findViewById(R.id.openFullscreenButton);
    }
}
