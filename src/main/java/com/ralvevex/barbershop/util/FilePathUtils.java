/*
 * Resolves a content Uri to a file-system path through MediaStore's DATA column, and checks
 * strings for null or empty.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

public final class FilePathUtils {

    private FilePathUtils() {
        // empty constructor to prevent creation of the instances.
    }

    public static String getRealPath(Context context, Uri contentURI) {
        String result;
        Cursor cursor = context.getContentResolver().query(contentURI, null, null, null, null);
        if (cursor == null) {
            // With no cursor, the Uri's own path is used as it is.
            result = contentURI.getPath();
        } else {
            try {
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                // An empty cursor or a missing DATA column gives null, which ends in the
                // NullPointerException below, as a null Uri path does.
                result = cursor.moveToFirst() && idx >= 0 ? cursor.getString(idx) : null;
            } finally {
                cursor.close();
            }
        }
        if (result == null) {
            throw new NullPointerException();
        }
        return result;
    }

    public static boolean isNullOrEmpty(String str) {
        if (str != null && !str.isEmpty()) {
            return false;
        }
        return true;
    }
}
