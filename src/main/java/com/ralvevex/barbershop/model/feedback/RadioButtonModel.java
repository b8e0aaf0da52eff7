/*
 * One option in a radio question: an int id, a display value and a selected flag. The flag is the
 * only mutable field, changed through setSelected, and it takes part in equals, hashCode, toString
 * and the Parcel. RadioButtonModelCreator rebuilds an instance by reading int, string, int in the
 * order writeToParcel writes them.
 */
package com.ralvevex.barbershop.model.feedback;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RadioButtonModel implements Parcelable {
    public static final Creator CREATOR = new RadioButtonModelCreator();

    public RadioButtonModel(int radioButtonId, String value, boolean isSelected) {
        this.radioButtonId = radioButtonId;
        this.value = value;
        this.isSelected = isSelected;
    }

    public final int getRadioButtonId() {
        return this.radioButtonId;
    }

    public final String getValue() {
        return this.value;
    }

    public final boolean isSelected() {
        return this.isSelected;
    }

    /**
     * Because isSelected is part of equals and hashCode, toggling it changes both; an instance
     * held in a hash-based collection will not be found again under its new hash.
     */
    public final void setSelected(boolean value) {
        this.isSelected = value;
    }

    @Override
    public String toString() {
        return "RadioButtonModel(radioButtonId=" + this.radioButtonId + ", value=" + this.value + ", isSelected=" + this.isSelected + ")";
    }

    /**
     * The flag adds 1 or 0; id 1, value null and selected true give (1*31 + 0)*31 + 1 = 962.
     */
    public int hashCode() {
        int RadioButtonIdHashCode = Integer.hashCode(radioButtonId);
        String value = this.value;
        return ((RadioButtonIdHashCode * 31 + (value != null ? value.hashCode() : 0)) * 31) + (this.isSelected ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RadioButtonModel)) {
            return false;
        } else {
            RadioButtonModel that = (RadioButtonModel)other;
            if (this.radioButtonId != that.radioButtonId) {
                return false;
            } else if (Intrinsics.areEqual(this.value, that.value) ^ true) {
                return false;
            } else {
                return this.isSelected != that.isSelected ? false : true;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeInt(this.radioButtonId);
        parcel.writeString(this.value);
        // Stored as 1 or 0; the creator treats any nonzero int as true.
        parcel.writeInt(this.isSelected ? 1 : 0);
    }

    @SerializedName("radioButtonId")
    private final int radioButtonId;

    @SerializedName("value")
    private final String value;

    private boolean isSelected;

    public static final class RadioButtonModelCreator implements Creator {
        public Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Arguments are evaluated left to right, matching the write order of id, value and
            // flag.
            return new RadioButtonModel(in.readInt(), in.readString(), in.readInt() != 0);
        }

        public Object[] newArray(int size) {
            return new RadioButtonModel[size];
        }
    }
}
