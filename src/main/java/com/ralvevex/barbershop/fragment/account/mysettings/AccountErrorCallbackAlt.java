/*
 * Wraps a MySettingsView as a two-argument Kotlin function whose invoke forwards an Integer code
 * and a String message to the view's onGetAccountError. MySettingsPresenter2.saveSettings hands
 * this wrapper to registerDevice as its error callback. The name, owner and signature overrides
 * describe the target method to Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.mysettings;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class AccountErrorCallbackAlt extends FunctionReference implements Function2 {
    AccountErrorCallbackAlt(MySettingsView receiver) {
        super(2, receiver);
    }

    public final void onGetAccountError(Integer code, String message) {
        ((MySettingsView) this.receiver).onGetAccountError(code, message);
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

    @Override
    public Object invoke(Object p1, Object p2) {
        // A non-Integer first argument or a non-String second argument throws ClassCastException;
        // null passes both casts.
        Integer num = (Integer) p1;
        onGetAccountError(num, (String) p2);
        return Unit.INSTANCE;
    }
}
