/*
 * Deferred setup of the month calendar, posted by BaseEventCalendarFragment.setupCalendarView to
 * the calendar view's queue. It applies the brand selection colour, header text style and font,
 * and moves to today. It registers a month-change listener that asks the presenter for events, and
 * adds a today decorator built from the fragment's circle drawable.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.graphics.drawable.Drawable;

import com.ralvevex.barbershop.view.EventCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnMonthChangedListener;

import java.util.Calendar;
import java.util.Locale;

final class CalendarSetupTask implements Runnable {
    final EventCalendarView calendarView;
    final BaseEventCalendarFragment fragment;

    CalendarSetupTask(EventCalendarView calendarView, BaseEventCalendarFragment fragment) {
        this.calendarView = calendarView;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        calendarView.setSelectionColor(fragment.getMenuController().getBrandColor());
        calendarView.setHeaderTextAppearance(android.R.style.TextAppearance_Medium);
        calendarView.setCurrentDate(Calendar.getInstance());
        calendarView.setHeaderTextTypeFace(fragment.getHeaderFontPath());

        calendarView.setOnMonthChangedListener(new OnMonthChangedListener() {
            @Override
            public final void onMonthChanged(MaterialCalendarView widget, CalendarDay date) {
                // Only year, month and day are overwritten, so the current time of day is kept;
                // changing month at 14:30 requests that day's millis at 14:30.
                Calendar newCalendar = Calendar.getInstance(Locale.getDefault());
                newCalendar.set(date.getYear(), date.getMonth(), date.getDay());

                fragment.getPresenter().loadMonthEvents(newCalendar.getTimeInMillis());
            }
        });

        Drawable circleIconBg = BaseEventCalendarFragment.circleIconBgOf(fragment);
        TodayDecorator decorator;
        // A decorator is built only when the drawable exists; otherwise null is passed.
        if (circleIconBg != null) {
            decorator = new TodayDecorator(circleIconBg);
        } else {
            decorator = null;
        }
        calendarView.addDecorator(decorator);
    }
}
