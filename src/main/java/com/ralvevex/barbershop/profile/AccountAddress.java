/*
 * Holds a postal address (country, city, street line, zip code) that Gson reads and writes under
 * the JSON keys in the annotations, and that Android can pass between components as a Parcelable.
 * writeToParcel and AccountAddressCreator.createFromParcel must agree on field order, and both use
 * country, city, address, zip. All four fields are mutable and may be null. equals, hashCode and
 * toString use the same four fields, so two instances with the same text compare equal.
 */
package com.ralvevex.barbershop.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AccountAddress implements Parcelable {
    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel, so
     * renaming or removing it breaks unparceling.
     */
    public static final Creator CREATOR = new AccountAddress.AccountAddressCreator();
    @SerializedName("country")
    private String country;
    @SerializedName("city")
    private String city;
    @SerializedName("address")
    private String address;
    @SerializedName("zip")
    private String zipCode;

    public AccountAddress() {
        // Mask 15 sets all four bits, so every field starts null.
        this(null, null, null, null, 15, null);
    }

    public AccountAddress(String country, String city, String address, String zipCode) {
        this.country = country;
        this.city = city;
        this.address = address;
        this.zipCode = zipCode;
    }

    // Substitutes null for every argument whose bit is set in mask.
    public AccountAddress(String country, String city, String address, String zipCode, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 sets bits 1 and 4, so country and address become null while city and
        // zipCode keep the given values.
        this((mask & 1) != 0 ? null : country,
                (mask & 2) != 0 ? null : city,
                (mask & 4) != 0 ? null : address,
                (mask & 8) != 0 ? null : zipCode);
    }

    public final String getCountry() {
        return this.country;
    }

    public final String getCity() {
        return this.city;
    }


    public final String getAddress() {
        return this.address;
    }

    public final String getZipCode() {
        return this.zipCode;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // This write order is the parcel layout, and createFromParcel reads four strings back in
        // exactly this sequence, so adding or reordering a field must change both methods.
        parcel.writeString(this.country);
        parcel.writeString(this.city);
        parcel.writeString(this.address);
        parcel.writeString(this.zipCode);
    }

    public static final class AccountAddressCreator implements Creator {
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so the four readString calls fill country,
            // city, address and zipCode in the order they were written.
            return new AccountAddress(in.readString(), in.readString(), in.readString(), in.readString());
        }

        public final Object[] newArray(int size) {
            return new AccountAddress[size];
        }
    }

    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if((obj instanceof AccountAddress) == false)
            return false;
        AccountAddress that = (AccountAddress) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so an address
        // with all fields null equals any other all-null address.
        if (Intrinsics.areEqual((Object) country, (Object) that.country) &&
                Intrinsics.areEqual((Object) city, (Object) that.city) &&
                Intrinsics.areEqual((Object) address, (Object) that.address) &&
                Intrinsics.areEqual((Object) zipCode, (Object) that.zipCode)){
            return true;
        }

        return false;
    }


    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order as equals, using 0 for null, so an
        // all-null address hashes to 0. The setters change these inputs, so an instance should not
        // be changed while it is a key in a hash-based collection.
        int result = country != null ? country.hashCode() : 0;
        result = 31 * result + (city != null ? city.hashCode() : 0);
        result = 31 * result + (address != null ? address.hashCode() : 0);
        result = 31 * result + (zipCode != null ? zipCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AccountAddress(" +
                "country=" + country +
                ", city=" + city +
                ", address=" + address +
                ", zipCode=" + zipCode +
                ')';
    }
}
