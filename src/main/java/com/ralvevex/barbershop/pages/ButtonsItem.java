/*
 * Immutable button with a name, a numeric id and a url. It is read from JSON by Gson and passed
 * between Android components as a Parcelable. Equality and hashing use all three fields. The
 * parcel is written as name, id, url, and CREATOR reads the values back in that same order.
 */
package com.ralvevex.barbershop.pages;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

@SuppressWarnings("unused")
public final class ButtonsItem implements Parcelable {

    @SerializedName("name")
    private final String name;

    @SerializedName("id")
    private final int id;

    @SerializedName("url")
    private final String url;

    public ButtonsItem(String name, int id, String url) {
        this.name = name;
        this.id = id;
        this.url = url;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public int hashCode() {
        // For example, a null name, id 7 and a null url give (0*31+7)*31+0 = 217.
        return (((this.name != null ? this.name.hashCode() : 0) * 31) + Integer.hashCode(id)) * 31 + (this.url != null ? this.url.hashCode() : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ButtonsItem) {
                ButtonsItem buttonsItem = (ButtonsItem) o;
                // The nested checks return true only when the name, id and url all match.
                if (Intrinsics.areEqual(this.name, buttonsItem.name))
                    if (this.id == buttonsItem.id)
                        if (Intrinsics.areEqual(this.url, buttonsItem.url))
                            return true;
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public String toString() {
        return "ButtonsItem(name=" + this.name + ", id=" + this.id + ", url=" + this.url + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Changing this order requires the same change in createFromParcel, which reads the values
        // positionally.
        parcel.writeString(name);
        parcel.writeInt(id);
        parcel.writeString(url);
    }

    /**
     * Android finds this static field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new Creator();

    public static final class Creator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // The arguments are evaluated left to right, which matches the write order of name,
            // id, url.
            return new ButtonsItem(in.readString(), in.readInt(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ButtonsItem[size];
        }
    }
}
