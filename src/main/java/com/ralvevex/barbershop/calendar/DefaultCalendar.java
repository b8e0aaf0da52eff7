/*
 * Holds one calendar's working hours and its list of days, compares and hashes them by those two
 * values, and moves them across Android Parcels. writeToParcel writes the hours first, then the
 * day count, then each day, and ParcelCreator reads in exactly that order, so the two must change
 * together. Both fields are checked non-null at construction, and Gson maps them from the
 * "workingHours" and "days" keys.
 */
package com.ralvevex.barbershop.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCalendar implements Parcelable {
    /**
     * The Android framework uses this nested ParcelCreator to rebuild instances, and
     * FullCalendar's creator calls it directly to read the calendar part of its own parcel.
     */
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("workingHours")
    private final WorkingHours workingHours;
    @SerializedName("days")
    private final List<DefaultCalendarDay> days;

    public DefaultCalendar(WorkingHours workingHours, List<DefaultCalendarDay> days) {
        Intrinsics.checkParameterIsNotNull(workingHours, "workingHours");
        Intrinsics.checkParameterIsNotNull(days, "days");
        this.workingHours = workingHours;
        this.days = days;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DefaultCalendar) {
                DefaultCalendar other = (DefaultCalendar) o;
                if (Intrinsics.areEqual(workingHours, other.workingHours) && Intrinsics.areEqual(days, other.days)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<DefaultCalendarDay> getDays() {
        return days;
    }

    public final WorkingHours getWorkingHours() {
        return workingHours;
    }

    @Override
    public int hashCode() {
        WorkingHours workingHours = this.workingHours;
        // The result is 31 * h(workingHours) + h(days), and a null field counts as 0.
        int result = (workingHours != null ? workingHours.hashCode() : 0) * 31;
        List<DefaultCalendarDay> days = this.days;
        return result + (days != null ? days.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DefaultCalendar(workingHours=" + workingHours + ", days=" + days + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        workingHours.writeToParcel(parcel, 0);
        List<DefaultCalendarDay> days = this.days;
        // The size goes before the items so the reader knows how many days to read. The incoming
        // flags are not passed down; each child gets 0.
        parcel.writeInt(days.size());
        for (DefaultCalendarDay day : days) {
            day.writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            WorkingHours workingHours = (WorkingHours) WorkingHours.CREATOR.createFromParcel(in);
            int count = in.readInt();
            ArrayList<DefaultCalendarDay> days = new ArrayList<>(count);
            // The loop counts down from the stored size, so a count of 3 reads three days and 0
            // reads none. A negative count has already failed in the ArrayList constructor.
            for (; count != 0; count--) {
                days.add((DefaultCalendarDay) DefaultCalendarDay.CREATOR.createFromParcel(in));
            }
            return new DefaultCalendar(workingHours, days);
        }

        @Override
        public final Object[] newArray(int size) {
            return new DefaultCalendar[size];
        }
    }
}
