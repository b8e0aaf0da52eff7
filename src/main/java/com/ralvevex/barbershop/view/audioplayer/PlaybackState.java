/*
 * Three playback states; unlike PlaybackAction it has no STOP value.
 */
package com.ralvevex.barbershop.view.audioplayer;

public enum PlaybackState {
    NONE,
    PLAY,
    PAUSE
}
