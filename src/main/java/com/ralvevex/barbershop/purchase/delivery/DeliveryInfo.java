/*
 * Holds a buyer's contact details for a purchase as a value with final fields. Gson maps the
 * fields by the annotated JSON keys, and Android passes the value between components as a
 * Parcelable. The constructor rejects any null field. writeToParcel emits the four strings in a
 * fixed order, and CREATOR rebuilds an instance by reading them back in that same order. equals,
 * hashCode and toString all cover the same four fields, so two instances with equal strings act as
 * one key in hash-based collections.
 */
package com.ralvevex.barbershop.purchase.delivery;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DeliveryInfo implements Parcelable {

    @SerializedName("firstName")
    private final String firstName;

    @SerializedName("lastName")
    private final String lastName;

    @SerializedName("phoneNumber")
    private final String phoneNumber;

    @SerializedName("email")
    private final String email;

    public DeliveryInfo(String firstName, String lastName,
                        String phoneNumber, String email) {
        // Kotlin's Intrinsics check throws on null, so every instance built here carries four
        // non-null strings; a null string read by createFromParcel is also rejected at this point.
        Intrinsics.checkNotNullParameter(firstName, "firstName");
        Intrinsics.checkNotNullParameter(lastName, "lastName");
        Intrinsics.checkNotNullParameter(phoneNumber, "phoneNumber");
        Intrinsics.checkNotNullParameter(email, "email");
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
        this.email = email;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The write order firstName, lastName, phoneNumber, email must match the four readString
        // calls in CREATOR, because Parcel data is read back by position, not by name.
        parcel.writeString(this.firstName);
        parcel.writeString(this.lastName);
        parcel.writeString(this.phoneNumber);
        parcel.writeString(this.email);
    }

    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DeliveryInfo) {
                DeliveryInfo other = (DeliveryInfo)o;
                if (Intrinsics.areEqual(this.firstName, other.firstName) && Intrinsics.areEqual(this.lastName, other.lastName) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.email, other.email)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public int hashCode() {
        String value = this.firstName;
        int emailHash = 0;
        int firstNameHash = value != null ? value.hashCode() : 0;
        value = this.lastName;
        int lastNameHash = value != null ? value.hashCode() : 0;
        value = this.phoneNumber;
        int phoneNumberHash = value != null ? value.hashCode() : 0;
        value = this.email;
        if (value != null) {
            emailHash = value.hashCode();
        }

        // Folds the four hashes with multiplier 31; for example a firstName hash of 1 with the
        // other three hashes 0 gives ((1*31+0)*31+0)*31+0 = 29791.
        return ((firstNameHash * 31 + lastNameHash) * 31 + phoneNumberHash) * 31 + emailHash;
    }

    public String toString() {
        return "DeliveryInfo(firstName=" + this.firstName + ", lastName=" + this.lastName + ", phoneNumber=" + this.phoneNumber + ", email=" + this.email + ")";
    }

    public static final Creator CREATOR = (Creator) (new Creator() {
        public final DeliveryInfo createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            return new DeliveryInfo(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final DeliveryInfo[] newArray(int size) {
            return new DeliveryInfo[size];
        }
    });
}
