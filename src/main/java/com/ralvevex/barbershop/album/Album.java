package com.ralvevex.barbershop.album;

import com.google.gson.annotations.SerializedName;

/**
 * A gallery album as the server lists it: its name, how many photos it holds and the preview
 * image's URL.
 */
public final class Album {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("photoCount")
    private int photoCount;
    @SerializedName("previewUrl")
    private String previewUrl;

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getPhotoCount() {
        return this.photoCount;
    }

    public final String getPreviewUrl() {
        return this.previewUrl;
    }
}
