/*
 * Reports failures of saveAccountDetails, the step after the account is loaded, to the login
 * dialog. It does so through LoginDialogView.showError, wrapped as a two-argument Kotlin function
 * reference.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import androidx.annotation.NonNull;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SaveAccountErrorHandler extends FunctionReference implements Function2 {

    SaveAccountErrorHandler(LoginDialogView var1) {
        super(2, var1);
    }

    public final void handleLoginError(@NonNull Integer p1, @NonNull String p2) {
        ((LoginDialogView)this.receiver).showError(p1, p2);
    }

    /**
     * The repository hands over untyped values, cast here to the Integer code and the String text.
     * The return value is always Unit.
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
