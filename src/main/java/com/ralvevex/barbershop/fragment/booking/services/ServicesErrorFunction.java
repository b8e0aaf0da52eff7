/*
 * Wraps a BookingServicesView as a two-argument Kotlin function so getBookingServices can report a
 * failed request. invoke casts its arguments to an Integer code and a String message, forwards
 * them to the view's onRequestBookingServicesError and returns Unit. The super call stores the
 * view as the bound receiver. getName, getOwner and getSignature describe that target member for
 * Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ServicesErrorFunction extends FunctionReference implements Function2 {
    ServicesErrorFunction(BookingServicesView view) {
        super(2, view);
    }

    public final void onRequestBookingServicesError(Integer errorCode, String errorMsg) {
        ((BookingServicesView) receiver).onRequestBookingServicesError(errorCode, errorMsg);
    }

    @Override
    public final String getName() {
        return "onRequestBookingServicesError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BookingServicesView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestBookingServicesError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object errorCode, Object errorMsg) {
        onRequestBookingServicesError((Integer) errorCode, (String) errorMsg);
        return Unit.INSTANCE;
    }
}
