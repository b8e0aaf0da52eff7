/*
 * Single entry point a fragment uses for picking images, videos and files. Each with*Listener call
 * enables one media type by creating its picker with a fixed request code. Calls for types that
 * were never enabled do nothing. The fragment must forward its permission results, activity
 * results and saved state here. onActivityResult then routes successful results by request code to
 * the matching picker, which passes the final URI to the registered listener.
 */
package com.ralvevex.barbershop.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import java.util.Objects;

public final class PickerCoordinator {

    /**
     * Each request code must differ, because onActivityResult tells the pickers apart only by this
     * number.
     */
    private static final int IMAGE_REQUEST = 0;
    private static final int VIDEO_REQUEST = 1;
    private static final int TRIM_VIDEO_REQUEST = 2;
    private static final int FILE_REQUEST = 3;

    private ImagePicker imagePicker;
    private VideoPicker videoPicker;
    private VideoTrimmerOpener tirmVideoOpener;
    private FileResultHandler fileResultHandler;
    private ResourceUriListener imageListener;
    private ResourceUriListener videoListener;
    private ResourceUriListener fileListener;

    public final PickerCoordinator withImageListener(ResourceUriListener imageListener) {
        this.imageListener = imageListener;
        this.imagePicker = new ImagePicker(IMAGE_REQUEST);
        return this;
    }

    public final PickerCoordinator withVideoListener(ResourceUriListener videoListener) {
        this.videoListener = videoListener;
        this.tirmVideoOpener = new VideoTrimmerOpener(TRIM_VIDEO_REQUEST);
        // The video picker shares this trimmer opener, so videos that are too long go to the
        // trimmer. The trimmer's result then comes back under TRIM_VIDEO_REQUEST.
        this.videoPicker = new VideoPicker(VIDEO_REQUEST, Objects.requireNonNull(this.tirmVideoOpener));
        return this;
    }

    public final PickerCoordinator withFileListener(ResourceUriListener fileListener) {
        this.fileListener = fileListener;
        // The handler launches the document pick and processes its FILE_REQUEST result.
        this.fileResultHandler = new FileResultHandler(FILE_REQUEST);
        return this;
    }

    /**
     * Only the image picker holds state worth keeping, namely the pending camera output URI.
     */
    public final void saveState(Bundle outState) {
        if (imagePicker != null) {
            imagePicker.saveState(outState);
        }
    }

    public final void restoreState(Bundle savedInstanceState) {
        if (imagePicker != null) {
            imagePicker.restoreState(savedInstanceState);
        }
    }

    /**
     * Every permission result goes to both pickers; each forwards it only if it still holds a
     * pending request.
     */
    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        if (imagePicker != null) {
            imagePicker.onPermissionsResult(requestCode, grantResults);
        }
        if (videoPicker != null) {
            videoPicker.onPermissionsResult(requestCode, grantResults);
        }
    }

    public final void takePhoto(Fragment fragment) {
        if (imagePicker != null) {
            imagePicker.takePhoto(fragment);
        }
    }

    public final void pickImage(Fragment fragment) {
        if (imagePicker != null) {
            imagePicker.pickImage(fragment);
        }
    }

    public final void takeVideo(Fragment fragment) {
        if (videoPicker != null) {
            videoPicker.takeVideo(fragment);
        }
    }

    public final void pickVideo(Fragment fragment) {
        if (videoPicker != null) {
            videoPicker.pickVideo(fragment);
        }
    }

    public final void pickFile(Fragment fragment) {
        if (fileResultHandler != null) {
            fileResultHandler.pickFile(fragment);
        }
    }

    public final void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Only successful results are dispatched. A cancel matters only for the image picker, and
        // any other result code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case IMAGE_REQUEST:
                        if (imagePicker != null) {
                            // Each listener is set together with its picker, so it is non-null
                            // whenever the picker exists.
                            imagePicker.handleResult(fragment, data, Objects.requireNonNull(imageListener));
                        }
                        break;
                    case VIDEO_REQUEST:
                        if (videoPicker != null) {
                            videoPicker.handleResult(fragment, data, Objects.requireNonNull(videoListener));
                        }
                        break;
                    case TRIM_VIDEO_REQUEST:
                        if (tirmVideoOpener != null) {
                            // Trimmed videos are reported to the same video listener as short
                            // videos that skip the trimmer.
                            tirmVideoOpener.extractVideoUri(data, Objects.requireNonNull(videoListener));
                        }
                        break;
                    case FILE_REQUEST:
                        if (fileResultHandler != null) {
                            // Throws NullPointerException if the fragment has been detached before
                            // the result arrives.
                            Context context = Objects.requireNonNull(fragment.getContext());
                            fileResultHandler.handlePickedFile(context, data, Objects.requireNonNull(fileListener));
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                // A cancelled capture drops the prepared photo URI so that a later image result
                // does not pick it up.
                if (requestCode == IMAGE_REQUEST && imagePicker != null) {
                    imagePicker.clearPhotoUri();
                }
                break;
        }
    }

}
