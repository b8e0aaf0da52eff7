/*
 * Wraps the view's onAppointmentReceived method as a one-argument Kotlin function, used as the
 * success callback when appointment data is fetched. The constructor binds the view as receiver
 * with arity 1. invoke casts its single argument to AppointmentModel, forwards it to the view and
 * returns Unit. The name, owner and signature methods describe the target method for Kotlin
 * reflection.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import com.ralvevex.barbershop.appointment.model.AppointmentModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AppointmentReceivedReference extends FunctionReference implements Function1 {
    AppointmentReceivedReference(MyAppointmentInfoView view) {
        super(1, view);
    }

    public final void onAppointmentReceived(AppointmentModel appointment) {
        ((MyAppointmentInfoView) receiver).onAppointmentReceived(appointment);
    }

    @Override
    public final String getName() {
        return "onAppointmentReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyAppointmentInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "onAppointmentReceived(Lcom/ralvevex/barbershop/appointment/model/AppointmentModel;)V";
    }

    @Override
    public Object invoke(Object appointment) {
        // A value that is not an AppointmentModel fails here with a ClassCastException, while null
        // passes the cast and reaches the view as null.
        onAppointmentReceived((AppointmentModel) appointment);
        return Unit.INSTANCE;
    }
}
