/*
 * Parcelable, Gson-mapped booking category with an id, an optional image name, a required display
 * name and a visibility flag. writeToParcel writes the id, both strings and the flag as an int,
 * and BookingCategoryCreator reads them back in that order. equals and hashCode compare all four
 * fields.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class BookingCategory implements Parcelable {
    public static final Parcelable.Creator CREATOR = new BookingCategoryCreator();

    @com.google.gson.annotations.SerializedName("id")
    private final int id;

    @com.google.gson.annotations.SerializedName("imageName")
    private final String imageName;

    /**
     * The JSON key "name" fills the value that the constructor calls title.
     */
    @com.google.gson.annotations.SerializedName("name")
    private final String name;

    @com.google.gson.annotations.SerializedName("isVisible")
    private final boolean isVisible;

    /**
     * title must be non-null or the check throws; imageName may be null.
     */
    public BookingCategory(int id, String imageName, String title, boolean isVisible) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.id = id;
        this.imageName = imageName;
        this.name = title;
        this.isVisible = isVisible;
    }

    public static final class BookingCategoryCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the reads follow the write order of id,
            // imageName, name, then the flag int, where any nonzero value means visible.
            return new BookingCategory(in.readInt(), in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new BookingCategory[size];
        }
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isVisible() {
        return this.isVisible;
    }

    @Override // java.lang.Object
    public String toString() {
        return "BookingCategory(id=" + this.id + ", image=" + this.imageName + ", title=" + this.name + ", isVisible=" + this.isVisible + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Folds id, imageName, name and the flag with multiplier 31; a null image counts as 0 and
        // a true flag adds 1.
        int i = Integer.hashCode(this.id) * 31;
        String image = this.imageName;
        int i1 = (i + (image != null ? image.hashCode() : 0)) * 31;
        String str = this.name;
        int i2 = (i1 + (str != null ? str.hashCode() : 0)) * 31;
        return i2 + (this.isVisible ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BookingCategory)) {
            return false;
        }
        BookingCategory bookingCategory = (BookingCategory) other;
        // Intrinsics.areEqual is null-safe, so two categories that both lack an image still match.
        if (this.id != bookingCategory.id || !Intrinsics.areEqual((Object) this.imageName, (Object) bookingCategory.imageName) || !Intrinsics.areEqual((Object) this.name, (Object) bookingCategory.name) || this.isVisible != bookingCategory.isVisible) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.id);
        parcel.writeString(this.imageName);
        parcel.writeString(this.name);
        // The flag goes out as 1 or 0 to match the nonzero test in the creator.
        parcel.writeInt(this.isVisible ? 1 : 0);
    }
}
