/*
 * Pairs a currency id with a discount value, read from JSON through Gson field names and passed
 * between Android components as a Parcelable. writeToParcel writes the currency id and then the
 * value, and DiscountCreator reads them back in that same order.
 */
package com.ralvevex.barbershop.coupon;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Represents discount info.
 */
public final class Discount implements Parcelable {

    @SerializedName("currencyId")
    private final int currencyId;

    @SerializedName("value")
    private final double value;

    public final int getCurrencyId() {
        return currencyId;
    }

    public final double getValue() {
        return value;
    }

    public Discount(int currencyId, double value) {
        this.currencyId = currencyId;
        this.value = value;
    }

    @Override
    public String toString() {
        return "Discount(currencyId=" + currencyId + ", value=" + value + ")";
    }

    @Override
    public int hashCode() {
        // Double.hashCode agrees with the Double.compare test in equals, so NaN values count as
        // equal while 0.0 and -0.0 count as different, and the hashes follow the same rule.
        int result = Integer.hashCode(currencyId);
        result = 31 * result + Double.hashCode(value);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Discount)) return false;

        Discount discount = (Discount) other;

        if (currencyId != discount.currencyId) return false;
        return Double.compare(value, discount.value) == 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeInt(currencyId);
        parcel.writeDouble(value);
    }

    public static final Creator CREATOR = new DiscountCreator();

    public static final class DiscountCreator implements Parcelable.Creator {

        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            // Reading the double before the int would misread the parcel bytes, so this order must
            // track writeToParcel.
            return new Discount(in.readInt(), in.readDouble());
        }

        @Override
        public final Object[] newArray(int i) {
            return new Discount[i];
        }
    }
}
