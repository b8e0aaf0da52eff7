/*
 * Holds a booking's payment choice: a PaymentType, a currency id, the isFull flag and a provider
 * id. Gson maps it to and from JSON through the SerializedName keys, and Android passes it between
 * components as a Parcel. writeToParcel and BookingPaymentInfoCreator.createFromParcel must keep
 * one field order: type name, currency id, flag as an int, provider id. equals, hashCode and
 * toString all cover the same four fields.
 */
package com.ralvevex.barbershop.booking.payment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BookingPaymentInfo implements Parcelable {

    /**
     * Gson stores this under the key "type", and the PaymentType constants' own annotations make
     * it "0" or "1" in the JSON.
     */
    @SerializedName("type")
    private final PaymentType paymentType;
    @SerializedName("currencyId")
    private final int currencyId;
    @SerializedName("isFull")
    private final boolean isFull;
    @SerializedName("paymentProvider")
    private final int paymentProvider;

    public BookingPaymentInfo(PaymentType paymentType, int currencyId, boolean isFull, int paymentProvider) {
        // Rejects a null type; the other three fields are primitives and need no check.
        Intrinsics.checkParameterIsNotNull(paymentType, "paymentType");
        this.paymentType = paymentType;
        this.currencyId = currencyId;
        this.isFull = isFull;
        this.paymentProvider = paymentProvider;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        Intrinsics.checkParameterIsNotNull(dest, "parcel");
        // The enum travels as its constant name, so renaming a PaymentType constant stops parcels
        // written under the old name from being read back.
        dest.writeString(paymentType.name());
        dest.writeInt(currencyId);
        dest.writeInt(isFull ? 1 : 0);
        dest.writeInt(paymentProvider);
    }

    /**
     * Android finds this static CREATOR field by name to rebuild instances and arrays of them from
     * a Parcel.
     */
    public static final Creator CREATOR = new BookingPaymentInfoCreator();
    public static final class BookingPaymentInfoCreator implements Creator {
        @Override
        public final Object createFromParcel(Parcel source) {
            Intrinsics.checkParameterIsNotNull(source, "in");

            // valueOf throws IllegalArgumentException when the name matches no constant; every
            // read here must follow the exact order of the writes in writeToParcel.
            PaymentType paymentType = PaymentType.valueOf(source.readString());
            int currencyId = source.readInt();
            // Any nonzero int reads as true, which matches the 1 or 0 written for the flag.
            boolean isFull = source.readInt() != 0;
            int paymentProvider = source.readInt();

            return new BookingPaymentInfo(paymentType, currencyId, isFull, paymentProvider);
        }

        @Override
        public final Object[] newArray(int size) {
            return new BookingPaymentInfo[size];
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BookingPaymentInfo)) return false;
        BookingPaymentInfo o = (BookingPaymentInfo) other;

        return Intrinsics.areEqual(paymentType, o.paymentType) &&
                currencyId == o.currencyId &&
                isFull == o.isFull &&
                paymentProvider == o.paymentProvider;
    }

    /**
     * Combines the fields in the same order that equals compares them, multiplying by 31 at each
     * step, so equal objects always get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = paymentType != null ? paymentType.hashCode() : 0;
        result = 31 * result + Integer.hashCode(currencyId);
        result = 31 * result + (isFull ? 1 : 0);
        result = 31 * result + Integer.hashCode(paymentProvider);
        return result;
    }

    @Override
    public String toString() {
        return "BookingPaymentInfo(" +
                "paymentType=" + paymentType + ", " +
                "currencyId=" + currencyId + ", " +
                "isFull=" + isFull + ", " +
                "paymentProvider=" + paymentProvider + ")";
    }

}
