/*
 * Bound function reference that turns a ForgotPasswordView's onForgotRequestSuccess into a
 * no-argument Function0 for the repository's success path. Reflection metadata names the member,
 * its owner interface and its JVM signature.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ForgotSuccessCallback extends FunctionReference implements Function0 {
    ForgotSuccessCallback(ForgotPasswordView view) {
        super(0, view);
    }

    @Override
    public final String getName() {
        return "onForgotRequestSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ForgotPasswordView.class);
    }

    @Override
    public final String getSignature() {
        return "onForgotRequestSuccess()V";
    }

    @Override
    public Object invoke() {
        onInvoke();
        return Unit.INSTANCE;
    }

    public final void onInvoke() {
        ((ForgotPasswordView) receiver).onForgotRequestSuccess();
    }
}
