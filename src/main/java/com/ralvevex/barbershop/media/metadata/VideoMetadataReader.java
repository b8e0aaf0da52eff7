/*
 * Reads an integer metadata value, here the video's duration, from a file path with Android's
 * MediaMetadataRetriever. The constructor is private, so callers go through the static instance.
 */
package com.ralvevex.barbershop.media.metadata;

import android.media.MediaMetadataRetriever;
import kotlin.jvm.internal.Intrinsics;


public final class VideoMetadataReader {

    /**
     * Returns 0 when the file has no duration entry.
     */
    public final int getDuration(String videoPath) {
        Intrinsics.checkNotNullParameter(videoPath, "videoPath");
        // 9 is the duration key of MediaMetadataRetriever
        return extractIntMetadata(videoPath, 9, 0);
    }

    public static final VideoMetadataReader instance = new VideoMetadataReader();

    private VideoMetadataReader() {
    }

    /**
     * Returns defValue when the key has no value. Any exception from setDataSource or parseInt
     * reaches the caller, but only after the finally block has released the retriever.
     */
    private final int extractIntMetadata(String path, int metadataCode, int defValue) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int value = defValue;
        try {
            retriever.setDataSource(path);
            String metadata = retriever.extractMetadata(metadataCode);
            if (metadata != null) {
                value = Integer.parseInt(metadata);
            }
        } finally {
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                // Declared since API 33; the value is already read, so it is still returned.
            }
        }
        return value;
    }

}
