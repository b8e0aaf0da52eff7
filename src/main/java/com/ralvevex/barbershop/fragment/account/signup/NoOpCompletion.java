/*
 * Singleton zero-argument Kotlin function whose invoke does nothing and returns Unit;
 * RegistrationPresenter passes it as the success callback of the device registration request, so
 * that result is dropped.
 */
package com.ralvevex.barbershop.fragment.account.signup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpCompletion extends Lambda implements Function0 {

    public static final NoOpCompletion INSTANCE;
    static {
        NoOpCompletion instance = new NoOpCompletion();
        INSTANCE= instance;
    }

    @Override
    public Object invoke() {
            this.doNothing();
            return Unit.INSTANCE;
    }

    public final void doNothing() {
    }

    NoOpCompletion() {
        super(0);
    }
}
