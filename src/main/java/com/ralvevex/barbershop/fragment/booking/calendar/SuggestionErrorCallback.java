package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;

import m.b0.c.p_2;
import m.u_2;

/**
 * Maps a failed suggestion calendar fetch to the view; argument casts throw if the types differ.
 */
final class SuggestionErrorCallback implements p_2 {
    private final ListRefreshView view;

    SuggestionErrorCallback(ListRefreshView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object stringRes, Object resString) {
        view.onRequestError((Integer) stringRes, (String) resString);
        return u_2.a;
    }
}
