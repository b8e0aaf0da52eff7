/*
 * Wraps a BookingServicesView as a one-argument Kotlin function so getBookingServices can deliver
 * its result. invoke casts the argument to a List of BookingService, hands it to the view's
 * onRequestBookingServicesSuccess and returns Unit. The super call stores the view as the bound
 * receiver. getName, getOwner and getSignature describe that target member for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import com.ralvevex.barbershop.booking.service.BookingService;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ServicesSuccessFunction extends FunctionReference implements Function1 {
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
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BookingServicesView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestBookingServicesSuccess(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object services) {
        onRequestBookingServicesSuccess((List) services);
        return Unit.INSTANCE;
    }
}
