/*
 * Posted by the Blueberry fragment behind the base calendar setup. It registers a date-selection
 * listener that turns the tapped day into a Calendar, writes it into the fragment's date label and
 * asks the presenter for that day's events.
 */
package com.ralvevex.barbershop.fragment.events.calendar;

import android.widget.TextView;

import com.ralvevex.barbershop.util.DateTimeUtils;
import com.ralvevex.barbershop.view.EventCalendarView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.util.Calendar;
import java.util.Locale;

import org.joda.time.LocalDateTime;

final class DateSelectionSetupTask implements Runnable {
    final EventCalendarView calendarView;
    final BlueberryEventCalendarFragment fragment;

    DateSelectionSetupTask(EventCalendarView calendarView, BlueberryEventCalendarFragment fragment) {
        this.calendarView = calendarView;
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        calendarView.setOnDateChangedListener(new OnDateSelectedListener() {
            @Override
            public final void onDateSelected(MaterialCalendarView widget, CalendarDay calendarDay, boolean selected) {
                // The callback runs for both selection and deselection, since selected is never
                // checked. Only year, month and day are set, so the time of day stays current, and
                // the same instant feeds both the label and the load.
                Calendar newCalendar = Calendar.getInstance(Locale.getDefault());
                newCalendar.set(calendarDay.getYear(), calendarDay.getMonth(), calendarDay.getDay());

                TextView dateView = BlueberryEventCalendarFragment.dateViewOf(fragment);
                dateView.setText(DateTimeUtils.formatSpaceDate(LocalDateTime.fromCalendarFields(newCalendar)));
                fragment.getPresenter().loadEvents(newCalendar.getTimeInMillis());
            }
        });
    }
}
