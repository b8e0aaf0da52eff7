/*
 * Holds a WorkingHours value and an ordered list of SuggestedCalendarDay entries, which Gson reads
 * from the keys "workingHours" and "days". writeToParcel writes the hours, then a day count, then
 * each day, and ParcelCreator reverses that sequence. Each day writes and reads its own nested
 * combinations, so one call moves the whole calendar.
 */
package com.ralvevex.barbershop.suggestedcalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.calendar.WorkingHours;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class SuggestedCalendar implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    @SerializedName("workingHours")
    private final WorkingHours workingHours;
    @SerializedName("days")
    private final List<SuggestedCalendarDay> days;

    public SuggestedCalendar(WorkingHours workingHours, List<SuggestedCalendarDay> days) {
        Intrinsics.checkNotNullParameter(workingHours, "workingHours");
        Intrinsics.checkNotNullParameter(days, "days");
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
            if (o instanceof SuggestedCalendar) {
                SuggestedCalendar other = (SuggestedCalendar) o;
                // Equal only if the working hours match and both day lists hold equal days in the
                // same order, and the day comparison descends into their combinations.
                if (Intrinsics.areEqual((Object) workingHours, (Object) other.workingHours) && Intrinsics.areEqual((Object) days, (Object) other.days)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final List<SuggestedCalendarDay> getDays() {
        return days;
    }

    public final WorkingHours getWorkingHours() {
        return workingHours;
    }

    @Override
    public int hashCode() {
        // Computed as hash(workingHours)*31 + hash(days), which stays consistent with equals.
        int result = (workingHours != null ? workingHours.hashCode() : 0) * 31;
        return result + (days != null ? days.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SuggestedCalendar(workingHours=" + workingHours + ", days=" + days + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        workingHours.writeToParcel(parcel, 0);
        // Writing the size first lets the reader rebuild the list. An empty calendar writes 0 and
        // no day records.
        parcel.writeInt(days.size());
        for (SuggestedCalendarDay day : days) {
            day.writeToParcel(parcel, 0);
        }
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            WorkingHours workingHours = (WorkingHours) WorkingHours.CREATOR.createFromParcel(in);
            int size = in.readInt();
            ArrayList<SuggestedCalendarDay> list = new ArrayList<>(size);
            // Counts down from the stored size, reading one full day, with all its combinations,
            // on each pass.
            for (; size != 0; size--) {
                list.add((SuggestedCalendarDay) SuggestedCalendarDay.CREATOR.createFromParcel(in));
            }
            return new SuggestedCalendar(workingHours, list);
        }

        @Override
        public final Object[] newArray(int size) {
            // Gives Parcel a typed array when it reads several calendars at once.
            return new SuggestedCalendar[size];
        }
    }
}
