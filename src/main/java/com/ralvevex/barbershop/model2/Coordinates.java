/*
 * Holds a latitude and longitude pair that Gson reads from JSON and that can pass between Android
 * components as a Parcelable or through Java serialization. writeToParcel writes latitude and then
 * longitude, and CREATOR reads two doubles back in that same order into the two-argument
 * constructor, so both sides must change together. Equality and hashing go by the values of both
 * doubles.
 */
package com.ralvevex.barbershop.model2;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Coordinates implements Serializable, Parcelable {

    public static final Parcelable.Creator CREATOR = new CoordinatesCreator();

    @SerializedName("latitude")
    private final double latitude;
    @SerializedName("longitude")
    private final double longitude;

    public Coordinates() {
        // Mask 3 sets both bits, so this gives (0.0, 0.0).
        this(0.0, 0.0, 3, null);
    }

    public Coordinates(double d2, double d3) {
        this.latitude = d2;
        this.longitude = d3;
    }

    // Each set bit of i2 replaces the matching argument with its default value.
    public Coordinates(double d2, double d3, int i2, DefaultConstructorMarker marker) {
        this((i2 & 1) != 0 ? 0.0 : d2, (i2 & 2) != 0 ? 0.0 : d3);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, which
            // keeps equals consistent with Double.hashCode.
            return (obj instanceof Coordinates) && Double.compare(this.latitude, ((Coordinates) obj).latitude) == 0 && Double.compare(this.longitude, ((Coordinates) obj).longitude) == 0;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // With both values 0.0 the result is 0, since Double.hashCode(0.0) is 0.
        return Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude);
    }

    public final double getLatitude() {
        return this.latitude;
    }

    public final double getLongitude() {
        return this.longitude;
    }

    @Override
    public String toString() {
        return "Coordinates(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        // Returning 0 declares no file descriptors among the written values.
        return 0;
    }

    public static final class CoordinatesCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "in");
            // Java evaluates arguments left to right, so the first double read becomes latitude,
            // matching the write order.
            return new Coordinates(parcel.readDouble(), parcel.readDouble());
        }

        @Override // android.os.Parcelable.Creator
        public Object[] newArray(int i2) {
            return new Coordinates[i2];
        }
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i2) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeDouble(this.latitude);
        parcel.writeDouble(this.longitude);
    }
}
