/*
 * Fills one appointment-service row with the service name and duration, its price, the weekday of
 * its start and its start-to-end time range.
 */
package com.ralvevex.barbershop.holder.info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.appointment.AppointmentService;
import com.ralvevex.barbershop.util.CurrencyFormatter;
import com.ralvevex.barbershop.util.DateTimeUtils;

public final class ServiceInfoHolder extends RecyclerView.ViewHolder {

    private final TextView serviceNameWithDuration;
    private final TextView servicePrice;
    private final TextView serviceTimeDay;
    private final TextView serviceTimeHour;

    public ServiceInfoHolder(View root) {
        super(root);
        serviceNameWithDuration = root.findViewById(R.id.service_name_with_duration);
        servicePrice = root.findViewById(R.id.service_price);
        serviceTimeDay = root.findViewById(R.id.service_time_day);
        serviceTimeHour = root.findViewById(R.id.service_time_hour);
    }

    public final void bind(AppointmentService model) {
        String minutes = serviceNameWithDuration.getResources().getString(R.string.MIN);
        // Duration and the localized minutes suffix are joined with no space between them; a
        // service named Haircut lasting 30 shows "Haircut, 30" followed directly by the suffix.
        serviceNameWithDuration.setText(model.getName() + ", " + model.getDuration() + minutes);
        // Both currency and value come from the service's price object.
        servicePrice.setText(CurrencyFormatter.formatAmount(model.getPrice().getCurrency(), model.getPrice().getValue()));
        serviceTimeDay.setText(DateTimeUtils.formatWeekDate(model.getStartDate()));
        // The range needs both start and end dates, unlike the day line, which uses only the
        // start.
        serviceTimeHour.setText(DateTimeUtils.formatTimeRange(model.getStartDate(), model.getEndDate()));
    }
}
