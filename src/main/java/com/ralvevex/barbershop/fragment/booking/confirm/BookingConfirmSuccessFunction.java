/*
 * Adapts a BookingConfirmView method into a one-argument Kotlin function, used as the success
 * callback of BookingRequests.confirmBooking. The view passed in becomes the receiver. The untyped
 * invoke casts the response and forwards it to the view's onDiscountSelected. The name, owner and
 * signature methods describe the target for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import com.ralvevex.barbershop.booking.model.BookingConfirmResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class BookingConfirmSuccessFunction extends FunctionReference implements Function1 {
    BookingConfirmSuccessFunction(BookingConfirmView bookingConfirmView) {
        super(1, bookingConfirmView);
    }

    @Override
    public final String getName() {
        return "onRequestBookingConfirmSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BookingConfirmView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestBookingConfirmSuccess(Lcom/ralvevex/barbershop/booking/model/BookingConfirmResponse;)V";
    }

    public final void invoke(BookingConfirmResponse bookingConfirmResponse) {
        // A null response throws here before the view is reached, so the view never receives null.
        Intrinsics.checkParameterIsNotNull(bookingConfirmResponse, "p1");
        ((BookingConfirmView) this.receiver).onDiscountSelected(bookingConfirmResponse);
    }

    /**
     * The cast to BookingConfirmResponse fails with a ClassCastException for any other type; Unit
     * is returned because Function1 must produce a value.
     */
    @Override
    public Object invoke(Object obj) {
        invoke((BookingConfirmResponse) obj);
        return Unit.INSTANCE;
    }
}
