package com.ralvevex.barbershop.view;

import android.content.Context;
import android.util.AttributeSet;

import j.h.a.b;
import j.h.a.o_2;

public final class EventCalendarView extends o_2 {

    public EventCalendarView(Context context) {
        this(context, null);
    }

    public EventCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Forwards to a with true whatever enteredBySwipe is.
     */
    @Override
    protected void b(b date, boolean enteredBySwipe) {
        a(date, true);
    }

}
