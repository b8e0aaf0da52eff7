/*
 * Callback for a single playback event that carries no data.
 */
package com.ralvevex.barbershop.view.audioplayer.listener;

public interface PlaybackEventListener {
	void onPlaybackEvent();
}
