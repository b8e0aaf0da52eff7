/*
 * Kotlin function reference bound to a WebSocialLoginFragment and pointing at
 * onGooglePlusSignInFailed; GooglePlusSignInDelegate stores it and calls it with the ApiException
 * from a failed sign-in result. invoke casts the argument, calls the fragment held in receiver and
 * returns Unit; the name, owner and JVM signature describe the target for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.google.android.gms.common.api.ApiException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SignInFailedReference extends FunctionReference implements Function1 {
    SignInFailedReference(WebSocialLoginFragment fragment) {
        super(1, fragment);
    }

    public final void onFailure(ApiException p1) {
        ((WebSocialLoginFragment) receiver).onGooglePlusSignInFailed(p1);
    }

    @Override
    public final String getName() {
        return "onGooglePlusSignInFailed";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebSocialLoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onGooglePlusSignInFailed(Lcom/google/android/gms/common/api/ApiException;)V";
    }

    @Override
    public Object invoke(Object p1) {
        onFailure((ApiException) p1);
        return Unit.INSTANCE;
    }
}
