package com.ralvevex.barbershop.fragment.about.aboutus;

import com.ralvevex.barbershop.model.details.AppDetailsModel;

import m.b0.c.l_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards a single AppDetailsModel result to onRequestAppDetailsSuccess on the view given to the
 * constructor.
 */
final class SuccessCallback extends i_2 implements l_2 {
    SuccessCallback(AboutUsView view) {
        super(1, view);
    }

    @Override
    public final String getName() {
        return "onRequestAppDetailsSuccess";
    }

    @Override
    public final e getOwner() {
        return x.a(AboutUsView.class);
    }

    @Override
    public final String getSignature() {
        return "onRequestAppDetailsSuccess(Lcom/ralvevex/barbershop/model/about/appdetailsmodel/AppDetailsModel;)V";
    }

    public final void onSuccess(AppDetailsModel appDetails) {
        ((AboutUsView) this.receiver).onRequestAppDetailsSuccess(appDetails);
    }

    @Override
    public Object invoke(Object appDetails) {
        // An argument that is not an AppDetailsModel throws ClassCastException; null passes
        // through.
        this.onSuccess((AppDetailsModel) appDetails);
        return u_2.a;
    }
}
