/*
 * Records or picks a video after the matching camera or storage permission is granted, then
 * decides where the chosen file goes. handleResult resolves the returned URI to a path and reads
 * the video's duration. Videos longer than 15 seconds are sent to the trimmer, whose result comes
 * back separately; shorter ones go straight to the listener. Launching the chooser waits for the
 * permission callback, and any failure while handling the result ends in an error toast.
 */
package com.ralvevex.barbershop.util.intent;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.media.metadata.VideoMetadataReader;
import com.ralvevex.barbershop.util.permissions.PermissionGrantedCallback;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import com.ralvevex.barbershop.util.FilePathResolver;

import java.io.File;
import java.util.Objects;

public final class VideoPicker {

    private PermissionRequester own;
    private Uri videoUri;
    private final int requestCode;
    private final VideoTrimmerOpener videoTrimmerOpener;

    public VideoPicker(int requestCode, VideoTrimmerOpener videoTrimmerOpener) {
        this.requestCode = requestCode;
        this.videoTrimmerOpener = videoTrimmerOpener;
    }

    public final void takeVideo(Fragment fragment) {
        // Throws NullPointerException if the fragment is detached; nothing is launched in that
        // case.
        Context context = Objects.requireNonNull(fragment.getContext());
        Intent videoCaptureIntent = VideoIntents.createVideoCaptureChooser(context);
        openCamera(fragment, videoCaptureIntent);
    }

    public final void pickVideo(Fragment fragment) {
        Context context = Objects.requireNonNull(fragment.getContext());
        Intent videoPickerIntent = VideoIntents.createVideoPickerChooser(context);
        openGallery(fragment, videoPickerIntent);
    }

    private void openGallery(Fragment fragment, Intent videoPickerIntent) {
        own = new StoragePermissionRequester();
        own.requestPermission(
                fragment,
                createPermissionListener(fragment, videoPickerIntent),
                R.string.PERMISSION_STORAGE_TO_VIDEO_PICK);
    }

    private void openCamera(Fragment fragment, Intent videoCaptureIntent) {
        own = new CameraPermissionRequester();
        own.requestPermission(
                fragment,
                createPermissionListener(fragment, videoCaptureIntent),
                R.string.PERMISSION_CAMERA_TO_TAKE_VIDEO);
    }

    public final void onPermissionsResult(int requestCode, int[] grantResults) {
        if (own != null) {
            own.onPermissionsResult(requestCode, grantResults);
        }
    }

    public final void handleResult(Fragment fragment, Intent data, ResourceUriListener resourceUriListener) {
        try {
            // The URI in the result intent is preferred, and the videoUri field is used only when
            // the intent carries none.
            Uri uri = data != null ? data.getData() : null;
            if (uri == null) {
                uri = videoUri;
            }

            String videoPath;
            if (uri != null) {
                Context context = Objects.requireNonNull(fragment.getContext());
                videoPath = FilePathResolver.instance.getPath(context, uri);
            } else {
                videoPath = null;
            }

            VideoMetadataReader metadataReader = VideoMetadataReader.instance;
            // Milliseconds are divided down to whole seconds, rounding down. For example, 15,999
            // ms gives 15 and is accepted directly, while 16,000 ms gives 16 and goes to the
            // trimmer. A null path throws here and ends in the error toast.
            long videoSeconds = metadataReader.getDuration(Objects.requireNonNull(videoPath)) / 1000;

            if (videoSeconds > 15) {
                Uri pickedVideoUri = Uri.fromFile(new File(videoPath));
                videoTrimmerOpener.openTrimmer(fragment, pickedVideoUri);
            } else {
                resourceUriListener.onResourceUri(Uri.fromFile(new File(videoPath)));
            }
        } catch (Exception ex) {
            Context context = Objects.requireNonNull(fragment.getContext());
            ToastUtil.showErrorToast$default(context, Integer.valueOf(R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED), null, 4, null);
        }
    }

    private PermissionGrantedCallback createPermissionListener(Fragment fragment, Intent intent) {
        return () -> {
            if (intent != null) {
                // The 15-second limit matches the trimming threshold above and is added to both
                // the capture and the pick intents.
                intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
            }

            Activity activity = fragment.getActivity();
            if (activity != null) {
                PackageManager pm = activity.getPackageManager();
                // If no installed app can handle the intent, nothing is launched and no message is
                // shown.
                if (pm != null && intent != null && intent.resolveActivity(pm) != null) {
                    fragment.startActivityForResult(intent, requestCode);
                }
            }
        };
    }

}
