/*
 * Singleton no-argument callback that does nothing and returns Unit. It is used where a request's
 * success needs no follow-up, such as the token update in SignInPresenter.
 */
package com.ralvevex.barbershop.fragment.account.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptySuccessCallback extends Lambda implements Function0 {
    public static final EmptySuccessCallback INSTANCE = new EmptySuccessCallback();

    EmptySuccessCallback() {
        super(0);
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {}
}
