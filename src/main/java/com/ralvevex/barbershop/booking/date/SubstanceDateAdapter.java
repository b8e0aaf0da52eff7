/*
 * Date strip variant that inflates its own row layout, binds through DateAdapter and reports taps
 * by calling a callback with the tapped row's position. The callback gets only the position.
 * getDate turns that position into a date and setSelectedPosition moves the highlight, but this
 * class calls neither.
 */
package com.ralvevex.barbershop.booking.date;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.calendar.day.CalendarDayViewHolder;
import com.ralvevex.barbershop.calendar.day.MonthNameViewHolder;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class SubstanceDateAdapter extends DateAdapter {
    private final Function1<Integer, Unit> onDateClickListener;

    public SubstanceDateAdapter(Function1<? super Integer, Unit> onBookingDateClickListener) {
        Intrinsics.checkNotNullParameter(onBookingDateClickListener, "onBookingDateClickListener");
        this.onDateClickListener = (Function1<Integer, Unit>) onBookingDateClickListener;
    }

    @Override
    public void onBindViewHolder(CalendarDayViewHolder bookingDateViewHolder, int i) {
        Intrinsics.checkNotNullParameter(bookingDateViewHolder, "holder");
        // The base binding draws the date and its selected state before the click listener is
        // attached.
        super.onBindViewHolder(bookingDateViewHolder, i);
        // The listener is replaced on every bind since holders are recycled, so the callback gets
        // the position this holder was last bound to.
        bookingDateViewHolder.itemView.setOnClickListener(view -> this.onDateClickListener.invoke(i));
    }

    @Override
    public CalendarDayViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_booking_date_substance, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue((Object) inflate, "root");
        return new MonthNameViewHolder(inflate);
    }
}
