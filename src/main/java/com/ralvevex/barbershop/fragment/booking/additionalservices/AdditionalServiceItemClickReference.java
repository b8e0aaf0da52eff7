/*
 * Adapts the presenter's item-click method to a Kotlin two-argument function, so
 * AdditionalServiceAdapter can report a position and a checked flag without depending on the
 * presenter type. The typed invoke forwards to the stored receiver, the getters describe the
 * referenced method by name, owner and JVM signature, and the generic invoke unboxes its arguments
 * and returns Unit.
 */
package com.ralvevex.barbershop.fragment.booking.additionalservices;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

/**
 * Function reference to {@link AdditionalServicesPresenter#additionalServiceItemClick(int, boolean)}.
 */
final class AdditionalServiceItemClickReference extends FunctionReference implements Function2 {
    AdditionalServiceItemClickReference(AdditionalServicesPresenter presenter) {
        // Arity 2 matches the two parameters, and the presenter becomes the receiver that both
        // invoke methods call into.
        super(2, presenter);
    }

    public final void invoke(int position, boolean checked) {
        ((AdditionalServicesPresenter) receiver).additionalServiceItemClick(position, checked);
    }

    @Override
    public final String getName() {
        return "additionalServiceItemClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AdditionalServicesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "additionalServiceItemClick(IZ)V";
    }

    @Override
    public Object invoke(Object first, Object second) {
        // Throws ClassCastException unless the caller passes a Number and a Boolean, in that
        // order.
        invoke(((Number) first).intValue(), ((Boolean) second).booleanValue());
        return Unit.INSTANCE;
    }
}
