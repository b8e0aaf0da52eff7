/*
 * Singleton two-argument callback that ignores an error code and message. SignInPresenter passes
 * it when a failed device token update needs no reaction.
 */
package com.ralvevex.barbershop.fragment.account.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class EmptyErrorCallback extends Lambda implements Function2 {
    public static final EmptyErrorCallback INSTANCE = new EmptyErrorCallback();

    EmptyErrorCallback() {
        super(2);
    }

    public final void invoke(Integer code, String errorMsg) {}

    @Override
    public Object invoke(Object code, Object errorMsg) {
        invoke((Integer) code, (String) errorMsg);
        return Unit.INSTANCE;
    }
}
