package com.ralvevex.barbershop.fragment.changepassword;

import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Function object with no argument that calls the view's onPasswordChanged; 0 passed up is the
 * argument count.
 */
final class PasswordChangedFunction extends i_2 implements m.b0.c.a {
    PasswordChangedFunction(ChangePasswordView view) {
        super(0, view);
    }

    @Override
    public final String getName() {
        return "onPasswordChanged";
    }

    @Override
    public final e getOwner() {
        return x.a(ChangePasswordView.class);
    }

    @Override
    public final String getSignature() {
        // Must match the view method's name and descriptor, which take no arguments and return
        // void.
        return "onPasswordChanged()V";
    }

    @Override
    public Object invoke() {
        onPasswordChanged();
        return u_2.a;
    }

    public final void onPasswordChanged() {
        ((ChangePasswordView) receiver).onPasswordChanged();
    }
}
