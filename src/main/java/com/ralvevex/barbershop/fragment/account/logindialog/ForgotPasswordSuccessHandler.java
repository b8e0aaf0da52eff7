/*
 * Wraps LoginDialogView.onPasswordResetSent as a no-argument Kotlin function, so confirmEmail can
 * signal that the reset request succeeded. invoke forwards to the view held as receiver and
 * returns Unit.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ForgotPasswordSuccessHandler extends FunctionReference implements Function0 {

    ForgotPasswordSuccessHandler(LoginDialogView receiver) {
        super(0, receiver);
    }

    public final void handleSuccess() {
        ((LoginDialogView)this.receiver).onPasswordResetSent();
    }

    public Object invoke() {
        handleSuccess();
        return Unit.INSTANCE;
    }

    /**
     * getName, getOwner and getSignature supply the metadata Kotlin reflection reads for this
     * function reference.
     */
    public final String getName() {
        return "onForgotRequestSuccess";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginDialogView.class);
    }

    public final String getSignature() {
        return "onForgotRequestSuccess()V";
    }

}
