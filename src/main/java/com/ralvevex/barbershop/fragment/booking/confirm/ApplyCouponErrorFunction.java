/*
 * Adapts BookingConfirmView.onRequestApplyCouponError into a two-argument Kotlin function, which
 * the presenter passes to BookingRequests.validateCoupon as the failure callback. The view given
 * to the constructor becomes the reference's receiver. The untyped invoke casts its arguments and
 * forwards them to that view. The name, owner and signature methods describe the target method for
 * Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.confirm;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ApplyCouponErrorFunction extends FunctionReference implements Function2 {
    ApplyCouponErrorFunction(BookingConfirmView bookingConfirmView) {
        super(2, bookingConfirmView);
    }

    @Override
    public final String getName() {
        return "onRequestApplyCouponError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BookingConfirmView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestApplyCouponError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void invoke(Integer num, String str) {
        ((BookingConfirmView) this.receiver).onRequestApplyCouponError(num, str);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        invoke((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }
}
