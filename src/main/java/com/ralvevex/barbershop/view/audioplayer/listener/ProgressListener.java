/*
 * Callback that receives playback progress as a single int.
 */
package com.ralvevex.barbershop.view.audioplayer.listener;

public interface ProgressListener {
	void onProgress(int progressPercent);
}
