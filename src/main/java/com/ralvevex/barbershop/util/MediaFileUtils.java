/*
 * Builds a timestamped file Uri under Paths.cameraDirPath for a new camera image; the File is only
 * named, not created on disk.
 */
package com.ralvevex.barbershop.util;

import android.net.Uri;

import com.ralvevex.barbershop.Paths;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MediaFileUtils {

    private static final int MEDIA_TYPE_IMAGE = 0;
    private static final int MEDIA_TYPE_VIDEO = 1;

    private MediaFileUtils() {
        // empty constructor to prevent creation of the instances.
    }

    public static Uri getOutputImageUri() {
        return Uri.fromFile(getOutputMediaFile(MEDIA_TYPE_IMAGE));
    }

    private static File getOutputMediaFile(int mediaType) {
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        File mediaFile;
        if (mediaType == MEDIA_TYPE_IMAGE) {
            // The directory path is joined directly to the name, so it must end with a separator.
            mediaFile = new File(Paths.cameraDirPath + "IMG_" + timeStamp + ".png");
        } else if (mediaType == MEDIA_TYPE_VIDEO) {
            mediaFile = new File(Paths.cameraDirPath + "VID_" + timeStamp + ".mp4");
        } else {
            return null;
        }
        return mediaFile;
    }
}
