/*
 * Bundles an Appointment, a list of RecommendedDate values and a SuggestedCalendar into one
 * non-null value. That value can be compared, copied with some parts replaced, and passed through
 * an Android Parcel. writeToParcel flattens the appointment, then a count and each date, then the
 * calendar, and ParcelCreator reads them back in that order. The calendar's own parcel form nests
 * its days and their combinations below it.
 */
package com.ralvevex.barbershop.suggestedcalendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralvevex.barbershop.booking.model.Appointment;
import com.ralvevex.barbershop.booking.model.RecommendedDate;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class FullSuggestedCalendar implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ParcelCreator();
    private final Appointment appointment;
    private final List<RecommendedDate> recommendedDates;
    private final SuggestedCalendar suggestedCalendar;

    public FullSuggestedCalendar(Appointment appointment, List<RecommendedDate> recommendedDates,
            SuggestedCalendar suggestedCalendar) {
        Intrinsics.checkNotNullParameter(appointment, "appointment");
        Intrinsics.checkNotNullParameter(recommendedDates, "recommendedDates");
        Intrinsics.checkNotNullParameter(suggestedCalendar, "suggestedCalendar");
        this.appointment = appointment;
        this.recommendedDates = recommendedDates;
        this.suggestedCalendar = suggestedCalendar;
    }

    // A set bit in mask keeps the current value of that property.
    public static FullSuggestedCalendar copy$default(FullSuggestedCalendar calendar, Appointment appointment,
            List list, SuggestedCalendar suggestedCalendar, int mask, Object marker) {
        // Example: mask 5 sets bits 1 and 4, so the result keeps this calendar's appointment and
        // suggestedCalendar and takes only the list argument. Mask 0 uses all three arguments, and
        // mask 7 gives an instance equal to the original. Kept parts are passed as the same
        // references, so a copy that keeps the list shares that list with the original.
        return calendar.copy((mask & 1) != 0 ? calendar.appointment : appointment,
                (mask & 2) != 0 ? calendar.recommendedDates : list,
                (mask & 4) != 0 ? calendar.suggestedCalendar : suggestedCalendar);
    }

    /**
     * Runs the same null checks as the constructor and returns a new instance, leaving the
     * receiver unchanged.
     */
    public final FullSuggestedCalendar copy(Appointment appointment, List<RecommendedDate> recommendedDates,
            SuggestedCalendar suggestedCalendar) {
        Intrinsics.checkNotNullParameter(appointment, "appointment");
        Intrinsics.checkNotNullParameter(recommendedDates, "recommendedDates");
        Intrinsics.checkNotNullParameter(suggestedCalendar, "suggestedCalendar");
        return new FullSuggestedCalendar(appointment, recommendedDates, suggestedCalendar);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Returns true for the same reference, or for another FullSuggestedCalendar whose three
        // parts are all equal. The two date lists must match in size and in order.
        if (this != o) {
            if (o instanceof FullSuggestedCalendar) {
                FullSuggestedCalendar other = (FullSuggestedCalendar) o;
                if (Intrinsics.areEqual((Object) appointment, (Object) other.appointment) && Intrinsics.areEqual((Object) recommendedDates, (Object) other.recommendedDates)
                        && Intrinsics.areEqual((Object) suggestedCalendar, (Object) other.suggestedCalendar)) {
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

    public final List<RecommendedDate> getRecommendedDates() {
        return recommendedDates;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes as (a*31+b)*31+c over the same fields that equals compares, so
        // equal objects hash alike.
        int result = (appointment != null ? appointment.hashCode() : 0) * 31;
        result = (result + (recommendedDates != null ? recommendedDates.hashCode() : 0)) * 31;
        return result + (suggestedCalendar != null ? suggestedCalendar.hashCode() : 0);
    }

    public final SuggestedCalendar getSuggestedCalendar() {
        return suggestedCalendar;
    }

    @Override
    public String toString() {
        return "FullSuggestedCalendar(appointment=" + appointment + ", recommendedDates=" + recommendedDates
                + ", suggestedCalendar=" + suggestedCalendar + ")";
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // The appointment goes first, then the date count and the dates, then the calendar, and
        // createFromParcel must read in this exact order.
        appointment.writeToParcel(parcel, 0);
        parcel.writeInt(recommendedDates.size());
        for (RecommendedDate recommendedDate : recommendedDates) {
            recommendedDate.writeToParcel(parcel, 0);
        }
        suggestedCalendar.writeToParcel(parcel, 0);
    }

    public static final class ParcelCreator implements Parcelable.Creator {
        @Override
        public final Object createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            Appointment appointment = (Appointment) Appointment.CREATOR.createFromParcel(in);
            // This is the count written just before the dates. It tells the loop how many
            // RecommendedDate records to read before the calendar's data begins.
            int size = in.readInt();
            ArrayList<RecommendedDate> list = new ArrayList<>(size);
            for (; size != 0; size--) {
                list.add((RecommendedDate) RecommendedDate.CREATOR.createFromParcel(in));
            }
            // Read last, after every date record, because its data follows them in the parcel.
            SuggestedCalendar suggestedCalendar = (SuggestedCalendar) SuggestedCalendar.CREATOR.createFromParcel(in);
            return new FullSuggestedCalendar(appointment, list, suggestedCalendar);
        }

        @Override
        public final Object[] newArray(int size) {
            // Lets Parcel build a correctly typed array when several of these are read together.
            return new FullSuggestedCalendar[size];
        }
    }
}
