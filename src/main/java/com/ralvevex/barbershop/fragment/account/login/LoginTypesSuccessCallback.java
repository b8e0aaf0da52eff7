/*
 * Bound function reference that hands a fetched list of LoginTypeModel to
 * SignInView.onGetLoginTypesSuccess. It is typed as a one-argument Function1 so the repository can
 * call it, with name, owner and signature for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.login;

import com.ralvevex.barbershop.auth.LoginTypeModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class LoginTypesSuccessCallback extends FunctionReference implements Function1 {
    LoginTypesSuccessCallback(SignInView view) {
        super(1, view);
    }

    public final void invoke(List<LoginTypeModel> loginTypes) {
        ((SignInView) receiver).onGetLoginTypesSuccess(loginTypes);
    }

    @Override
    public final String getName() {
        return "onGetLoginTypesSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(SignInView.class);
    }

    @Override
    public final String getSignature() {
        return "onGetLoginTypesSuccess(Ljava/util/List;)V";
    }

    @Override
    public Object invoke(Object loginTypes) {
        invoke((List) loginTypes);
        return Unit.INSTANCE;
    }
}
