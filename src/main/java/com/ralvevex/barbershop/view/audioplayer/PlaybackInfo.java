/*
 * Minimal read-only player view that ProgressPoller polls each tick.
 */
package com.ralvevex.barbershop.view.audioplayer;

public interface PlaybackInfo {
   boolean isPlaying();

   int getCurrentPosition();
}
