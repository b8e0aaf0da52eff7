/*
 * A Kotlin function reference that forwards a two-argument error result to
 * onRequestAppDetailsError on the view it was built with. Code holding it as a Function2 calls
 * invoke, which casts the arguments and calls onError. getName, getOwner and getSignature describe
 * the target method for Kotlin reflection, so they must change together with that method's name
 * and parameter types.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ErrorCallback extends FunctionReference implements Function2 {
    ErrorCallback(AboutUsView view) {
        // Arity 2 and the view as receiver. onError casts the stored receiver back to AboutUsView.
        super(2, view);
    }

    @Override
    public final String getName() {
        return "onRequestAppDetailsError";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AboutUsView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestAppDetailsError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    public final void onError(Integer errorCode, String errorMessage) {
        ((AboutUsView) this.receiver).onRequestAppDetailsError(errorCode, errorMessage);
    }

    @Override
    public Object invoke(Object errorCode, Object errorMessage) {
        // The casts throw ClassCastException for arguments of other types. Unit is returned
        // because the Function2 contract needs an object even when there is no result.
        this.onError((Integer) errorCode, (String) errorMessage);
        return Unit.INSTANCE;
    }
}
