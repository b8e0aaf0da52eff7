package com.ralvevex.barbershop.fragment.profile.myprofile;

import com.ralvevex.barbershop.profile.AppProfile;

import m.b0.c.l_2;
import m.b0.d.i_2;
import m.b0.d.j_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards a received profile to the view passed in. The 1 given to super matches the single
 * argument invoke takes, and ProfileErrorCallback passes 2 for its two.
 */
final class MyProfileReceivedCallback extends i_2 implements l_2 {

   MyProfileReceivedCallback(MyProfileView this_ref) {
        super(1, this_ref);
    }

    @Override
    public final String getName() {
        return "onMyProfileReceived";
    }

    @Override
    public final e getOwner() {
        return x.a(MyProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onMyProfileReceived(Lcom/ralvevex/barbershop/model/account/AppProfile;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not an AppProfile fails here with a ClassCastException before the
        // view is reached.
        onProfileReceived((AppProfile) p1);
        return u_2.a;
    }

    public final void onProfileReceived(AppProfile p1) {
        j_2.b(p1, "p1");
        ((MyProfileView) this.receiver).showProfile(p1);
    }
}
