/*
 * Holds a request for suggested dates: a list of integer suggestions, a single start time and a
 * group-appointment flag. It is mapped to JSON through Gson annotations and passed between Android
 * components as a Parcel. Unlike CalendarRequestModel, its parcel layout puts the count and
 * integers first, then the serialized start time, then a 1/0 flag. The nested creator must read
 * them in that same order.
 */
package com.ralvevex.barbershop.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class SuggestedDatesRequestModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new SuggestedDatesRequestModelCreator();

    @com.google.gson.annotations.SerializedName("suggestions")
    private final List<Integer> suggestions;

    @com.google.gson.annotations.SerializedName("startTime")
    private final LocalDateTime startDate;

    @com.google.gson.annotations.SerializedName("isGroupAppointment")
    private final boolean groupAppointment;

    /**
     * suggestions and startDate must be non-null. The list is stored by reference, and each
     * element must be non-null so it can be unboxed when parcelled.
     */
    public SuggestedDatesRequestModel(List<Integer> suggestions, LocalDateTime startDate, boolean groupAppointment) {
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        this.suggestions = suggestions;
        this.startDate = startDate;
        this.groupAppointment = groupAppointment;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // For suggestions [2, 5] with the flag unset, the parcel gets 2, 2, 5, then the serialized
        // time, then 0.
        parcel.writeInt(this.suggestions.size());
        for (Integer num : this.suggestions) {
            parcel.writeInt(num.intValue());
        }
        // This goes through writeSerializable, so LocalDateTime must remain Serializable.
        parcel.writeSerializable(this.startDate);
        parcel.writeInt(this.groupAppointment ? 1 : 0);
    }

    public static final class SuggestedDatesRequestModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The leading count tells the loop how many ints to take before the serialized start
            // time. A count of 0 goes straight to the time.
            int size = in.readInt();
            ArrayList<Integer> suggestions = new ArrayList<>(size);
            for (; size != 0; size--) {
                suggestions.add(Integer.valueOf(in.readInt()));
            }
            LocalDateTime startDate = (LocalDateTime) in.readSerializable();
            // Any non-zero int restores true, mirroring the 1/0 written by writeToParcel.
            boolean groupAppointment = in.readInt() != 0;
            return new SuggestedDatesRequestModel(suggestions, startDate, groupAppointment);
        }

        @Override
        public final Object[] newArray(int i) {
            return new SuggestedDatesRequestModel[i];
        }
    }

    public String toString() {
        return "SuggestedDatesRequestModel(suggestions=" + this.suggestions + ", startDate=" + this.startDate + ", isGroupAppointment=" + this.groupAppointment + ")";
    }

    /**
     * Combines suggestions and startDate with multiplier 31, then adds 1 or 0 for the flag. For an
     * empty list (hash 1), a start hash of 0 and the flag set, the result is (1 * 31 + 0) * 31 + 1
     * = 962.
     */
    public int hashCode() {
        List<Integer> list = this.suggestions;
        int i = 0;
        int hashCode = (list != null ? list.hashCode() : 0) * 31;
        LocalDateTime start = this.startDate;
        if (start != null) {
            i = start.hashCode();
        }
        int i2 = (hashCode + i) * 31;
        int group = this.groupAppointment ? 1 : 0;
        return i2 + group;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SuggestedDatesRequestModel) {
                SuggestedDatesRequestModel suggestedDatesRequestModel = (SuggestedDatesRequestModel) obj;
                // equals compares the same three fields that hashCode combines, so equal objects
                // share a hash.
                if (Intrinsics.areEqual((Object) this.suggestions, (Object) suggestedDatesRequestModel.suggestions) && Intrinsics.areEqual((Object) this.startDate, (Object) suggestedDatesRequestModel.startDate) && this.groupAppointment == suggestedDatesRequestModel.groupAppointment) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
