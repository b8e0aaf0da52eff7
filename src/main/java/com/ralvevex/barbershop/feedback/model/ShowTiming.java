/*
 * Enum of the two show times, which crosses parcels by constant name rather than by ordinal.
 */
package com.ralvevex.barbershop.feedback.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Whether a feedback form is shown before or after the purchase is confirmed.
 */
public enum ShowTiming implements Parcelable {
    BEFORE,
    AFTER;

    public static final Creator<ShowTiming> CREATOR = new Creator<ShowTiming>() {
        @Override
        public ShowTiming createFromParcel(Parcel in) {
            // Rebuilds the constant from the name written by writeToParcel; a name with no
            // matching constant makes valueOf throw IllegalArgumentException.
            return valueOf(in.readString());
        }

        @Override
        public ShowTiming[] newArray(int size) {
            return new ShowTiming[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name());
    }
}
