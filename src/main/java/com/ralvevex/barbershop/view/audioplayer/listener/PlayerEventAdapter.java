/*
 * Lets audio player classes receive ExoPlayer events while overriding only the callbacks they care
 * about. Most callbacks do nothing. Those that take objects only reject a null argument through
 * Intrinsics, so an override that skips super also drops that check.
 */
package com.ralvevex.barbershop.view.audioplayer.listener;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import kotlin.jvm.internal.Intrinsics;

/**
 * Gives every Player.EventListener callback a default, so subclasses override only the events they handle.
 */
public abstract class PlayerEventAdapter implements Player.EventListener {

    @Override
    public void onSeekProcessed() {

    }

    @Override
    public void onLoadingChanged(boolean z) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // The error is checked for null and then dropped, so a subclass must override this to
        // react to playback failures.
        Intrinsics.checkNotNullParameter(error, "error");
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean z) {

    }

    /**
     * Unlike the empty callbacks, this one, onPlaybackSuppressionReasonChanged and the deprecated
     * onTimelineChanged(Timeline, Object, int) forward to the interface defaults.
     */
    @Override
    public void onIsPlayingChanged(boolean z) {
        Player.EventListener.super.onIsPlayingChanged(z);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        // New speed or pitch settings are ignored after the null check.
        Intrinsics.checkNotNullParameter(playbackParameters, "playbackParameters");
    }

    @Override
    public void onPositionDiscontinuity(int i) {

    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int i) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(i);
    }

    @Deprecated
    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int i) {
        Player.EventListener.super.onTimelineChanged(timeline, manifest, i);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        // Both track arguments must be non-null; track changes are otherwise ignored.
        Intrinsics.checkNotNullParameter(trackGroups, "trackGroups");
        Intrinsics.checkNotNullParameter(trackSelections, "trackSelections");
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int i) {
        // This non-deprecated timeline callback only checks that the timeline is non-null.
        Intrinsics.checkNotNullParameter(timeline, "timeline");
    }

    @Override
    public void onRepeatModeChanged(int i) {

    }
}
