/*
 * Installs a date-selection listener on the calendar view that turns the picked day into epoch
 * milliseconds and asks the fragment's presenter to load that day's events.
 * SubstanceEventCalendarFragment posts it to the view after calendar setup, so the listener is set
 * on a later pass of the view's message queue.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import com.ralvevex.barbershop.view.EventCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Locale;

final class DateChangeRunnable implements Runnable {
    
    final EventCalendarView view;
    final SubstanceEventCalendarFragment fragment;

    DateChangeRunnable(EventCalendarView view, SubstanceEventCalendarFragment fragment) {
        this.view = view;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        view.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public final void onDateSelected(MaterialCalendarView widget, CalendarDay calendarDay, boolean isSelected) {
                Calendar newCalendar = Calendar.getInstance(Locale.getDefault());
                // Only the date fields change, so the time of day from getInstance is kept: a day
                // picked at 14:30 yields that date at 14:30 local time.
                newCalendar.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());
                fragment.getPresenter().loadEvents(newCalendar.getTimeInMillis());
            }
        });
    }
}
