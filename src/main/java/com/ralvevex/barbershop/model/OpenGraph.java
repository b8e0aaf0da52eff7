/*
 * A Parcelable, Gson-mapped Open Graph summary with title, description, image and url, all of
 * which may be null. writeToParcel writes the four strings in field order, and CREATOR reads four
 * strings back in that order into the constructor, so the write and read sequences have to change
 * together. equals, hashCode and toString cover all four fields.
 */
package com.ralvevex.barbershop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OpenGraph implements Parcelable {
    @SerializedName("title")
    private String title;
    @SerializedName("description")
    private String description;
    @SerializedName("image")
    private String image;
    @SerializedName("url")
    private String url;
    /**
     * Android looks up this static CREATOR field to rebuild OpenGraph objects from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CREATOR();

    public final String getDescription() {
        return this.description;
    }

    public final String getImage() {
        return this.image;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getUrl() {
        return this.url;
    }

    public OpenGraph(String title, String description,
                     String image, String url) {
        super();
        this.title = title;
        this.description = description;
        this.image = image;
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OpenGraph) {
                OpenGraph other = (OpenGraph) o;
                if (Intrinsics.areEqual((Object) this.title, (Object) other.title) &&
                        Intrinsics.areEqual((Object) this.description, (Object) other.description) &&
                        Intrinsics.areEqual((Object) this.image, (Object) other.image)
                        && Intrinsics.areEqual((Object) this.url, (Object) other.url)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String value = this.title;
        // Null counts as 0 and each step multiplies by 31; title "a" with the rest null gives
        // 97*31*31*31 = 2889727.
        int result = ((value != null ? value.hashCode() : 0) * 31);
        value = this.description;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.image;
        result = ((result + (value != null ? value.hashCode() : 0)) * 31);
        value = this.url;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "OpenGraph(title=" + this.title + ", description=" + this.description + ", image=" + this.image + ", url=" + this.url + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order matches the constructor's parameter order, which CREATOR depends on.
        parcel.writeString(this.title);
        parcel.writeString(this.description);
        parcel.writeString(this.image);
        parcel.writeString(this.url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    public static final class CREATOR implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the four reads line up with title,
            // description, image, url.
            return new OpenGraph(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new OpenGraph[size];
        }
    }
}
