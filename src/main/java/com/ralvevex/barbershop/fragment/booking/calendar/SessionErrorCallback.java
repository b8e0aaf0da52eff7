/*
 * Reports booking-detail failures by casting the first argument to Integer and the second to
 * String, passing them to onRequestError, and returning Unit.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

final class SessionErrorCallback implements Function2 {
    private final ListRefreshView view;

    SessionErrorCallback(ListRefreshView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object stringRes, Object resString) {
        view.onRequestError((Integer) stringRes, (String) resString);
        return Unit.INSTANCE;
    }
}
