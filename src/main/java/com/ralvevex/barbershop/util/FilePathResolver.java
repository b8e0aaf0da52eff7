package com.ralvevex.barbershop.util;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file path behind a picked file's URI: a file URI's own path, or the data column the
 * content resolver gives for a content URI. Null when neither is known.
 */
public final class FilePathResolver {

    public static final FilePathResolver instance = new FilePathResolver();

    private FilePathResolver() {
    }

    public String getPath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (IllegalArgumentException unknownColumn) {
            // Providers that keep no file path behind the URI reject the data column.
        }
        return null;
    }
}
