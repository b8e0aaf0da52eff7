package com.ralvevex.barbershop.attachment;

import com.google.gson.annotations.SerializedName;

/**
 * What the upload endpoints answer for a stored file: its name on the server and its URL.
 */
public final class UploadedFile {
    @SerializedName("fileName")
    private String fileName;
    @SerializedName("url")
    private String url;

    public final String getFileName() {
        return this.fileName;
    }

    public final String getUrl() {
        return this.url;
    }
}
