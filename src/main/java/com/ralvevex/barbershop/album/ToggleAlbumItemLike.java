package com.ralvevex.barbershop.album;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the like toggle of one album file.
 */
public final class ToggleAlbumItemLike {
    @SerializedName("albumFileId")
    private final int albumFileId;

    public ToggleAlbumItemLike(int albumFileId) {
        this.albumFileId = albumFileId;
    }

    public final int getAlbumFileId() {
        return this.albumFileId;
    }
}
