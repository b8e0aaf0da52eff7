package com.ralvevex.barbershop.fragment.history.mypurchaseinfo;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Two-argument function that forwards to the view's showErrorToast.
 */
final class ErrorToastFunction extends i_2 implements p_2 {

    ErrorToastFunction(MyPurchaseInfoView view) {
        super(2, view);
    }

    @Override
    public Object invoke(Object code, Object message) {
        this.showErrorToast((Integer) code, (String) message);
        return u_2.a;
    }

    public final void showErrorToast(Integer p1, String p2) {
        ((MyPurchaseInfoView) this.receiver).showErrorToast(p1, p2);
    }

    @Override
    public final String getName() {
        return "showErrorToast";
    }

    @Override
    public final e getOwner() {
        return x.a(MyPurchaseInfoView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorToast(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
