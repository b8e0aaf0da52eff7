/*
 * Periodic task that forwards the playback position to a progress listener on the main thread.
 * Each run checks isPlaying on the thread that calls it and, only while playing, posts a
 * PositionNotifier to the main Handler.
 */
package com.ralvevex.barbershop.view.audioplayer;

import android.os.Handler;
import android.os.Looper;

import com.ralvevex.barbershop.view.audioplayer.listener.ProgressListener;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProgressPoller implements Runnable {
   private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static final class Companion {
       private Companion() {
       }

       public Companion(DefaultConstructorMarker marker) {
          this();
       }
    }

    static {
        new ProgressPoller.Companion((DefaultConstructorMarker)null);
    }

    private final PlaybackInfo player;
    private final ProgressListener listener;

    public ProgressPoller(PlaybackInfo player, ProgressListener listener) {
        Intrinsics.checkNotNullParameter(player, "player");
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.player = player;
        this.listener = listener;
    }

    @Override
    public void run() {
        ProgressPoller.PositionNotifier positionNotifier = new ProgressPoller.PositionNotifier();
        if(this.player.isPlaying()) {
            mainHandler.post((Runnable)positionNotifier);
        }

    }

    private final class PositionNotifier implements Runnable {

        @Override
        public void run() {
            // The position is read when this task runs on the main thread, not at poll time, so it
            // can be slightly later than the tick.
            ProgressPoller.this.listener.onProgress(ProgressPoller.this.player.getCurrentPosition());
        }
    }
}
