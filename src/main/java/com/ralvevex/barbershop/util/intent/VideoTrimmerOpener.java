/*
 * Opens the video trimmer screen for a video URI and converts its result back into a file URI for
 * the listener. The trimmer is started with the request code given at construction, and the caller
 * must route that result code's data into extractVideoUri.
 */
package com.ralvevex.barbershop.util.intent;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ralvevex.barbershop.activity.VideoTrimmerActivity;

import java.io.File;

public final class VideoTrimmerOpener {

    private final int requestCode;

    public VideoTrimmerOpener(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void extractVideoUri(Intent data, ResourceUriListener resourceUriListener) {
        Uri videoData = data != null ? data.getData() : null;
        // Keeps only the path component of the returned URI. If the result has no data, new
        // File(null) throws NullPointerException.
        Uri photoUri = Uri.fromFile(new File(videoData != null ? videoData.getPath() : null));
        resourceUriListener.onResourceUri(photoUri);
    }

    public final void openTrimmer(Fragment fragment, Uri videoUri) {
        VideoTrimmerActivity.Companion.openTrimmerActivity(fragment, requestCode, videoUri);
    }

}
