/*
 * Highlights the current day: shouldDecorate matches days equal to the date captured at
 * construction, and decorate paints the given drawable as their background.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.graphics.drawable.Drawable;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.util.Date;

import kotlin.jvm.internal.Intrinsics;

public final class TodayDecorator implements DayViewDecorator {

    private final Drawable icon;
    private CalendarDay today;

    public TodayDecorator(Drawable icon) {
        this.icon = icon;
        // Today is fixed when the decorator is built, so after midnight the previous day stays
        // highlighted until a new decorator is made.
        this.today = CalendarDay.from(new Date());
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.setBackgroundDrawable(this.icon);
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return Intrinsics.areEqual(day, this.today);
    }
}
