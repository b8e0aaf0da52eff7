/*
 * Adapts the view's showErrorToast method into a two-argument Kotlin function object, so
 * repository code can report a failed appointment lookup without depending on the view type. The
 * view passed to the constructor is the bound receiver. invoke casts both arguments, forwards them
 * to the view and returns Unit. getName, getOwner and getSignature describe the target method for
 * Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.history.myappointmentinfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class AppointmentErrorToastReference extends FunctionReference implements Function2 {
    AppointmentErrorToastReference(MyAppointmentInfoView view) {
        super(2, view);
    }

    public final void showErrorToast(Integer errorCode, String errorMessage) {
        ((MyAppointmentInfoView) receiver).showErrorToast(errorCode, errorMessage);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyAppointmentInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object errorCode, Object errorMessage) {
        showErrorToast((Integer) errorCode, (String) errorMessage);
        return Unit.INSTANCE;
    }
}
