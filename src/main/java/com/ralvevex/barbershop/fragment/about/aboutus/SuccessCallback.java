/*
 * A Kotlin function reference that forwards a successful details result to
 * onRequestAppDetailsSuccess on the view it was built with. Code holding it as a Function1 calls
 * invoke, which casts the argument to AppDetailsModel and calls onSuccess. getName, getOwner and
 * getSignature describe the target method for Kotlin reflection, and must stay in step with its
 * name and parameter type.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import com.ralvevex.barbershop.model.details.AppDetailsModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class SuccessCallback extends FunctionReference implements Function1 {
    SuccessCallback(AboutUsView view) {
        // Arity 1 and the view as receiver. onSuccess casts the stored receiver back to
        // AboutUsView.
        super(1, view);
    }

    @Override
    public final String getName() {
        return "onRequestAppDetailsSuccess";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AboutUsView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestAppDetailsSuccess(Lcom/ralvevex/barbershop/model/details/AppDetailsModel;)V";
    }

    public final void onSuccess(AppDetailsModel appDetails) {
        ((AboutUsView) this.receiver).onRequestAppDetailsSuccess(appDetails);
    }

    @Override
    public Object invoke(Object appDetails) {
        // An argument that is not an AppDetailsModel throws ClassCastException here. Unit
        // satisfies the Function1 return type.
        this.onSuccess((AppDetailsModel) appDetails);
        return Unit.INSTANCE;
    }
}
