/*
 * Bundles an appointment, its recommended dates and a DefaultCalendar into one value that can be
 * copied with selected fields replaced and sent through Android Parcels. copy builds a fresh
 * instance from three non-null values, and copy$default picks each value from either the source or
 * the arguments before handing off to copy. writeToParcel emits the appointment, then the date
 * count and the dates, then the calendar, and ParcelCreator consumes them in the same sequence, so
 * any reordering must be made on both sides.
 */
package com.ralvevex.barbershop.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.RecommendedDate;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FullCalendar implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    private final Appointment appointment;
    private final List<RecommendedDate> recommendedDates;
    private final DefaultCalendar calendar;

    public FullCalendar(Appointment appointment, List<RecommendedDate> recommendedDates, DefaultCalendar calendar) {
        Intrinsics.checkParameterIsNotNull(appointment, "appointment");
        Intrinsics.checkParameterIsNotNull(recommendedDates, "recommendedDates");
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");
        this.appointment = appointment;
        this.recommendedDates = recommendedDates;
        this.calendar = calendar;
    }

    // Copies, taking each field from the source where its bit in mask is set.
    public static FullCalendar copy$default(FullCalendar source, Appointment appointment, List recommendedDates,
            DefaultCalendar calendar, int mask, Object unused) {
        // With mask 5 (bits 1 and 4), appointment and calendar come from source and
        // recommendedDates comes from the argument. Mask 0 takes all three arguments, and mask 7
        // returns a copy equal to source.
        return source.copy((mask & 1) != 0 ? source.appointment : appointment,
                (mask & 2) != 0 ? source.recommendedDates : recommendedDates,
                (mask & 4) != 0 ? source.calendar : calendar);
    }

    public final FullCalendar copy(Appointment appointment, List<RecommendedDate> recommendedDates,
            DefaultCalendar calendar) {
        // A null argument fails here under its parameter name. The method always returns a new
        // instance, even when every value equals this one's.
        Intrinsics.checkParameterIsNotNull(appointment, "appointment");
        Intrinsics.checkParameterIsNotNull(recommendedDates, "recommendedDates");
        Intrinsics.checkParameterIsNotNull(calendar, "calendar");
        return new FullCalendar(appointment, recommendedDates, calendar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof FullCalendar) {
                FullCalendar other = (FullCalendar) o;
                if (Intrinsics.areEqual(appointment, other.appointment)
                        && Intrinsics.areEqual(recommendedDates, other.recommendedDates)
                        && Intrinsics.areEqual(calendar, other.calendar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final Appointment getAppointment() {
        return appointment;
    }

    public final DefaultCalendar getCalendar() {
        return calendar;
    }

    @Override
    public int hashCode() {
        Appointment appointment = this.appointment;
        int result = (appointment != null ? appointment.hashCode() : 0) * 31;
        List<RecommendedDate> recommendedDates = this.recommendedDates;
        // The three hashes fold as (31 * h(appointment) + h(recommendedDates)) * 31 + h(calendar),
        // and a null field counts as 0.
        result = (result + (recommendedDates != null ? recommendedDates.hashCode() : 0)) * 31;
        DefaultCalendar calendar = this.calendar;
        return result + (calendar != null ? calendar.hashCode() : 0);
    }

    public final List<RecommendedDate> getRecommendedDates() {
        return recommendedDates;
    }

    @Override
    public String toString() {
        return "FullCalendar(appointment=" + appointment + ", recommendedDates=" + recommendedDates + ", calendar=" + calendar + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "parcel");
        appointment.writeToParcel(parcel, 0);
        List<RecommendedDate> recommendedDates = this.recommendedDates;
        // The count precedes the dates so the reader knows where the list ends and the calendar
        // begins.
        parcel.writeInt(recommendedDates.size());
        for (RecommendedDate recommendedDate : recommendedDates) {
            recommendedDate.writeToParcel(parcel, 0);
        }
        // The calendar is written last, after the whole date list, which is why the reader
        // rebuilds it only after its loop.
        calendar.writeToParcel(parcel, 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkParameterIsNotNull(in, "in");
            Appointment appointment = (Appointment) Appointment.CREATOR.createFromParcel(in);
            int count = in.readInt();
            ArrayList<RecommendedDate> recommendedDates = new ArrayList<>(count);
            // Each pass reads one RecommendedDate. A count of 2 reads two, and a count of 0 skips
            // straight to the calendar.
            for (; count != 0; count--) {
                recommendedDates.add((RecommendedDate) RecommendedDate.CREATOR.createFromParcel(in));
            }
            DefaultCalendar calendar = (DefaultCalendar) DefaultCalendar.CREATOR.createFromParcel(in);
            return new FullCalendar(appointment, recommendedDates, calendar);
        }

        @Override
        public final Object[] newArray(int size) {
            return new FullCalendar[size];
        }
    }
}
