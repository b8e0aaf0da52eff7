package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.purchase.model.PurchaseModel;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import m.b0.d.j_2;
import m.b0.d.x;
import kotlin.reflect.KDeclarationContainer;
import kotlin.Unit;

/**
 * Adapts MyPurchaseInfoView.onPurchaseReceived to a one-argument function, with the view as
 * receiver.
 */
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
        j_2.b(p1, "p1");
        ((MyPurchaseInfoView) this.receiver).onPurchaseReceived(p1);
    }

    @Override
    public final String getName() {
        return "onPurchaseReceived";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return x.a(MyPurchaseInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "onPurchaseReceived(Lcom/ralvevex/barbershop/model/shop/purchase/purchasemodel/PurchaseModel;)V";
    }
}
