/*
 * Date-style appointment row: after the base binding, it shows the booking date in dotted form and
 * gives the status view the secondary button style.
 */
package com.ralvevex.barbershop.appointment.holder;

import android.view.View;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.chat.message.binder.StatusButtons;
import com.ralvevex.barbershop.util.DateTimeUtils;

public final class AppointmentDateViewHolder extends AppointmentViewHolder {

    public AppointmentDateViewHolder(View itemView, MenuController menuController) {
        super(itemView, menuController);
    }

    @Override
    protected void bindItem(AppointmentModel appointment, int position) {
        super.bindItem(appointment, position);

        getDateTextView().setText(DateTimeUtils.formatDotDate(appointment.getBookingDate()));
        // This holder is passed along with the status view and the appointment.
        StatusButtons.setSecondaryButtonStyle(getStatusTextView(), appointment, this);
    }

}
