/*
 * Main-thread task that tells one weakly held listener playback is ready, and does nothing if that
 * listener has been collected.
 */
package com.ralvevex.barbershop.view.audioplayer;

import java.lang.ref.WeakReference;

import com.ralvevex.barbershop.view.audioplayer.listener.PlaybackEventListener;

final class ReadyNotifier implements Runnable {
   final WeakReference reference;

   ReadyNotifier(WeakReference reference) {
      this.reference = reference;
   }

   @Override
   public final void run() {
      PlaybackEventListener listener = (PlaybackEventListener)this.reference.get();
      if(listener != null) {
         listener.onPlaybackEvent();
      }

   }
}
