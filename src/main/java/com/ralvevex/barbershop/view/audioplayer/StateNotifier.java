/*
 * Main-thread task that delivers one PlaybackAction to a weakly held state listener, skipping it
 * if collected.
 */
package com.ralvevex.barbershop.view.audioplayer;

import java.lang.ref.WeakReference;

import com.ralvevex.barbershop.view.audioplayer.listener.PlayerStateListener;

final class StateNotifier implements Runnable {
    final WeakReference reference;
    /**
     * Fixed when posted, so the listener gets the action as of posting even if the state changed
     * before the task ran.
     */
    final PlaybackAction action;

    StateNotifier(WeakReference reference, PlaybackAction action) {
        this.reference = reference;
        this.action = action;
    }

    @Override
    public final void run() {
        PlayerStateListener listener = (PlayerStateListener) this.reference.get();
        if (listener != null) {
            listener.onStateChanged(this.action);
        }
    }
}
