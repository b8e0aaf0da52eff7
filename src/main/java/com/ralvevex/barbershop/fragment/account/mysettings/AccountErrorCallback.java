package com.ralvevex.barbershop.fragment.account.mysettings;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards an error pair to MySettingsView.onGetAccountError. invoke casts its arguments to
 * Integer and String, so other types throw ClassCastException.
 */
final class AccountErrorCallback extends i_2 implements p_2 {
    AccountErrorCallback(MySettingsView view) {
        super(2, view);
    }

    public final void onGetAccountError(Integer code, String message) {
        ((MySettingsView) this.receiver).onGetAccountError(code, message);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        onGetAccountError((Integer) obj, (String) obj2);
        return u_2.a;
    }

    @Override
    public final String getName() {
        return "onGetAccountError";
    }

    @Override
    public final e getOwner() {
        return x.a(MySettingsView.class);
    }

    @Override
    public final String getSignature() {
        return "onGetAccountError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
