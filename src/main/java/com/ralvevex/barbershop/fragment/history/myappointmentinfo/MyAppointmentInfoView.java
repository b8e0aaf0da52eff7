/*
 * Callbacks the presenter uses to report a loaded appointment, a completed decline, or a failure
 * given as an optional numeric code plus a message; back handling comes from BackPressable.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import com.ralvevex.barbershop.fragment.common.BackPressable;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;

public interface MyAppointmentInfoView extends BackPressable {
    void onAppointmentDeclined(AppointmentModel appointment);

    void onAppointmentReceived(AppointmentModel appointment);

    void showErrorToast(Integer errorCode, String errorMessage);
}
