/*
 * Starts a system document pick for any openable file and turns the returned content URI into a
 * plain file URI. The URI is resolved to a filesystem path, and the file is checked against a size
 * limit before it reaches the listener. pickFile and handlePickedFile must share the same request
 * code, because the caller routes the activity result back by that code.
 */
package com.ralvevex.barbershop.util.intent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.util.toast.ToastType;
import com.ralvevex.barbershop.util.toast.ToastUtil;

import com.ralvevex.barbershop.util.FilePathResolver;

import java.io.File;

/**
 * Launches a document pick and turns its result into a file URI, rejecting files over the size
 * limit.
 */
public final class FileResultHandler {

    private static final long MAX_FILE_SIZE_MB = 50L;
    /**
     * Decimal megabytes: 50 * 1000 * 1000 = 50,000,000 bytes, so a 50,000,001-byte file is
     * rejected and one of exactly 50,000,000 bytes passes.
     */
    private static final long MAX_FILE_SIZE_B = MAX_FILE_SIZE_MB * 1000 * 1000;

    private final int requestCode;

    public FileResultHandler(int requestCode) {
        this.requestCode = requestCode;
    }

    /**
     * Any openable document; the result returns under this handler's request code.
     */
    public final void pickFile(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
        fragment.startActivityForResult(Intent.createChooser(intent, fragment.getString(R.string.CHOOSE_OPTION)), requestCode);
    }

    public final void handlePickedFile(Context context, Intent data, ResourceUriListener resourceUriListener) {
        try {
            String picturePath = null;
            Uri uri = data != null ? data.getData() : null;
            if (uri != null) {
                picturePath = FilePathResolver.instance.getPath(context, uri);
            }

            // A missing intent, a missing URI and a URI the resolver cannot map to a path all end
            // in the same "not supported" info toast.
            if (picturePath == null || picturePath.isEmpty()) {
                ToastUtil.showToastById$default(context, R.string.FILE_IS_NOT_SUPPORTED, ToastType.INFO, 0, 8, null);
                return;
            }

            if (picturePath != null) {
                File file = new File(picturePath);
                // File.length() returns 0 for a path that does not exist, so such a path passes
                // this check and is still delivered.
                if (file.length() > MAX_FILE_SIZE_B) {
                    // The limit is formatted into the message in megabytes (50), not in bytes.
                    String errorText = context.getString(R.string.FILE_IS_TOO_LARGE, MAX_FILE_SIZE_MB);
                    ToastUtil.showErrorToast(context, null, errorText);
                    return;
                }

                resourceUriListener.onResourceUri(Uri.fromFile(file));
            }
        } catch (SecurityException securityException) {
            ToastUtil.showToastById$default(context, R.string.FILE_IS_NOT_SUPPORTED, ToastType.INFO, 0, 8, null);
        }
    }

}
