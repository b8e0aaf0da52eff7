package com.ralvevex.barbershop.fragment.account.personalinfosetter;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards an error pair to PersonalInfoSetterView.showErrorMessage. invoke casts both arguments,
 * so types other than Integer and String throw ClassCastException.
 */
final class ErrorMessageCallback extends i_2 implements p_2 {
    ErrorMessageCallback(PersonalInfoSetterView view) {
        super(2, view);
    }

    public final void showErrorMessage(Integer code, String message) {
        ((PersonalInfoSetterView) this.receiver).showErrorMessage(code, message);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        Integer num = (Integer) obj;
        showErrorMessage(num, (String) obj2);
        return u_2.a;
    }

    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final e getOwner() {
        return x.a(PersonalInfoSetterView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }
}
