/*
 * Immutable width and height pair, read from JSON and passed in Parcels as two ints, with value
 * equality so two sizes with the same numbers are equal and hash alike.
 */
package com.ralvevex.barbershop.media.size;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Pixel width and height of an image or video.
 */
public final class MediaSize implements Parcelable {
    public static final Parcelable.Creator<MediaSize> CREATOR = new Parcelable.Creator<MediaSize>() {
        @Override
        public MediaSize createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so the first int read becomes the width,
            // matching the write order.
            return new MediaSize(in.readInt(), in.readInt());
        }

        @Override
        public MediaSize[] newArray(int size) {
            return new MediaSize[size];
        }
    };

    @SerializedName("width")
    private final int width;
    @SerializedName("height")
    private final int height;

    public MediaSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MediaSize && ((MediaSize) o).width == width && ((MediaSize) o).height == height;
    }

    @Override
    public int hashCode() {
        // Combines both sides so equal sizes hash alike; for example 2 by 3 gives 2 * 31 + 3 = 65.
        return width * 31 + height;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.width);
        parcel.writeInt(this.height);
    }
}
