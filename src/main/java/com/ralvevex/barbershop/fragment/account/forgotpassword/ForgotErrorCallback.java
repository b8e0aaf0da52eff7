/*
 * Kotlin function reference that adapts a ForgotPasswordView's onForgotRequestError into a
 * two-argument Function2, so the repository can report a failure without knowing the view type.
 * The view is the bound receiver passed to the FunctionReference constructor, and getName,
 * getOwner and getSignature describe the referenced member for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.forgotpassword;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class ForgotErrorCallback extends FunctionReference implements Function2 {
    ForgotErrorCallback(ForgotPasswordView view) {
        super(2, view);
    }

    public final void invoke(Integer code, String errorMsg) {
        ((ForgotPasswordView) receiver).onForgotRequestError(code, errorMsg);
    }

    @Override
    public final String getName() {
        return "onForgotRequestError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ForgotPasswordView.class);
    }

    @Override
    public final String getSignature() {
        return "onForgotRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object code, Object errorMsg) {
        invoke((Integer) code, (String) errorMsg);
        return Unit.INSTANCE;
    }
}
