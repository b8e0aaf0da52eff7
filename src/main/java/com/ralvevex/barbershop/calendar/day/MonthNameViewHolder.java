/*
 * Selectable day cell whose date label shows a formatted month and day instead of the bare day
 * number.
 */
package com.ralvevex.barbershop.calendar.day;

import android.view.View;

import com.ralvevex.barbershop.util.DateTimeUtils;

import org.joda.time.LocalDateTime;

public final class MonthNameViewHolder extends SelectedDayViewHolder {

    public MonthNameViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(LocalDateTime dateItem, boolean selected) {
        super.bind(dateItem, selected);
        // Overrides only the date label; the short day-of-week name from the base bind stays.
        getDateView().setText(DateTimeUtils.formatMonthDay(dateItem));
    }

}
