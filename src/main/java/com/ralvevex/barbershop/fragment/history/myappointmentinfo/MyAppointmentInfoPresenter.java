/*
 * Declares the two operations a presenter for the appointment detail screen must offer, in
 * addition to what ResourceScope supplies, including the coroutine context the implementation
 * passes to repository calls.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import com.ralvevex.barbershop.base.fragment.ResourceScope;
import com.ralvevex.barbershop.appointment.model.AppointmentModel;

public abstract class MyAppointmentInfoPresenter extends ResourceScope {
    public abstract void requestAppointmentInfo(int appointmentId);

    public abstract void declineAppointment(AppointmentModel appointment);
}
