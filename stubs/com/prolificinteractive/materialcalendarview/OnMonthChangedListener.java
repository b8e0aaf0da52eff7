/* Stand-in for material-calendarview 1.4.3's OnMonthChangedListener (see CalendarDay). */
package com.prolificinteractive.materialcalendarview;

public interface OnMonthChangedListener {
    void onMonthChanged(MaterialCalendarView widget, CalendarDay date);
}
