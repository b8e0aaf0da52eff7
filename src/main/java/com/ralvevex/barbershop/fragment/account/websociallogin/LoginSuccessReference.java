/*
 * Kotlin function reference bound to a WebSocialLoginView and targeting onLoginSuccess; the
 * presenter uses it as the success callback of its current-account request. invoke casts its
 * single argument to Account, forwards it to the view in receiver and returns Unit, while getName,
 * getOwner and getSignature describe the method for reflection.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.ralvevex.barbershop.account.Account;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginSuccessReference extends FunctionReference implements Function1 {
    LoginSuccessReference(WebSocialLoginView view) {
        super(1, view);
    }

    public final void onSuccess(Account p1) {
        ((WebSocialLoginView) receiver).onLoginSuccess(p1);
    }

    @Override
    public final String getName() {
        return "onLoginSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebSocialLoginView.class);
    }

    @Override
    public final String getSignature() {
        return "onLoginSuccess(Lcom/ralvevex/barbershop/account/Account;)V";
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((Account) p1);
        return Unit.INSTANCE;
    }
}
