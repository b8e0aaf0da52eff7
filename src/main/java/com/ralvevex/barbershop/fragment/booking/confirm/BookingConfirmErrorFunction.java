/*
 * Adapts BookingConfirmView.onRequestBookingConfirmError into a two-argument Kotlin function, used
 * as the failure callback of BookingRequests.confirmBooking. The constructor's view is stored as
 * the receiver. The untyped invoke casts the Integer and String arguments, calls the view and
 * returns Unit. The name, owner and signature methods only describe the target for Kotlin
 * reflection.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BookingConfirmErrorFunction extends FunctionReference implements Function2 {
    BookingConfirmErrorFunction(BookingConfirmView bookingConfirmView) {
        super(2, bookingConfirmView);
    }

    @Override
    public final String getName() {
        return "onRequestBookingConfirmError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BookingConfirmView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestBookingConfirmError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void invoke(Integer num, String str) {
        ((BookingConfirmView) this.receiver).onRequestBookingConfirmError(num, str);
    }

    /**
     * Casting here is what lets the untyped request layer call the typed view method; any other
     * argument types throw a ClassCastException.
     */
    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
