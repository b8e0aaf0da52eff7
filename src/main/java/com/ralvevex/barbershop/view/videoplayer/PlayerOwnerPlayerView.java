/*
 * Owns a self-built ExoPlayer that plays progressive media from a path resolved through MediaUrls.
 * playUrl remembers the path. On detach the player is released; on the next attach a new one is
 * built and, if the view is visible, the remembered path is played again. The base class moves its
 * state listener from the released player to the new one inside setPlayer.
 */
package com.ralvevex.barbershop.view.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.ralvevex.barbershop.util.MediaUrls;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;

/**
 * Builds its own player and hands it to the base view at construction, and again, with the
 * last played url, when re-attached after a detach released the previous one.
 */
public final class PlayerOwnerPlayerView extends StyleablePlayerView {

    private final DefaultDataSourceFactory dataSourceFactory;
    private SimpleExoPlayer player;
    /**
     * Set on every detach and cleared once a replacement player is installed on the next attach.
     */
    private boolean released;
    /**
     * Last path given to playUrl; null until the first call, in which case a reattach builds a
     * player but plays nothing.
     */
    private String urlPath;

    public PlayerOwnerPlayerView(Context context) {
        this(context, null);
    }

    public PlayerOwnerPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerOwnerPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        player = new SimpleExoPlayer.Builder(context).setTrackSelector(new DefaultTrackSelector()).build();
        dataSourceFactory = new DefaultDataSourceFactory(context, Util.getUserAgent(context,
                context.getApplicationInfo().name));

        // Play-when-ready is set before prepare, so playback starts as soon as a prepared source
        // is ready.
        player.setPlayWhenReady(true);
        setPlayer(player);
    }

    public void playUrl(String urlPath) {
        if (urlPath == null) {
            throw new NullPointerException();
        }
        this.urlPath = urlPath;
        Uri uri = Uri.parse(MediaUrls.videoUrl(urlPath));

        MediaSource mediaSource = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(uri);
        player.prepare(mediaSource);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (released) {
            player = new SimpleExoPlayer.Builder(getContext()).setTrackSelector(new DefaultTrackSelector()).build();
            player.setPlayWhenReady(true);
            setPlayer(player);
            released = false;
            // A hidden view keeps its new player idle until playUrl is called again.
            if (urlPath != null && getVisibility() == VISIBLE) {
                playUrl(urlPath);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The base class removes its listener from this player before the player is released.
        super.onDetachedFromWindow();
        // This runs on every detach. A new player is built if the view is attached again.
        player.release();
        released = true;
    }
}
