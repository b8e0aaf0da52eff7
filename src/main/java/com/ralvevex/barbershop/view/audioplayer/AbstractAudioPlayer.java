/*
 * Base for ExoPlayer-backed audio players that turns player callbacks into main-thread
 * notifications. Subclasses supply the player and build a MediaSource; setSource parses a string
 * into a Uri, and prepare starts playback at once. onPlayerStateChanged posts ready and
 * play/pause/stop actions to weakly held listeners, and while playing, a single-thread executor
 * runs a ProgressPoller every 50 ms. stop ends polling and releases the player.
 */
package com.ralvevex.barbershop.view.audioplayer;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.ralvevex.barbershop.view.audioplayer.exo.WeakListenerDispatcher;
import com.ralvevex.barbershop.view.audioplayer.listener.PlaybackEventListener;
import com.ralvevex.barbershop.view.audioplayer.listener.PlayerEventAdapter;
import com.ralvevex.barbershop.view.audioplayer.listener.PlayerStateListener;
import com.ralvevex.barbershop.view.audioplayer.listener.ProgressListener;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.internal.Intrinsics;


public abstract class AbstractAudioPlayer extends PlayerEventAdapter implements PlaybackInfo {

    /**
     * Shared by every instance, so each notification runs on the main thread whichever thread
     * reports the player state.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Held weakly, so a collected listener is skipped at delivery rather than kept alive by the
     * player.
     */
    private final List<WeakReference<PlayerStateListener>> stateListeners = new ArrayList<>();

    private final List<WeakReference<ProgressListener>> progressListeners = new ArrayList<>();
    /**
     * Built once over the progressListeners list itself and handed to every poller.
     */
    private final ProgressListener defaultProgressListener = new WeakListenerDispatcher(progressListeners);
    private final List<WeakReference<PlaybackEventListener>> readyListeners = new ArrayList<>();

    private ScheduledFuture<?> progressFuture;
    private volatile boolean ready;

    protected abstract SimpleExoPlayer getPlayer();

    protected abstract MediaSource createSource(Uri uri);

    public void addReadyListener(PlaybackEventListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        readyListeners.add(new WeakReference<>(listener));
    }

    public void addProgressListener(ProgressListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        progressListeners.add(new WeakReference<>(listener));
    }

    public void setSource(String source) {
        Intrinsics.checkNotNullParameter(source, "source");
        Uri uri = Uri.parse(source);
        Intrinsics.checkNotNullExpressionValue((Object) uri, "uri");
        prepare(uri);
    }

    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isPlaying() {
        return getPlayer().getPlayWhenReady();
    }

    @Override
    public int getCurrentPosition() {
        // Positions and durations are milliseconds narrowed from ExoPlayer's long to int.
        return (int) getPlayer().getCurrentPosition();
    }

    public int getDuration() {
        return (int) getPlayer().getDuration();
    }

    public void stop() {
        // Cancels without interrupting a tick already running, then shuts down the executor, which
        // accepts no new tasks afterwards, and releases the player.
        if (progressFuture != null) {
            progressFuture.cancel(false);
            progressFuture = null;
        }
        executor.shutdown();
        getPlayer().release();
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 3: ready, 4: ended
        if (playbackState == 3) {
            // Ended returns early, so it neither starts nor stops progress polling.
            notifyReady();
        } else if (playbackState == 4) {
            notifyStateChanged(PlaybackAction.STOP);
            return;
        }
        // Every state except ended, including ready, falls through to here; at 50 ms per tick the
        // poller reports about 20 positions a second.
        if (playWhenReady) {
            notifyStateChanged(PlaybackAction.PLAY);
            // Schedule a new poller only when none is running.
            if (progressFuture == null || progressFuture.isDone()) {
                progressFuture = executor.scheduleAtFixedRate(createProgressTask(), 50, 50, TimeUnit.MILLISECONDS);
            }
        } else if (!playWhenReady) {
            notifyStateChanged(PlaybackAction.PAUSE);
            // Pausing cancels and clears the poller, so the next play schedules a fresh one.
            if (progressFuture != null && !progressFuture.isDone()) {
                if (progressFuture != null) {
                    progressFuture.cancel(false);
                }
                progressFuture = null;
            }
        }
    }

    public void prepare(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        SimpleExoPlayer player = getPlayer();
        MediaSource mediaSource = createSource(uri);
        // When createSource returns null nothing is prepared, but play-when-ready is still set to
        // true.
        if (mediaSource != null) {
            player.prepare(mediaSource);
        }
        player.setPlayWhenReady(true);
    }

    public void removeProgressListener(ProgressListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        Iterator<WeakReference<ProgressListener>> iterator = progressListeners.iterator();
        while (iterator.hasNext()) {
            // Matches by identity and removes every matching entry, so a listener added twice is
            // fully removed; cleared references never match because listener is non-null.
            ProgressListener l = iterator.next().get();
            if (l == listener) {
                iterator.remove();
            }
        }
    }

    private void notifyStateChanged(final PlaybackAction action) {
        // Posts one task per listener, and each task resolves its weak reference only when it
        // runs.
        for (final WeakReference<PlayerStateListener> stateListener : stateListeners) {
            mainHandler.post(new StateNotifier(stateListener, action));
        }
    }

    private void notifyReady() {
        for (final WeakReference<PlaybackEventListener> readyListener : readyListeners) {
            mainHandler.post(new ReadyNotifier(readyListener));
        }
    }

    private Runnable createProgressTask() {
        return new ProgressPoller(this, defaultProgressListener);
    }

}
