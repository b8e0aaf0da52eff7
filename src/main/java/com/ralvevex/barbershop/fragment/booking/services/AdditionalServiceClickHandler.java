/*
 * Adapts the presenter's additionalServiceItemClick into a two-argument Kotlin function, so it can
 * be handed to an adapter as a Function2 callback. invoke unboxes the id and checked flag and
 * forwards them to the presenter held as this reference's receiver. getName, getOwner and
 * getSignature describe that target method to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.booking.services;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AdditionalServiceClickHandler extends FunctionReference implements Function2 {

    AdditionalServiceClickHandler(BaseBookingServicesPresenter presenter) {
        super(2, presenter);
    }

    public final void onAdditionalServiceClick(int id, boolean checked) {
        BaseBookingServicesPresenter presenter = (BaseBookingServicesPresenter) receiver;
        presenter.additionalServiceItemClick(id, checked);
    }

    @Override
    public final String getName() {
        return "additionalServiceItemClick";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(BaseBookingServicesPresenter.class);
    }

    @Override
    public final String getSignature() {
        return "additionalServiceItemClick(IZ)V";
    }

    @Override
    public Object invoke(Object id, Object cheked) {
        // Unboxing throws NullPointerException if either argument is null. A ClassCastException
        // follows if the arguments are not an Integer and a Boolean.
        onAdditionalServiceClick((Integer) id, (Boolean) cheked);
        return Unit.INSTANCE;
    }

}
