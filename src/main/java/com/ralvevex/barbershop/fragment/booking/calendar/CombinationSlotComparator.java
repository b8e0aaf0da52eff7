/*
 * Orders calendar items by the first entry of their times list; Kotlin's compareValues places a
 * null time before any non-null one.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.booking.model.CalendarItem;

import java.util.Comparator;

import kotlin.collections.CollectionsKt;

public final class CombinationSlotComparator implements Comparator<CalendarItem> {
    @Override
    public final int compare(CalendarItem first, CalendarItem second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(CollectionsKt.first(first.getTimes()), CollectionsKt.first(second.getTimes()));
    }
}
