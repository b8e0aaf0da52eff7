/*
 * Copies an HTTP response body into the app's first external files directory and reports the
 * file's path. saveResponseToFile writes through writeResponseBody, then rebuilds the path with
 * getFilePath from the same directory list.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.ResponseBody;

public final class FileUtils {
    public static String getFilePath(Context context, String fileName) {
        File[] files = ContextCompat.getExternalFilesDirs(context, null);
        // The first entry can be null when that storage is unavailable, so both checks lead to
        // null.
        if (files.length != 0 && files[0] != null) {
            return files[0].getPath() + File.separator + fileName;
        } else {
            return null;
        }
    }

    public static String saveResponseToFile(Context context, String fileName, ResponseBody response) {
        writeResponseBody(context, fileName, response);
        // The path comes from getFilePath, not from the write, so it is returned whether or not
        // writing succeeded.
        return getFilePath(context, fileName);
    }

    public static String writeResponseBody(Context context, String fileName, ResponseBody body) {
        try {
            File[] files = ContextCompat.getExternalFilesDirs(context, null);
            if (files.length == 0) {
                return null;
            }
            File dir = files[0];
            File destinationFile = new File(dir, fileName);

            // Declared outside the inner try so the finally block can close whichever streams were
            // opened.
            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                // Reads until read returns -1. When each read fills the buffer, a 10,000-byte body
                // takes reads of 4096, 4096 and 1808 bytes.
                byte[] fileReader = new byte[4096];
                inputStream = body.byteStream();
                outputStream = new FileOutputStream(destinationFile);
                while (true) {
                    int read = inputStream.read(fileReader);
                    if (read == -1) {
                        break;
                    }
                    outputStream.write(fileReader, 0, read);
                }
                outputStream.flush();
                return destinationFile.getPath();
            } catch (IOException e) {
                return null;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return null;
        }
    }
}
