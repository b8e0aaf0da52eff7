/*
 * Wraps a ChangePasswordView as a zero-argument Kotlin function bound to that view, so the
 * repository can signal success. invoke calls the view's onPasswordChanged and returns Unit.
 * getName, getOwner and getSignature describe that member for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.changepassword;

import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class PasswordChangedFunction extends FunctionReference implements kotlin.jvm.functions.Function0 {
    PasswordChangedFunction(ChangePasswordView view) {
        super(0, view);
    }

    @Override
    public final String getName() {
        return "onPasswordChanged";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ChangePasswordView.class);
    }

    @Override
    public final String getSignature() {
        return "onPasswordChanged()V";
    }

    @Override
    public Object invoke() {
        onPasswordChanged();
        return Unit.INSTANCE;
    }

    public final void onPasswordChanged() {
        ((ChangePasswordView) receiver).onPasswordChanged();
    }
}
