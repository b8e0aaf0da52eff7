package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;

import m.b0.c.p_2;
import m.u_2;

/**
 * Maps a failed calendar fetch to the view; the first argument must be Integer, the second String.
 */
final class CalendarErrorCallback implements p_2 {
    private final ListRefreshView view;

    CalendarErrorCallback(ListRefreshView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object stringRes, Object resString) {
        view.onRequestError((Integer) stringRes, (String) resString);
        return u_2.a;
    }
}
