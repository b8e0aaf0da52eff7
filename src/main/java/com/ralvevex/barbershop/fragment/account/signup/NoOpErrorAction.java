/*
 * Singleton two-argument Kotlin function that takes an Integer code and a String message and
 * ignores both. RegistrationPresenter passes it as the error callback of the device registration
 * request.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorAction extends Lambda implements Function2 {

    public static final NoOpErrorAction INSTANCE;

    public final void onError(Integer number, String string) {
    }


    @Override
    public Object invoke(Object code, Object message) {
        this.onError((Integer) code, (String) message);
        return Unit.INSTANCE;
    }

    NoOpErrorAction() {
        super(2);
    }

    static {
        NoOpErrorAction instance = new NoOpErrorAction();
        INSTANCE = instance;
    }
}
