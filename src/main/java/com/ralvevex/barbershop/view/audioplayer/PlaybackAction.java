/*
 * Events AbstractAudioPlayer sends to state listeners when playback changes.
 */
package com.ralvevex.barbershop.view.audioplayer;

public enum PlaybackAction {
   PLAY,
   PAUSE,
   STOP
}
