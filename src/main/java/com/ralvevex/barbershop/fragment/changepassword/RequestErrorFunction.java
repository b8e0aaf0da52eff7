/*
 * Wraps a ChangePasswordView as a two-argument Kotlin function bound to that view, so the
 * repository can report a failed change. invoke casts its arguments to an Integer code and a
 * String message, passes them to the view's onRequestError and returns Unit. getName, getOwner and
 * getSignature describe that member for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class RequestErrorFunction extends FunctionReference implements Function2 {
    RequestErrorFunction(ChangePasswordView view) {
        super(2, view);
    }

    public final void onRequestError(Integer errorCode, String errorMsg) {
        ((ChangePasswordView) receiver).onRequestError(errorCode, errorMsg);
    }

    @Override
    public final String getName() {
        return "onRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChangePasswordView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object errorCode, Object errorMsg) {
        onRequestError((Integer) errorCode, (String) errorMsg);
        return Unit.INSTANCE;
    }
}
