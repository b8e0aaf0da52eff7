/*
 * Base row for appointment lists: it holds the date, status and booking id views, remembers the
 * last bound appointment and position, and opens that appointment's details when the row is
 * tapped. Subclasses override bindItem and call super first, so that the model and booking id are
 * set before they fill in their own date and status styling. Callers go through the final bind.
 */
package com.ralvevex.barbershop.appointment.holder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.app14412.R;
import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.keys.ArgumentKey;

import java.util.Objects;

public abstract class AppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    private final MenuController menuController;
    private final TextView dateTextView;
    private final TextView statusTextView;
    private final TextView bookingIdTextView;
    private AppointmentModel appointment;
    private int position;

    public AppointmentViewHolder(View itemView, MenuController menuController) {
        super(itemView);

        this.menuController = menuController;
        // The date and status views are required, so a layout missing either one fails here, when
        // the holder is built.
        dateTextView = (TextView) Objects.requireNonNull(itemView.findViewById(R.id.booking_date_tv));
        statusTextView = (TextView) Objects.requireNonNull(itemView.findViewById(R.id.appointment_status));
        bookingIdTextView = (TextView) itemView.findViewById(R.id.booking_id_tv);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The appointment field is read at tap time, so the tap opens whichever
                // appointment was bound last.
                menuController.getMenuView().openAppointmentDetails(appointment.getBookingInfoId());
            }
        });
    }

    public final void bind(AppointmentModel appointment, int position) {
        bindItem(appointment, position);
    }

    protected final TextView getDateTextView() {
        return dateTextView;
    }

    protected final TextView getStatusTextView() {
        return statusTextView;
    }

    protected void bindItem(AppointmentModel appointment, int position) {
        this.appointment = appointment;
        this.position = position;

        bookingIdTextView.setText(String.valueOf(appointment.getBookingId()));
    }

    /**
     * As a View.OnClickListener, a click broadcasts a decline event limited to this app's package,
     * carrying the bound appointment and its position under the enum key names.
     */
    @Override
    public void onClick(View v) {
        Context context = itemView.getRootView().getContext();
        Intent eventIntent = new Intent("com.ralvevex.app14412.EVENT_DECLINE_APPOINTMENT");
        eventIntent.setPackage(context.getPackageName());
        eventIntent.putExtra(ArgumentKey.APPOINTMENT_KEY.name(), appointment);
        eventIntent.putExtra(ArgumentKey.APPOINTMENT_POSITION_KEY.name(), position);
        context.sendBroadcast(eventIntent);
    }

}
