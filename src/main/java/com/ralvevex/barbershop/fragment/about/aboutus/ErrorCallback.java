package com.ralvevex.barbershop.fragment.about.aboutus;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Two-argument counterpart of SuccessCallback, forwarding code and message to
 * onRequestAppDetailsError.
 */
final class ErrorCallback extends i_2 implements p_2 {
    ErrorCallback(AboutUsView view) {
        super(2, view);
    }

    @Override
    public final String getName() {
        return "onRequestAppDetailsError";
    }

    @Override
    public final e getOwner() {
        return x.a(AboutUsView.class);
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
        // Wrong argument types throw ClassCastException; nulls are passed on unchanged.
        this.onError((Integer) errorCode, (String) errorMessage);
        return u_2.a;
    }
}
