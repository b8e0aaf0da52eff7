package com.ralvevex.barbershop.fragment.booking.additionalservices;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Function reference to {@link AdditionalServicesPresenter#additionalServiceItemClick(int, boolean)}.
 */
final class AdditionalServiceItemClickReference extends i_2 implements p_2 {
    /**
     * Binds the reference to this presenter instance, so every call lands on it.
     */
    AdditionalServiceItemClickReference(AdditionalServicesPresenter presenter) {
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
    public final e getOwner() {
        return x.a(AdditionalServicesPresenter.class);
    }

    @Override
    public final String getSignature() {
        // JVM descriptor: an int and a boolean parameter, void return.
        return "additionalServiceItemClick(IZ)V";
    }

    @Override
    public Object invoke(Object first, Object second) {
        invoke(((Number) first).intValue(), ((Boolean) second).booleanValue());
        return u_2.a;
    }
}
