package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.booking.model.CalendarItem;

import java.util.Comparator;

import m.w.j_2;

/**
 * Orders combination items by one time taken from each item's times list, earliest first.
 */
public final class CombinationSlotComparator implements Comparator<CalendarItem> {
    @Override
    public final int compare(CalendarItem first, CalendarItem second) {
        return m.x.a.a(j_2.d(first.getTimes()), j_2.d(second.getTimes()));
    }
}
