/*
 * Bound Kotlin function reference to WebSocialLoginView.onLoginError, passed as the error callback
 * when the presenter fetches the current account. invoke casts its two arguments to Integer and
 * String, forwards them to the view held in receiver and returns Unit; getName, getOwner and
 * getSignature describe the target method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginErrorCallbackReference extends FunctionReference implements Function2 {
    LoginErrorCallbackReference(WebSocialLoginView view) {
        super(2, view);
    }

    public final void onError(Integer p1, String p2) {
        ((WebSocialLoginView) receiver).onLoginError(p1, p2);
    }

    @Override
    public final String getName() {
        return "onLoginError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebSocialLoginView.class);
    }

    @Override
    public final String getSignature() {
        return "onLoginError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        onError((Integer) p1, (String) p2);
        return Unit.INSTANCE;
    }
}
