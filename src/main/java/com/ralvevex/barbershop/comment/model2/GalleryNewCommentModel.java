/*
 * Holds the body of a new comment on a gallery file: the album file id and the comment text, which
 * Gson maps to the JSON keys albumFileId and text. Equality and hashCode both use just these two
 * values, so equal objects hash alike.
 */
package com.ralvevex.barbershop.comment.model2;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;


public final class GalleryNewCommentModel {

    @SerializedName("albumFileId")
    private final int albumFileId;
    @SerializedName("text")
    private String text;

    public GalleryNewCommentModel(int albumFileId, String text) {
        this.albumFileId = albumFileId;
        this.text = text;
    }

    @Override
    public boolean equals(Object other) {
        // The same reference is equal at once; null or any other type falls to the else branch and
        // is unequal.
        if (this != other) {
            if (other instanceof GalleryNewCommentModel) {
                GalleryNewCommentModel galleryNewCommentModel = (GalleryNewCommentModel) other;
                if (albumFileId != galleryNewCommentModel.albumFileId
                        || !Intrinsics.areEqual((Object) text, (Object) galleryNewCommentModel.text)) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        // albumFileId 3 with text "hi" gives 3 * 31 + 3329 = 3422; null text adds 0.
        int result = Integer.hashCode(albumFileId) * 31;
        String str = text;
        return result + (str != null ? str.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "GalleryNewCommentModel(mAlbumFileId=" + albumFileId + ", text=" + text + ")";
    }
}
