/*
 * Pairs a list of recommended dates with a DefaultCalendar so both can be passed on together. Both
 * are required non-null at construction, and the pair is compared, hashed and printed by value.
 * Unlike the other calendar types here, it is not Parcelable and has no Gson key names.
 */
package com.ralvevex.barbershop.calendar;

import com.ralvevex.barbershop.booking.model.RecommendedDate;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCalendarPaginationModel {
    private final List<RecommendedDate> recommendedDates;
    private final DefaultCalendar defaultCalendar;

    public DefaultCalendarPaginationModel(List<RecommendedDate> recommendedDates, DefaultCalendar defaultCalendar) {
        Intrinsics.checkParameterIsNotNull(recommendedDates, "recommendedDates");
        Intrinsics.checkParameterIsNotNull(defaultCalendar, "defaultCalendar");
        this.recommendedDates = recommendedDates;
        this.defaultCalendar = defaultCalendar;
    }

    public final DefaultCalendar getDefaultCalendar() {
        return defaultCalendar;
    }

    public final List<RecommendedDate> getRecommendedDates() {
        return recommendedDates;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof DefaultCalendarPaginationModel) {
                DefaultCalendarPaginationModel other = (DefaultCalendarPaginationModel) o;
                // Both parts must match by their own equals. List equality depends on order, so
                // two models with the same dates in a different order are not equal.
                if (Intrinsics.areEqual(recommendedDates, other.recommendedDates)
                        && Intrinsics.areEqual(defaultCalendar, other.defaultCalendar)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        List<RecommendedDate> recommendedDates = this.recommendedDates;
        // The result is 31 * h(recommendedDates) + h(defaultCalendar), so swapping in an equal
        // list or calendar keeps the hash. A null field counts as 0.
        int result = (recommendedDates != null ? recommendedDates.hashCode() : 0) * 31;
        DefaultCalendar defaultCalendar = this.defaultCalendar;
        return result + (defaultCalendar != null ? defaultCalendar.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "DefaultCalendarPaginationModel(recommendedDates=" + recommendedDates + ", defaultCalendar=" + defaultCalendar + ")";
    }
}
