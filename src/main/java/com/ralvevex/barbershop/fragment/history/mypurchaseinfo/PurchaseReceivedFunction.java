package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import com.ralvevex.barbershop.purchase.model.PurchaseModel;

import m.b0.c.l_2;
import m.b0.d.i_2;
import m.b0.d.j_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Adapts MyPurchaseInfoView.onPurchaseReceived to a one-argument function, with the view as
 * receiver.
 */
final class PurchaseReceivedFunction extends i_2 implements l_2 {

    PurchaseReceivedFunction(MyPurchaseInfoView view) {
        super(1, view);
    }

    @Override
    public Object invoke(Object purchase) {
        this.onPurchaseReceived((PurchaseModel) purchase);
        return u_2.a;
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
    public final e getOwner() {
        return x.a(MyPurchaseInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "onPurchaseReceived(Lcom/ralvevex/barbershop/model/shop/purchase/purchasemodel/PurchaseModel;)V";
    }
}
