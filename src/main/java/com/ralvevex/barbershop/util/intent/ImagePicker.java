/*
 * Gets an image from the gallery or the camera and delivers it to a listener as a file URI. Each
 * action first obtains the permission it needs (storage or camera) through a permission requester
 * held in the own field. Once the permission is granted, it launches the chooser under this
 * picker's request code. For camera capture, the output URI is created before launch and kept in
 * photoUri, which saveState and restoreState carry across recreation. handleResult saves the
 * result to a file, reports its resolved path, and then clears that URI.
 */
package com.ralvevex.barbershop.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.FilePathUtils;
import com.ralvevex.barbershop.util.MediaFileUtils;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;

import java.io.File;

public final class ImagePicker {

    private static final String PHOTO_URI_EXTRA = "PHOTO_URI_EXTRA";

    /**
     * The requester for the permission prompt started most recently; each pick or capture replaces
     * it, so only that prompt receives permission results.
     */
    private PermissionRequester own;
    private Uri photoUri;
    private final int requestCode;

    public ImagePicker(int requestCode) {
        this.requestCode = requestCode;
    }

    public final void pickImage(Fragment fragment) {
        Context context = fragment.getContext();
        if (context != null) {
            Intent galleryIntent = ImageIntentsKt.createPickChooser(context);
            openGallery(fragment, galleryIntent);
        }
    }

    public final void takePhoto(Fragment fragment) {
        // Stored in the field so that handleResult, and saveState while the camera is open, can
        // find where the capture was written.
        photoUri = MediaFileUtils.getOutputImageUri();
        Uri photoUri = this.photoUri;
        if (photoUri != null) {
            Context context = fragment.getContext();
            if (context != null) {
                // If either the output URI or the context is missing, nothing is launched and no
                // permission is requested.
                Intent captureIntent = ImageIntentsKt.createCaptureChooser(context, photoUri);
                openCamera(fragment, captureIntent);
            }
        }
    }

    private void openGallery(Fragment fragment, Intent galleryIntent) {
        own = new StoragePermissionRequester();
        own.requestPermission(
                fragment,
                createPermissionListener(fragment, galleryIntent),
                R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
    }

    private void openCamera(Fragment fragment, Intent takePhotoIntent) {
        own = new CameraPermissionRequester();
        own.requestPermission(
                fragment,
                createPermissionListener(fragment, takePhotoIntent),
                R.string.PERMISSION_CAMERA_TO_TAKE_PHOTO);
    }

    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        if (own != null) {
            own.onPermissionsResult(requestCode, grantResults);
        }
    }

    public final void handleResult(Fragment fragment, Intent data, ResourceUriListener resourceUriListener) {
        Context context = fragment.getContext();
        if (context != null) {
            // Both the returned intent and the stored capture URI are passed in, so a gallery
            // result and a camera result are handled the same way.
            String destinationFilename = ImageIntentsKt.saveImageFromResult(context, data, photoUri, null, null);
            Uri imageUri = Uri.fromFile(new File(destinationFilename));

            String resolvedPath = FilePathUtils.getRealPath(context, imageUri);
            resourceUriListener.onResourceUri(Uri.fromFile(new File(resolvedPath)));

            // Clears the capture URI so a later gallery result does not see it.
            clearPhotoUri();
        }
    }

    public final void saveState(Bundle outState) {
        // Put under a fixed key; restoreState must read it back with the same key.
        outState.putParcelable(PHOTO_URI_EXTRA, photoUri);
    }

    public final void restoreState(Bundle savedInstanceState) {
        photoUri = savedInstanceState.getParcelable(PHOTO_URI_EXTRA);
    }

    public final void clearPhotoUri() {
        photoUri = null;
    }

    private PermissionGrantedCallback createPermissionListener(Fragment fragment, Intent intent) {
        // Runs only after the permission is granted, and launches under this picker's request code
        // so the result returns to handleResult.
        return () -> {
            if (intent != null) {
                fragment.startActivityForResult(intent, requestCode);
            }
        };
    }
}
