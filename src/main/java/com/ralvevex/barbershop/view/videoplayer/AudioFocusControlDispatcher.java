/*
 * Control dispatcher that ties play and pause commands to audio focus: a play request asks for
 * focus unless it is already held, and a pause gives focus up. The focus listener marks focus as
 * held on a gain and pauses the view's current player on a permanent loss. Other focus changes
 * fall through the switch and are ignored.
 */
package com.ralvevex.barbershop.view.videoplayer;

import android.media.AudioManager;

import com.ralvevex.barbershop.util.AudioFocusHelper;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class AudioFocusControlDispatcher extends DefaultControlDispatcher {

    private final PlayerView playerView;
    private final Function1<Integer, Unit> audioFocusListener;

    public AudioFocusControlDispatcher(PlayerView playerView) {
        super();
        this.playerView = playerView;
        // Created once per dispatcher, so the same listener instance is passed to both the request
        // and the abandon call.
        audioFocusListener = new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer focusChange) {
                switch (focusChange) {
                    case AudioManager.AUDIOFOCUS_GAIN:
                        hasAudioFocus = true;
                        break;
                    case AudioManager.AUDIOFOCUS_LOSS:
                        Player player = playerView.getPlayer();
                        if (player != null) {
                            // On permanent loss the player is paused through dispatchSetPlayWhenReady, which also
                            // abandons focus.
                            dispatchSetPlayWhenReady(player, false);
                            hasAudioFocus = false;
                        }
                        break;
                }
                return Unit.INSTANCE;
            }
        };
    }

    @Override
    public boolean dispatchSetPlayWhenReady(Player player, boolean playWhenReady) {
        if (playWhenReady) {
            // The flag turns true only in the listener on AUDIOFOCUS_GAIN, so until that arrives
            // every play request asks for focus again.
            if (!hasAudioFocus) {
                AudioFocusHelper.requestAudioFocus(playerView.getContext(), audioFocusListener);
            }
        } else {
            AudioFocusHelper.abandonAudioFocus(playerView.getContext(), audioFocusListener);
            hasAudioFocus = false;
        }

        return super.dispatchSetPlayWhenReady(player, playWhenReady);
    }

    /**
     * Static, so one flag is shared by every dispatcher in the process rather than kept per player
     * view.
     */
    private static boolean hasAudioFocus = false;
}
