/*
 * Callable bound to a SignUpListener that forwards an (Integer code, String message) error to its
 * onRegisterError. RegistrationPresenter uses it as the failure callback when fetching the current
 * account.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SignupErrorForwarder extends FunctionReference implements Function2 {

    SignupErrorForwarder(SignUpListener view) {
        // Arity 2, with the view stored as the bound receiver that onError later casts and calls.
        super(2, view);
    }

    @Override
    public final String getName() {
        return "onRegisterError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SignUpListener.class);
    }

    @Override
    public final String getSignature() {
        return "onRegisterError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void onError(Integer code, String message) {
        ((SignUpListener) this.receiver).onRegisterError(code, message);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // Unchecked casts: arguments of other types raise ClassCastException.
        onError((Integer) code, (String) message);
        return Unit.INSTANCE;
    }
}
