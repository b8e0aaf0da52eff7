package com.ralvevex.barbershop.calendar.day;

import android.view.View;

import s.c.a.m_2;

public final class WeekdayDateViewHolder extends SelectedDayViewHolder {

    public WeekdayDateViewHolder(View root) {
        super(root);
    }

    @Override
    public void bind(m_2 dateItem, boolean selected) {
        super.bind(dateItem, selected);
        // Overwrites the day-of-week text that the base bind set from the same item.
        getDayOfWeekView().setText(dateItem.b().c());
        getDateView().setText(String.valueOf(dateItem.c()));
    }

}
