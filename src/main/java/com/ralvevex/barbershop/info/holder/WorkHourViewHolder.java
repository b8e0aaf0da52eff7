/*
 * Shows a work period as "start - end" text, with both times formatted by the formatter supplied
 * through setFormatter and printed in UTC. setFormatter must be called before bind, because the
 * formatter field starts out null.
 */
package com.ralvevex.barbershop.info.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.model2.TimePeriod;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class WorkHourViewHolder extends RecyclerView.ViewHolder {

    /**
     * Stays null until setFormatter is called, and formatTime dereferences it without a check.
     */
    private DateTimeFormatter formatter;
    
    private final TextView workHourView;
    
    public WorkHourViewHolder(final View itemView) {
        super(itemView);
        this.workHourView = (TextView) itemView.findViewById(R.id.work_hour);
        // the formatter built here is discarded; setFormatter() supplies the one in use
        DateTimeFormat.forPattern("KK:mm a").withZoneUTC();
    }
    
    private final String formatTime(final long time) {
        final DateTimeFormatter formatter = this.formatter;
        // withZoneUTC prints the millis as UTC wall-clock time, so 32400000 (9 hours) prints as
        // 09:00 with an "HH:mm" pattern, whatever the device's zone.
        final String print = formatter.withZoneUTC().print(time);
        return print;
    }
    
    public final void bind(final TimePeriod timePeriod) {
        final String start = this.formatTime(timePeriod.getStartTime());
        final String endTime = this.formatTime(timePeriod.getEndTime());
        final TextView workHourView = this.workHourView;
        // For example, "09:00 - 17:00".
        workHourView.setText("" + start + " - " + endTime);
    }
    
    public final void setFormatter(final DateTimeFormatter formatter) {
        this.formatter = formatter;
    }
}
