package com.ralvevex.barbershop.fragment.account.mysettings;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Used for the save request and forwards the same way as AccountErrorCallback. The casts in invoke
 * throw ClassCastException if the arguments are not Integer and String.
 */
final class AccountErrorCallbackAlt extends i_2 implements p_2 {
    AccountErrorCallbackAlt(MySettingsView receiver) {
        super(2, receiver);
    }

    public final void onGetAccountError(Integer code, String message) {
        ((MySettingsView) this.receiver).onGetAccountError(code, message);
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

    @Override
    public Object invoke(Object p1, Object p2) {
        Integer num = (Integer) p1;
        onGetAccountError(num, (String) p2);
        return u_2.a;
    }
}
