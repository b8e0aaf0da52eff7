/*
 * Pairs a numeric amount with a Currency as the price of one service, and carries it through JSON
 * and Parcels. The creator reads the double and then hands the rest of the parcel to
 * Currency.CREATOR, mirroring writeToParcel, so the currency's record must come directly after the
 * value.
 */
package com.ralvevex.barbershop.appointment;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.model.app.Currency;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class AppointmentServicePrice implements Parcelable {

    public static final Parcelable.Creator CREATOR = new AppointmentServicePriceCreator();

    @SerializedName("value")
    private final double value;
    @SerializedName("currency")
    private final Currency currency;

    /**
     * A null currency is rejected; the value may be any double, including a negative number or
     * NaN.
     */
    public AppointmentServicePrice(double value2, Currency currency2) {
        Intrinsics.checkParameterIsNotNull(currency2, "currency");
        this.value = value2;
        this.currency = currency2;
    }

    public final Currency getCurrency() {
        return this.currency;
    }

    public final double getValue() {
        return this.value;
    }

    public static final class AppointmentServicePriceCreator implements Parcelable.Creator {
        @Override
        public final AppointmentServicePrice createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            return new AppointmentServicePrice(in.readDouble(), (Currency) Currency.CREATOR.createFromParcel(in));
        }

        @Override
        public final AppointmentServicePrice[] newArray(int size) {
            return new AppointmentServicePrice[size];
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        parcel.writeDouble(this.value);
        this.currency.writeToParcel(parcel, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AppointmentServicePrice) {
                AppointmentServicePrice other = (AppointmentServicePrice) o;
                // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0, unlike
                // ==, which keeps equals consistent with Double.hashCode.
                if (Double.compare(this.value, other.value) == 0 && Intrinsics.areEqual(this.currency, other.currency)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The value's hash times 31, plus the currency's hash, so equal amounts in different
        // currencies usually hash apart.
        int result = Double.hashCode(this.value) * 31;
        return result + (this.currency != null ? this.currency.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AppointmentServicePrice(value=" + this.value + ", currency=" + this.currency + ")";
    }
}
