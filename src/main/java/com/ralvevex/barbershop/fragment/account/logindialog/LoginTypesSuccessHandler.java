/*
 * Delivers the list of login types fetched by fetchServices to LoginDialogView.showLoginTypes. It
 * wraps that view method as a one-argument Kotlin function reference bound to the view.
 */
package com.ralvevex.barbershop.fragment.account.logindialog;

import androidx.annotation.NonNull;

import com.ralvevex.barbershop.auth.LoginTypeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginTypesSuccessHandler extends FunctionReference implements Function1 {

    LoginTypesSuccessHandler(LoginDialogView var1) {
        super(1, var1);
    }

    public final void handleLoginTypes(@NonNull List<LoginTypeModel> p1) {
        ((LoginDialogView)this.receiver).showLoginTypes(p1);
    }

    /**
     * The cast to List<LoginTypeModel> is unchecked: element types are not verified here, so a
     * list holding other objects fails only when the view reads an element.
     */
    @SuppressWarnings("unchecked")
    public Object invoke(Object var1) {
        this.handleLoginTypes((List<LoginTypeModel>)var1);
        return Unit.INSTANCE;
    }

    /**
     * Reflection metadata for the reference: its name, owning class and JVM signature.
     */
    public final String getName() {
        return "onGetLoginTypesSuccess";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(LoginDialogView.class);
    }

    public final String getSignature() {
        return "onGetLoginTypesSuccess(Ljava/util/List;)V";
    }

}
