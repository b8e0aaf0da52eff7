/*
 * Callback told which PlaybackAction the player state has moved to.
 */
package com.ralvevex.barbershop.view.audioplayer.listener;

import com.ralvevex.barbershop.view.audioplayer.PlaybackAction;

public interface PlayerStateListener {
	void onStateChanged(PlaybackAction playbackAction);
}
