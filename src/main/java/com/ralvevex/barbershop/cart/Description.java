/*
 * Holds an id, text and title read from JSON through Gson field names, and passes them between
 * Android components as a Parcelable. writeToParcel and DescriptionCreator must keep the same
 * field order: a presence int and an optional long for the id, then the text, then the title.
 * equals and hashCode compare all three fields and treat null as a value of its own, so two
 * instances whose fields are all null are equal.
 */
package com.ralvevex.barbershop.cart;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Description implements Parcelable {

    @SerializedName("id")
    private final Long id;
    @SerializedName("text")
    private final String text;
    @SerializedName("title")
    private final String title;

    public Description() {
        // Mask 7 sets bits 1, 2 and 4, so all three fields end up null.
        this(null, null, null, 7, null);
    }

    public Description(Long id, String text, String title) {
        this.id = id;
        this.text = text;
        this.title = title;
    }

    // Each set bit of the mask replaces the matching argument with null
    public Description(Long id, String text, String title, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : text, (mask & 4) != 0 ? null : title);
    }

    public final String getText() {
        return this.text;
    }

    public final Long getId() {
        return this.id;
    }

    public final String getTitle() {
        return this.title;
    }

    public String toString() {
        return "Description(id=" + this.id + ", text=" + this.text + ", title=" + this.title + ")";
    }

    public int hashCode() {
        Long id = this.id;
        // Null fields count as 0; for example, an instance with only a text hashes to
        // text.hashCode() * 31.
        int result = (id != null ? id.hashCode() : 0) * 31;
        String value = this.text;
        int combined = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.title;
        return combined + (value != null ? value.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof Description) {
                Description description = (Description) other;
                if (Intrinsics.areEqual(this.id, description.id) && Intrinsics.areEqual(this.text, description.text)
                        && Intrinsics.areEqual(this.title, description.title)) {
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
        Long id = this.id;
        // The id is boxed and may be null, which a Parcel long cannot carry, so a leading 1 or 0
        // marks whether the long follows.
        if (id != null) {
            parcel.writeInt(1);
            parcel.writeLong(id);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeString(this.text);
        parcel.writeString(this.title);
    }

    public static final class DescriptionCreator implements Creator {

        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reads in the order writeToParcel wrote: the flag, then the long only when the flag
            // is non-zero, then the text and the title.
            return new Description(in.readInt() != 0 ? in.readLong() : null, in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new Description[size];
        }
    }

    public static final Parcelable.Creator CREATOR = new DescriptionCreator();

}
