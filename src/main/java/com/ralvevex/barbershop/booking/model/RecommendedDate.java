/*
 * Parcelable, Gson-mapped wrapper around one suggested LocalDateTime. The date travels in a Parcel
 * as a serialized object, and equality and hashing depend only on that date.
 */
package com.ralvevex.barbershop.booking.model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class RecommendedDate implements Parcelable {
    public static final Parcelable.Creator CREATOR = new RecommendedDateCreator();

    @com.google.gson.annotations.SerializedName("date")
    private final LocalDateTime date;

    /**
     * The date must be non-null or the check throws.
     */
    public RecommendedDate(LocalDateTime date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.date = date;
    }

    public static final class RecommendedDateCreator implements Parcelable.Creator {
        @Override // android.os.Parcelable.Creator
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Reads back the object that writeToParcel stored with writeSerializable and casts it
            // to LocalDateTime.
            return new RecommendedDate((LocalDateTime) in.readSerializable());
        }

        @Override // android.os.Parcelable.Creator
        public final Object[] newArray(int size) {
            return new RecommendedDate[size];
        }
    }

    public final LocalDateTime getDate() {
        return this.date;
    }

    @Override // java.lang.Object
    public String toString() {
        return "RecommendedDate(date=" + this.date + ")";
    }

    @Override // java.lang.Object
    public int hashCode() {
        LocalDateTime date = this.date;
        // The hash is the date's own hash, or 0 when it is null.
        return date != null ? date.hashCode() : 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Combines the type check and a null-safe date comparison in one condition.
        if (!(other instanceof RecommendedDate) || !Intrinsics.areEqual((Object) this.date, (Object) ((RecommendedDate) other).date)) {
            return false;
        }
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Writing uses Java serialization, which matches readSerializable in the creator.
        parcel.writeSerializable(this.date);
    }
}
