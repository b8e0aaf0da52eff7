/*
 * Describes a staff member on a booking by name, image name and comment, all optional strings,
 * read from JSON and moved between components as a Parcelable. writeToParcel writes the three
 * strings in a fixed order and AppointmentStaffCreator reads them back in the same order, so
 * reordering one side swaps the fields on the other.
 */
package com.ralvevex.barbershop.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentStaff implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppointmentStaffCreator();

    @SerializedName("name")
    private final String name;
    @SerializedName("imageName")
    private final String imageName;
    @SerializedName("comment")
    private final String comment;

    /**
     * There are no null checks here: any of the three strings may be null, and Parcel's string
     * methods carry null through unchanged.
     */
    public AppointmentStaff(String name2, String imageName2, String comment2) {
        this.name = name2;
        this.imageName = imageName2;
        this.comment = comment2;
    }

    public final String getComment() {
        return this.comment;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getName() {
        return this.name;
    }

    public static final class AppointmentStaffCreator implements Parcelable.Creator {
        @Override
        public final AppointmentStaff createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the first string read becomes name, the
            // second imageName and the third comment.
            return new AppointmentStaff(in.readString(), in.readString(), in.readString());
        }

        @Override
        public final AppointmentStaff[] newArray(int size) {
            return new AppointmentStaff[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeString(this.name);
        parcel.writeString(this.imageName);
        parcel.writeString(this.comment);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppointmentStaff) {
                AppointmentStaff other = (AppointmentStaff) o;
                if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.imageName, other.imageName)
                        && Intrinsics.areEqual(this.comment, other.comment)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with a factor of 31, with nulls as 0: name "a" alone gives 97*31
        // = 3007, then 3007*31 = 93217 when both other fields are null.
        int result = (this.name != null ? this.name.hashCode() : 0) * 31;
        result = (result + (this.imageName != null ? this.imageName.hashCode() : 0)) * 31;
        return result + (this.comment != null ? this.comment.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppointmentStaff(name=" + this.name + ", imageName=" + this.imageName + ", comment=" + this.comment + ")";
    }
}
