/*
 * Kotlin function reference bound to a WebSocialLoginFragment and targeting
 * onGooglePlusSignInSuccess. GooglePlusSignInDelegate calls it with a GoogleSignInAccount, either
 * at once when one is already signed in or after the sign-in activity returns. invoke casts the
 * argument, forwards it to the fragment in receiver and returns Unit; getName, getOwner and
 * getSignature serve reflection.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class SignInSuccessReference extends FunctionReference implements Function1 {
    SignInSuccessReference(WebSocialLoginFragment fragment) {
        super(1, fragment);
    }

    public final void onSuccess(GoogleSignInAccount p1) {
        ((WebSocialLoginFragment) receiver).onGooglePlusSignInSuccess(p1);
    }

    @Override
    public final String getName() {
        return "onGooglePlusSignInSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WebSocialLoginFragment.class);
    }

    @Override
    public final String getSignature() {
        return "onGooglePlusSignInSuccess(Lcom/google/android/gms/auth/api/signin/GoogleSignInAccount;)V";
    }

    @Override
    public Object invoke(Object p1) {
        onSuccess((GoogleSignInAccount) p1);
        return Unit.INSTANCE;
    }
}
