/*
 * Holds an amount in one currency with two flags: isFree, which Gson maps from JSON, and
 * freeStatus, the only field that can change after construction. The mask-taking constructor and
 * copyWithDefaults support calls with defaulted arguments chosen by bit mask, and copy builds a
 * new instance from explicit values. equals, hashCode and toString cover all four fields. The
 * Parcel form writes the four fields in declaration order, with each boolean as a 1 or 0 int, and
 * PriceCreator reads them back in the same order.
 */
package com.ralvevex.barbershop.cart.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Price implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild a Price from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new PriceCreator();

    @SerializedName("value")
    private final double value;
    @SerializedName("currencyId")
    private final int currencyId;
    @SerializedName("isFree")
    private final boolean isFree;

    /**
     * This field can be changed and is part of equals and hashCode, so setFreeStatus changes how
     * the price compares and hashes.
     */
    private boolean freeStatus;

    public Price(double value, int currencyId, boolean isFree, boolean freeStatus) {
        this.value = value;
        this.currencyId = currencyId;
        this.isFree = isFree;
        this.freeStatus = freeStatus;
    }

    // Bits 4 and 8 of the mask make isFree and freeStatus fall back to false.
    public Price(double value, int currencyId, boolean isFree, boolean freeStatus, int mask,
                 DefaultConstructorMarker marker) {
        // Other bits are ignored, so value and currencyId are always taken from the arguments, and
        // the marker is not read.
        this(value, currencyId, (mask & 4) != 0 ? false : isFree, (mask & 8) != 0 ? false : freeStatus);
    }

    // Each set bit of the mask keeps the matching value of the given price.
    public static Price copyWithDefaults(Price price, double value, int currencyId, boolean isFree,
                                         boolean freeStatus, int mask, Object marker) {
        // For example, mask 3 keeps the given price's value and currencyId and takes isFree and
        // freeStatus from the arguments; mask 0 gives the same result as copy with all four
        // arguments.
        return price.copy((mask & 1) != 0 ? price.value : value, (mask & 2) != 0 ? price.currencyId : currencyId,
                (mask & 4) != 0 ? price.isFree : isFree, (mask & 8) != 0 ? price.freeStatus : freeStatus);
    }

    public final Price copy(double value, int currencyId, boolean isFree, boolean freeStatus) {
        return new Price(value, currencyId, isFree, freeStatus);
    }

    public final int getCurrencyId() {
        return currencyId;
    }

    public final double getValue() {
        return value;
    }

    public final boolean isFree() {
        return isFree;
    }

    public final void setFreeStatus(boolean freeStatus) {
        this.freeStatus = freeStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public int hashCode() {
        // Double.hashCode matches the Double.compare test in equals, which treats NaN as equal to
        // NaN and 0.0 as different from -0.0, so equal prices hash alike.
        int result = Double.hashCode(value);
        result = 31 * result + Integer.hashCode(currencyId);
        result = 31 * result + (isFree ? 1 : 0);
        result = 31 * result + (freeStatus ? 1 : 0);
        return result;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Price)) return false;
        Price that = (Price) other;
        return Double.compare(this.value, that.value) == 0
                && this.currencyId == that.currencyId
                && this.isFree == that.isFree
                && this.freeStatus == that.freeStatus;
    }

    @Override public String toString() {
        return "Price(value=" + value + ", currencyId=" + currencyId + ", isFree="
                + isFree + ", freeStatus=" + freeStatus + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeDouble(value);
        parcel.writeInt(currencyId);
        // Booleans are written as 1 or 0 ints, and PriceCreator turns any non-zero int back into
        // true.
        parcel.writeInt(isFree ? 1 : 0);
        parcel.writeInt(freeStatus ? 1 : 0);
    }

    public static final class PriceCreator implements Parcelable.Creator<Price> {

        @Override
        public Price createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Java evaluates arguments left to right, so the reads follow the order in which
            // writeToParcel wrote value, currencyId, isFree and freeStatus.
            return new Price(in.readDouble(), in.readInt(), in.readInt() != 0, in.readInt() != 0);
        }

        @Override
        public Price[] newArray(int size) {
            return new Price[size];
        }
    }
}
