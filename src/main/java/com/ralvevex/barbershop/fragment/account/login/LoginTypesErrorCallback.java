/*
 * Bound function reference that adapts SignInView.onLoginError into a Function2 for failures of
 * the login-types fetch. The view is the receiver, and the name, owner and JVM signature feed
 * Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.login;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginTypesErrorCallback extends FunctionReference implements Function2 {
    LoginTypesErrorCallback(SignInView view) {
        super(2, view);
    }

    public final void invoke(Integer code, String errorMsg) {
        ((SignInView) receiver).onLoginError(code, errorMsg);
    }

    @Override
    public final String getName() {
        return "onLoginError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SignInView.class);
    }

    @Override
    public final String getSignature() {
        return "onLoginError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object code, Object errorMsg) {
        invoke((Integer) code, (String) errorMsg);
        return Unit.INSTANCE;
    }
}
