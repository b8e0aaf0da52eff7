package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;

import m.b0.c.p_2;
import m.u_2;

/**
 * Reports a failed appointment load on the suggestion path; expects an Integer then a String.
 */
final class SuggestedDatesErrorCallback implements p_2 {
    private final ListRefreshView view;

    SuggestedDatesErrorCallback(ListRefreshView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object stringRes, Object resString) {
        view.onRequestError((Integer) stringRes, (String) resString);
        return u_2.a;
    }
}
