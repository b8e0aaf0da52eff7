package com.ralvevex.barbershop.view.videoplayer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.ralvevex.barbershop.util.MediaUrls;
import com.google.android.exoplayer2.upstream.r_2;

import j.c.a.b.b1;
import j.c.a.b.c0;
import j.c.a.b.l1.q_2;
import j.c.a.b.n1.c;
import j.c.a.b.o1.h0;

/**
 * Builds its own player and hands it to the base view once, at construction.
 */
public final class PlayerOwnerPlayerView extends StyleablePlayerView {

    private final r_2 dataSourceFactory;
    private final b1 player;

    public PlayerOwnerPlayerView(Context context) {
        this(context, null);
    }

    public PlayerOwnerPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerOwnerPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        player = c0.a(context, new c());
        dataSourceFactory = new r_2(context, h0.a(context,
                context.getApplicationInfo().name));

        player.c(true);
        // This goes through StyleablePlayerView.setPlayer, which registers the play-button
        // listener.
        setPlayer(player);
    }

    public void playUrl(String urlPath) {
        // A null path is rejected before any URL is built.
        if (urlPath == null) {
            throw new NullPointerException();
        }
        // MediaUrls turns the path into a full video URL before parsing.
        Uri uri = Uri.parse(MediaUrls.videoUrl(urlPath));

        q_2 mediaSource = new q_2.b(dataSourceFactory).a(uri);
        player.a(mediaSource);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // This runs on every detach. The player field is final, so the same player is used if the
        // view is attached again.
        player.d();
    }
}
