/*
 * Wraps MyPurchaseInfoView.showErrorToast as a two-argument Kotlin function, which the purchase
 * repository receives as its failure callback. invoke forwards to the view held as receiver and
 * returns Unit. getName, getOwner and getSignature describe that view method for Kotlin
 * reflection.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;

final class ErrorToastFunction extends FunctionReference implements Function2 {

    ErrorToastFunction(MyPurchaseInfoView view) {
        super(2, view);
    }

    @Override
    public Object invoke(Object code, Object message) {
        // A null code or message passes through the casts unchanged. Arguments of any other type
        // throw ClassCastException.
        this.showErrorToast((Integer) code, (String) message);
        return Unit.INSTANCE;
    }

    public final void showErrorToast(Integer p1, String p2) {
        ((MyPurchaseInfoView) this.receiver).showErrorToast(p1, p2);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyPurchaseInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
