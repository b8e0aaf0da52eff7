/*
 * Holds one shipping price option: a value, two minimum-price thresholds and a currency id, read
 * from JSON by Gson or rebuilt from an Android Parcel. writeToParcel writes the four final fields
 * in the order the constructor takes them, and ParcelCreator reads them back in that same order.
 * equals and hashCode treat the doubles through Double.compare and Double.hashCode, so they agree
 * on NaN and signed zero.
 */
package com.ralvevex.barbershop.model.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public final class ShipmentPrice implements Parcelable {
    /**
     * Android looks up this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("value")
    private final double value;
    @SerializedName("minimumPriceForThisShipping")
    private final double minimumPriceForThisShipping;
    @SerializedName("minimumPriceForFreeShipping")
    private final double minimumPriceForFreeShipping;
    @SerializedName("currencyId")
    private final int currencyId;

    public ShipmentPrice(double value, double minimumPriceForThisShipping, double minimumPriceForFreeShipping,
                         int currencyId) {
        this.value = value;
        this.minimumPriceForThisShipping = minimumPriceForThisShipping;
        this.minimumPriceForFreeShipping = minimumPriceForFreeShipping;
        this.currencyId = currencyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ShipmentPrice) {
                ShipmentPrice other = (ShipmentPrice) o;
                if (Double.compare(value, other.value) == 0
                        && Double.compare(minimumPriceForThisShipping, other.minimumPriceForThisShipping) == 0
                        && Double.compare(minimumPriceForFreeShipping, other.minimumPriceForFreeShipping) == 0
                        && currencyId == other.currencyId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int getCurrencyId() {
        return currencyId;
    }

    public final double getMinimumPriceForFreeShipping() {
        return minimumPriceForFreeShipping;
    }

    @Override
    public int hashCode() {
        // Follows the same 31-multiplier scheme as the other models, written as one expression:
        // ((h(value)*31 + h(thisMin))*31 + h(freeMin))*31 + currencyId, where h is
        // Double.hashCode.
        return ((Double.hashCode(value) * 31 + Double.hashCode(minimumPriceForThisShipping)) * 31
                + Double.hashCode(minimumPriceForFreeShipping)) * 31 + Integer.hashCode(currencyId);
    }

    public final double getMinimumPriceForThisShipping() {
        return minimumPriceForThisShipping;
    }

    public final double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "ShipmentPrice(value=" + value + ", minimumPriceForThisShipping=" + minimumPriceForThisShipping
                + ", minimumPriceForFreeShipping=" + minimumPriceForFreeShipping + ", currencyId=" + currencyId + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Writes three doubles, then one int; createFromParcel must read the same types in the
        // same order, or values shift between fields.
        parcel.writeDouble(value);
        parcel.writeDouble(minimumPriceForThisShipping);
        parcel.writeDouble(minimumPriceForFreeShipping);
        parcel.writeInt(currencyId);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            // Arguments evaluate left to right, so the three readDouble calls fill value,
            // minimumPriceForThisShipping and minimumPriceForFreeShipping in that order, before
            // readInt supplies currencyId.
            return new ShipmentPrice(in.readDouble(), in.readDouble(), in.readDouble(), in.readInt());
        }

        @Override
        public final Object[] newArray(int size) {
            return new ShipmentPrice[size];
        }
    }
}
