/*
 * Wraps MyPurchaseInfoView.onPurchaseReceived as a one-argument Kotlin function;
 * MyPurchaseInfoPresenterImpl hands it to the repository as the success callback. invoke casts the
 * argument to PurchaseModel, forwards it to the view stored as receiver and returns Unit. getName,
 * getOwner and getSignature describe that view method for Kotlin reflection.
 */
package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.purchase.model.PurchaseModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

final class PurchaseReceivedFunction extends FunctionReference implements Function1 {

    PurchaseReceivedFunction(MyPurchaseInfoView view) {
        super(1, view);
    }

    @Override
    public Object invoke(Object purchase) {
        this.onPurchaseReceived((PurchaseModel) purchase);
        return Unit.INSTANCE;
    }

    public final void onPurchaseReceived(PurchaseModel p1) {
        // A null purchase throws here, before the view is reached.
        Intrinsics.checkNotNullParameter(p1, "p1");
        ((MyPurchaseInfoView) this.receiver).onPurchaseReceived(p1);
    }

    @Override
    public final String getName() {
        return "onPurchaseReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(MyPurchaseInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "onPurchaseReceived(Lcom/ralvevex/barbershop/purchase/model/PurchaseModel;)V";
    }
}
