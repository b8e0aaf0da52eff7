/*
 * Selectable day cell with the full weekday name and the day-of-month number.
 */
package com.ralvevex.barbershop.calendar.day;

import android.view.View;

import org.joda.time.LocalDateTime;

public final class WeekdayDateViewHolder extends SelectedDayViewHolder {

    public WeekdayDateViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(LocalDateTime dateItem, boolean selected) {
        super.bind(dateItem, selected);
        // Replaces the short name written by the base bind with the full one, such as "Monday".
        getDayOfWeekView().setText(dateItem.dayOfWeek().getAsText());
        getDateView().setText(String.valueOf(dateItem.getDayOfMonth()));
    }

}
