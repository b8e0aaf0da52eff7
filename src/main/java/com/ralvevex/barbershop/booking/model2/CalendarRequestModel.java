/*
 * Describes a calendar query over a start-to-end time window, with a list of integer suggestions
 * and a group-appointment flag. Gson annotations map these to the JSON keys startTime, endTime,
 * suggestions and isGroupAppointment. The same data is written to an Android Parcel as two
 * serialized dates, a count, the integers and a 1/0 flag, and the nested creator reads them back
 * in that exact order. equals and hashCode cover all four fields.
 */
package com.ralvevex.barbershop.booking.model2;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


import org.joda.time.LocalDateTime;

public final class CalendarRequestModel implements Parcelable {

    public static final Parcelable.Creator CREATOR = new CalendarRequestModelCreator();

    @com.google.gson.annotations.SerializedName("startTime")
    private final LocalDateTime startDate;

    @com.google.gson.annotations.SerializedName("endTime")
    private final LocalDateTime endDate;

    @com.google.gson.annotations.SerializedName("suggestions")
    private final List<Integer> suggestions;

    @com.google.gson.annotations.SerializedName("isGroupAppointment")
    private final boolean groupAppointment;

    /**
     * All three reference arguments are null-checked. The list is kept by reference, and its
     * elements must be non-null so writeToParcel can unbox them.
     */
    public CalendarRequestModel(LocalDateTime startDate, LocalDateTime endDate, List<Integer> suggestions, boolean groupAppointment) {
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(suggestions, "suggestions");
        this.startDate = startDate;
        this.endDate = endDate;
        this.suggestions = suggestions;
        this.groupAppointment = groupAppointment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Both dates go through writeSerializable, so LocalDateTime must remain Serializable.
        parcel.writeSerializable(this.startDate);
        parcel.writeSerializable(this.endDate);
        // For suggestions [4, 9] and a group appointment, the ints after the two dates are 2, 4,
        // 9, 1. Each element is unboxed, so a null entry cannot be written.
        parcel.writeInt(this.suggestions.size());
        for (Integer num : this.suggestions) {
            parcel.writeInt(num.intValue());
        }
        // The boolean travels as an int, and the reader treats any non-zero value as true.
        parcel.writeInt(this.groupAppointment ? 1 : 0);
    }

    public static final class CalendarRequestModelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // readSerializable returns Object, so these casts rely on writeToParcel having put
            // LocalDateTime values in the first two positions.
            LocalDateTime startDate = (LocalDateTime) in.readSerializable();
            LocalDateTime endDate = (LocalDateTime) in.readSerializable();
            // The count is read before the elements and the flag after them, matching
            // writeToParcel. A count of 0 gives an empty list.
            int size = in.readInt();
            ArrayList<Integer> suggestions = new ArrayList<>(size);
            for (; size != 0; size--) {
                suggestions.add(Integer.valueOf(in.readInt()));
            }
            boolean groupAppointment = in.readInt() != 0;
            return new CalendarRequestModel(startDate, endDate, suggestions, groupAppointment);
        }

        @Override
        public final Object[] newArray(int i) {
            return new CalendarRequestModel[i];
        }
    }

    public String toString() {
        return "CalendarRequestModel(startDate=" + this.startDate + ", endDate=" + this.endDate + ", suggestions=" + this.suggestions + ", isGroupAppointment=" + this.groupAppointment + ")";
    }

    /**
     * Folds startDate, endDate and suggestions with multiplier 31, then adds 1 or 0 for the flag.
     * For example, with all three hashes 0 and the flag set, the result is 1.
     */
    public int hashCode() {
        LocalDateTime start = this.startDate;
        int hashCode = (start != null ? start.hashCode() : 0) * 31;
        LocalDateTime end = this.endDate;
        int hashCode2 = (hashCode + (end != null ? end.hashCode() : 0)) * 31;
        List<Integer> list = this.suggestions;
        int hashCode3 = (hashCode2 + (list != null ? list.hashCode() : 0)) * 31;
        int group = this.groupAppointment ? 1 : 0;
        return hashCode3 + group;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CalendarRequestModel) {
                CalendarRequestModel calendarRequestModel = (CalendarRequestModel) obj;
                // The boolean is compared directly, while the reference fields use
                // Intrinsics.areEqual, which also treats two nulls as equal.
                if (Intrinsics.areEqual((Object) this.startDate, (Object) calendarRequestModel.startDate) && Intrinsics.areEqual((Object) this.endDate, (Object) calendarRequestModel.endDate) && Intrinsics.areEqual((Object) this.suggestions, (Object) calendarRequestModel.suggestions) && this.groupAppointment == calendarRequestModel.groupAppointment) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
}
