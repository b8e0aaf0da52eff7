/*
 * Calendar view that changes only how a tapped day is reported to the library's selection
 * dispatch; both constructors pass straight through to MaterialCalendarView.
 */
package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public final class EventCalendarView extends MaterialCalendarView {

    public EventCalendarView(Context context) {
        this(context, null);
    }

    public EventCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards to dispatchOnDateSelected with true whatever enteredBySwipe is.
     */
    @Override
    protected void onDateClicked(CalendarDay date, boolean enteredBySwipe) {
        dispatchOnDateSelected(date, true);
    }

}
