/*
 * Holds a list of RecommendedDate values and a SuggestedCalendar, both required to be non-null,
 * with value equality, hashing and a readable string form. Unlike the other types here, it does
 * not implement Parcelable, so it cannot be written to a Parcel as it stands.
 */
package com.ralvevex.barbershop.suggestedcalendar;

import com.ralvevex.barbershop.booking.model.RecommendedDate;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;


public final class SuggestedCalendarPaginationModel {
    private final List<RecommendedDate> recommendedDates;
    private final SuggestedCalendar suggestedCalendar;

    /**
     * Both arguments are required, and a null fails the check before any field is set.
     */
    public SuggestedCalendarPaginationModel(List<RecommendedDate> recommendedDates, SuggestedCalendar suggestedCalendar) {
        Intrinsics.checkNotNullParameter(recommendedDates, "recommendedDates");
        Intrinsics.checkNotNullParameter(suggestedCalendar, "suggestedCalendar");
        this.recommendedDates = recommendedDates;
        this.suggestedCalendar = suggestedCalendar;
    }

    public final List<RecommendedDate> getRecommendedDates() {
        return recommendedDates;
    }

    public final SuggestedCalendar getSuggestedCalendar() {
        return suggestedCalendar;
    }

    @Override
    public boolean equals(Object o) {
        // Equal when both lists hold equal dates in the same order and the calendars are equal,
        // which compares their days and combinations deeply.
        if (this != o) {
            if (o instanceof SuggestedCalendarPaginationModel) {
                SuggestedCalendarPaginationModel other = (SuggestedCalendarPaginationModel) o;
                if (Intrinsics.areEqual((Object) recommendedDates, (Object) other.recommendedDates) && Intrinsics.areEqual((Object) suggestedCalendar, (Object) other.suggestedCalendar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // hash(recommendedDates)*31 + hash(suggestedCalendar), which matches the fields that
        // equals compares.
        int result = (recommendedDates != null ? recommendedDates.hashCode() : 0) * 31;
        return result + (suggestedCalendar != null ? suggestedCalendar.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SuggestedCalendarPaginationModel(recommendedDates=" + recommendedDates + ", suggestedCalendar="
                + suggestedCalendar + ")";
    }
}
