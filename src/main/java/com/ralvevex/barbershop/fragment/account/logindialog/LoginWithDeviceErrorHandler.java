/*
 * Sends registration failures from signInWithEmail to the dialog. It wraps
 * LoginDialogView.showError as a two-argument Kotlin function held against that view.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginWithDeviceErrorHandler extends FunctionReference implements Function2 {

    LoginWithDeviceErrorHandler(LoginDialogView var1) {
        super(2, var1);
    }

    public final void handleLoginError(@NonNull Integer p1, @NonNull String p2) {
        ((LoginDialogView)this.receiver).showError(p1, p2);
    }

    /**
     * Casts the untyped arguments to Integer and String before forwarding, so mismatched types
     * throw ClassCastException. Unit is returned to satisfy Function2.
     */
    public Object invoke(Object var1, Object var2) {
        this.handleLoginError((Integer)var1, (String)var2);
        return Unit.INSTANCE;
    }

    public final String getName() {
        return "onLoginError";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginDialogView.class);
    }

    public final String getSignature() {
        return "onLoginError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

}
