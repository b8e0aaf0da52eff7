package com.ralvevex.barbershop.fragment.profile.userprofile;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.f0.e;
import m.u_2;

/**
 * Forwards a two-argument error, a code and a message, to onProfileRequestError on the view.
 */
final class ProfileRequestErrorCallback extends i_2 implements p_2 {
    ProfileRequestErrorCallback(UserProfileView userProfileView) {
        super(2, userProfileView);
    }

    @Override
    public final String getName() {
        return "onProfileRequestError";
    }

    @Override
    public final e getOwner() {
        return x.a(UserProfileView.class);
    }

    @Override
    public final String getSignature() {
        return "onProfileRequestError(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    /**
     * Neither value is checked, so a null code or message reaches the view as null.
     */
    public final void forwardProfileError(Integer num, String str) {
        ((UserProfileView) this.receiver).onProfileRequestError(num, str);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        forwardProfileError((Integer) obj, (String) obj2);
        return u_2.a;
    }
}
