/*
 * Parcelable, Gson-mapped staff member with an id, a name, a color string and an optional image
 * name. writeToParcel writes the id and the three strings, and StaffCreator reads them in the same
 * order. Appointment and CalendarItem nest these records in their own parcels. equals and hashCode
 * compare all four fields.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


public final class Staff implements Parcelable {
    public static final Parcelable.Creator CREATOR = new StaffCreator();

    /**
     * The JSON key "staffId" fills the value that getId returns.
     */
    @com.google.gson.annotations.SerializedName("staffId")
    private final int staffId;

    @com.google.gson.annotations.SerializedName("name")
    private final String name;

    /**
     * No getter exposes color; it is used only in toString, equals, hashCode and the Parcel.
     */
    @com.google.gson.annotations.SerializedName("color")
    private final String color;

    @com.google.gson.annotations.SerializedName("imageName")
    private final String imageName;

    /**
     * name and color must be non-null or the checks throw; imageName may be null.
     */
    public Staff(int id, String name, String color, String imageName) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(color, "color");
        this.staffId = id;
        this.name = name;
        this.color = color;
        this.imageName = imageName;
    }

    public static final class StaffCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, so the reads follow the write order of id,
            // name, color, then imageName.
            return new Staff(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new Staff[size];
        }
    }

    public final int getId() {
        return this.staffId;
    }

    public final String getName() {
        return this.name;
    }

    public final String getImageName() {
        return this.imageName;
    }

    @Override // java.lang.Object
    public String toString() {
        return "Staff(id=" + this.staffId + ", name=" + this.name + ", color=" + this.color + ", image=" + this.imageName + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        // 31-multiplier fold over staffId, name, color and imageName; a null string counts as 0.
        int i = Integer.hashCode(this.staffId) * 31;
        String str = this.name;
        int i1 = (i + (str != null ? str.hashCode() : 0)) * 31;
        String str2 = this.color;
        int i2 = (i1 + (str2 != null ? str2.hashCode() : 0)) * 31;
        String image = this.imageName;
        return i2 + (image != null ? image.hashCode() : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Staff)) {
            return false;
        }
        Staff staff = (Staff) other;
        // Two staff records are equal only if the id and all three strings match, with null-safe
        // string comparison.
        if (this.staffId != staff.staffId || !Intrinsics.areEqual((Object) this.name, (Object) staff.name) || !Intrinsics.areEqual((Object) this.color, (Object) staff.color) || !Intrinsics.areEqual((Object) this.imageName, (Object) staff.imageName)) {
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
        // This layout is also read back inside the Appointment and CalendarItem parcels, so any
        // change shifts every field that comes after it there.
        parcel.writeInt(this.staffId);
        parcel.writeString(this.name);
        parcel.writeString(this.color);
        parcel.writeString(this.imageName);
    }
}
