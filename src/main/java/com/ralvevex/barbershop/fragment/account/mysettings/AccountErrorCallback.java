/*
 * Wraps a MySettingsView as a two-argument Kotlin function so that a failed account load can be
 * reported to it. Calling invoke with an Integer code and a String message forwards both to the
 * view's onGetAccountError. MySettingsPresenter2.loadAccount hands this wrapper to getDevice as
 * its error callback. The name, owner and signature overrides describe that target method to
 * Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class AccountErrorCallback extends FunctionReference implements Function2 {
    AccountErrorCallback(MySettingsView view) {
        super(2, view);
    }

    public final void onGetAccountError(Integer code, String message) {
        ((MySettingsView) this.receiver).onGetAccountError(code, message);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Each argument is cast before forwarding, so a wrongly typed argument throws
        // ClassCastException, while null passes through unchanged.
        onGetAccountError((Integer) obj, (String) obj2);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "onGetAccountError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MySettingsView.class);
    }

    @Override
    public final String getSignature() {
        return "onGetAccountError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
