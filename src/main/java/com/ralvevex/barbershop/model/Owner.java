/*
 * A Parcelable, Gson-mapped owner record made of an int id, a user name and an image name. The
 * parcel order is id, userName, imageName, and CREATOR reads them back in that order into the
 * constructor. equals and hashCode include the two mutable name fields, so calling setUserName or
 * setImageName changes the hash of an owner that may already sit in a hash-based collection.
 */
package com.ralvevex.barbershop.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Parcelable value type; userName and imageName are the fields that can change after construction.
 */
public final class Owner implements Parcelable {
    @SerializedName("id")
    private int id;
    @SerializedName("userName")
    private String userName;
    @SerializedName("imageName")
    private String imageName;
    /**
     * Android looks up this static CREATOR field to rebuild Owner objects from a parcel.
     */
    public static final Parcelable.Creator CREATOR = new CREATOR();

    public final int getId() {
        return this.id;
    }

    public final String getImageName() {
        return this.imageName;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setUserName(String userName) {
        this.userName = userName;
    }

    public final void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public Owner(int id, String userName, String imageName) {
        super();
        this.id = id;
        this.userName = userName;
        this.imageName = imageName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof Owner) {
                Owner other = (Owner) o;
                if (this.id == other.id &&
                        Intrinsics.areEqual((Object) this.userName, (Object) other.userName) &&
                        Intrinsics.areEqual((Object) this.imageName, (Object) other.imageName)) {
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
        // Example: id 3 with both names null gives (3*31 + 0)*31 + 0 = 2883.
        int result = Integer.hashCode(this.id) * 31;
        String value = this.userName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.imageName;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Owner(id=" + this.id + ", userName=" + this.userName + ", imageName=" + this.imageName + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        // The write order id, userName, imageName has to stay in step with the reads in CREATOR.
        parcel.writeInt(this.id);
        parcel.writeString(this.userName);
        parcel.writeString(this.imageName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final class CREATOR implements android.os.Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Arguments are evaluated left to right, so the int is read first, then the two
            // strings, in write order.
            return new Owner(in.readInt(), in.readString(), in.readString());
        }

        @Override
        public final Object[] newArray(int size) {
            return new Owner[size];
        }
    }
}
