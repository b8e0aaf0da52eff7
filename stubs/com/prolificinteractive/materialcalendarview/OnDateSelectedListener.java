/* Stand-in for material-calendarview 1.4.3's OnDateSelectedListener (see CalendarDay). */
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
