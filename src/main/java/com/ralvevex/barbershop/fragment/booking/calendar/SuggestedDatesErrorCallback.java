/*
 * Reports booking-detail failures on the suggestion path by casting the arguments to Integer and
 * String and passing them to onRequestError, then returning Unit.
 */
package com.ralvevex.barbershop.fragment.booking.calendar;

import com.ralvevex.barbershop.fragment.masterlist.ListRefreshView;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

final class SuggestedDatesErrorCallback implements Function2 {
    private final ListRefreshView view;

    SuggestedDatesErrorCallback(ListRefreshView view) {
        this.view = view;
    }

    @Override
    public Object invoke(Object stringRes, Object resString) {
        view.onRequestError((Integer) stringRes, (String) resString);
        return Unit.INSTANCE;
    }
}
