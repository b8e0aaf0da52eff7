package com.ralvevex.barbershop.fragment.booking.services;

import com.ralvevex.barbershop.booking.service.BookingService;

import java.util.List;

import m.b0.c.l_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Function object with one argument that forwards the loaded services to the view's success
 * callback; 1 passed up is that argument count.
 */
final class ServicesSuccessFunction extends i_2 implements l_2 {
    ServicesSuccessFunction(BookingServicesView view) {
        super(1, view);
    }

    public final void onRequestBookingServicesSuccess(List<BookingService> services) {
        ((BookingServicesView) receiver).onRequestBookingServicesSuccess(services);
    }

    @Override
    public final String getName() {
        return "onRequestBookingServicesSuccess";
    }

    @Override
    public final e getOwner() {
        return x.a(BookingServicesView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestBookingServicesSuccess(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object services) {
        // Unchecked cast; the element type of the list is not checked here.
        onRequestBookingServicesSuccess((List) services);
        // invoke must return an object even though the callback has no result.
        return u_2.a;
    }
}
