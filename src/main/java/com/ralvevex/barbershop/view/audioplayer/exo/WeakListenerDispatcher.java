/*
 * Fans one progress value out to each listener still reachable, without holding listeners strongly
 * itself.
 */
package com.ralvevex.barbershop.view.audioplayer.exo;

import com.ralvevex.barbershop.view.audioplayer.listener.ProgressListener;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class WeakListenerDispatcher implements ProgressListener {

	private final List<WeakReference<ProgressListener>> listeners;

	public WeakListenerDispatcher(List<WeakReference<ProgressListener>> listeners) {
		Intrinsics.checkNotNullParameter(listeners, "listeners");
		// The list is kept as given, so entries its owner adds or removes later are seen by the
		// next dispatch.
		this.listeners = listeners;
	}

	@Override
	public void onProgress(int progressPercent) {
		Iterator<WeakReference<ProgressListener>> iterator = listeners.iterator();
		while (iterator.hasNext()) {
			ProgressListener listener = iterator.next().get();
			// A cleared reference yields null and is skipped, but it stays in the list.
			if (listener != null) {
				listener.onProgress(progressPercent);
			}
		}
	}

}
