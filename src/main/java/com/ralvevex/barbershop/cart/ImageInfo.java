/*
 * Pairs an image name with an optional MediaSize, read from JSON through Gson field names and
 * carried between Android components as a Parcelable. The name is written first, then a 1 or 0
 * flag, then the MediaSize's own parcel form only when the flag is 1. ImageInfoCreator reads these
 * back in exactly that order, so both sides must change together. equals and hashCode cover both
 * fields and treat null as a value.
 */
package com.ralvevex.barbershop.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.media.size.MediaSize;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ImageInfo implements Parcelable {

    @SerializedName("imageName")
    private final String imageName;
    @SerializedName("mediaSize")
    private final MediaSize mediaSize;

    // Each set bit of the mask replaces the matching argument with null
    public ImageInfo(String imageName, MediaSize mediaSize, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : imageName, (mask & 2) != 0 ? null : mediaSize);
    }

    public ImageInfo() {
        // Mask 3 sets both bits, so the name and the media size are both null.
        this((String) null, (MediaSize) null, 3, (DefaultConstructorMarker) null);
    }

    public ImageInfo(String imageName, MediaSize mediaSize) {
        this.imageName = imageName;
        this.mediaSize = mediaSize;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final MediaSize getMediaSize() {
        return this.mediaSize;
    }

    public String toString() {
        return "ImageInfo(imageName=" + this.imageName + ", mediaSize=" + this.mediaSize + ")";
    }

    public int hashCode() {
        String imageName = this.imageName;
        // With both fields null the hash is 0; with only a name it is name.hashCode() * 31.
        int result = (imageName != null ? imageName.hashCode() : 0) * 31;
        MediaSize mediaSize = this.mediaSize;
        return result + (mediaSize != null ? mediaSize.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof ImageInfo) {
                ImageInfo imageInfo = (ImageInfo) other;
                if (Intrinsics.areEqual(this.imageName, imageInfo.imageName)
                        && Intrinsics.areEqual(this.mediaSize, imageInfo.mediaSize)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.imageName);
        MediaSize mediaSize = this.mediaSize;
        if (mediaSize != null) {
            parcel.writeInt(1);
            // Flags value 0 is passed down, so the nested MediaSize writes with no special parcel
            // flags.
            mediaSize.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public static final class ImageInfoCreator implements Creator {

        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // The flag is read between the name and the nested object; skipping it would misalign
            // every later read from the parcel.
            return new ImageInfo(in.readString(), in.readInt() != 0 ? (MediaSize) MediaSize.CREATOR.createFromParcel(in) : null);
        }

        public final Object[] newArray(int size) {
            return new ImageInfo[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new ImageInfoCreator();

}
