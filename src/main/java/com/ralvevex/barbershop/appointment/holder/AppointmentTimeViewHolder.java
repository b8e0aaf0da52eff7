/*
 * Time-style appointment row: after the base binding, it shows the day and month, shows the time
 * with its weekday in a separate view, and gives the status view the primary button style.
 */
package com.ralvevex.barbershop.appointment.holder;

import android.view.View;
import android.widget.TextView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.chat.message.binder.StatusButtons;
import com.ralvevex.barbershop.util.DateTimeUtils;

public final class AppointmentTimeViewHolder extends AppointmentViewHolder {

    private TextView timeTextView;

    public AppointmentTimeViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);

        // Unlike the base class's date and status views, booking_time_tv is not checked for null,
        // so a missing view shows up only when bindItem sets its text.
        timeTextView = (TextView) itemView.findViewById(R.id.booking_time_tv);
    }

    @Override
    protected void bindItem(AppointmentModel appointment, int position) {
        super.bindItem(appointment, position);

        getDateTextView().setText(DateTimeUtils.formatDayMonthSpaced(appointment.getBookingDate()));
        timeTextView.setText(DateTimeUtils.formatTimeWeekday(appointment.getBookingDate()));
        StatusButtons.setPrimaryButtonStyle(getStatusTextView(), appointment, this);
    }
}
