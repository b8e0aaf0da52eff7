/*
 * Holds the customer's appointments for a RecyclerView and lets callers replace the list, append a
 * page, or mark one row cancelled. Callers push data in through updateAppointments and
 * refreshAppointment, each of which edits the backing list before sending the matching change
 * notification. RecyclerView then reads the list back through getItemCount and onBindViewHolder,
 * and row views come from the MenuController's screen factory.
 */
package com.ralvevex.barbershop.ui.adapter.bookings;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvevex.barbershop.activity.menu.MenuController;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;
import com.ralvevex.barbershop.appointment.model.AppointmentModelKt;
import com.ralvevex.barbershop.appointment.holder.AppointmentViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class AppointmentsAdapter extends RecyclerView.Adapter<AppointmentViewHolder> {

    private final MenuController menuController;
    /**
     * Owned by the adapter and edited only by the two update methods, which keep it in step with
     * what RecyclerView has been told.
     */
    private final ArrayList<AppointmentModel> appointments;

    public AppointmentsAdapter(MenuController menuController) {
        this.menuController = menuController;
        this.appointments = new ArrayList<>();
    }

    public final void updateAppointments(List<AppointmentModel> modelList, boolean appendAppointments) {
        if (appendAppointments) {
            appointments.addAll(modelList);
            // The start index is the size after adding minus the added count: with 10 rows and 5
            // new ones the size becomes 15, so rows 10 to 14 are reported as inserted.
            notifyItemRangeInserted(appointments.size() - modelList.size(), modelList.size());
        } else {
            appointments.clear();

            appointments.addAll(modelList);
            notifyDataSetChanged();
        }
    }

    /**
     * Positions below zero or past the end are ignored; otherwise the row's model is changed in
     * place through setStatusCancelled and only that row is rebound.
     */
    public final void refreshAppointment(int appointmentPosition) {
        if (appointmentPosition >= 0 && appointments.size() > appointmentPosition) {
            AppointmentModelKt.setStatusCancelled(appointments.get(appointmentPosition));
            notifyItemChanged(appointmentPosition);
        }
    }

    @Override
    public int getItemCount() {
        return appointments.size();
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used, so every row is built the same way.
        return menuController.getMainScreenFactory().createAppointmentViewHolder(parent, menuController);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        // The position is passed along with the model so the holder knows which row it is showing.
        holder.bind(appointments.get(position), position);
    }
}
