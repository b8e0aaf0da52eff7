/*
 * Holds one schedule row view and hands it a day's schedule and the time formatter to render with.
 */
package com.ralvevex.barbershop.info.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model2.DailySchedule;
import com.ralvevex.barbershop.view.schedule.BaseScheduleRow;

import org.joda.time.format.DateTimeFormatter;

public final class ScheduleRowViewHolder extends RecyclerView.ViewHolder {
    
    private final BaseScheduleRow scheduleRow;

    public ScheduleRowViewHolder(final View itemView) {
        super(itemView);
        // The view is looked up once per holder, and the cast assumes the view with id
        // schedule_row is a BaseScheduleRow.
        this.scheduleRow = (BaseScheduleRow) itemView.findViewById(R.id.schedule_row);
    }
    
    public final void bind(final DailySchedule dailySchedule, final DateTimeFormatter formatter) {
        final BaseScheduleRow scheduleRow = this.scheduleRow;
        // Both the schedule and the formatter are replaced on every bind, so a recycled row gets
        // the new day's values.
        scheduleRow.setDailySchedule(dailySchedule);
        final BaseScheduleRow scheduleRow2 = this.scheduleRow;
        scheduleRow2.setTimeFormatter(formatter);
    }
}
