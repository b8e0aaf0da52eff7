package com.ralvevex.barbershop.fragment.feed.newsfeed;

import m.b0.c.p_2;
import m.b0.d.i_2;
import m.b0.d.x;
import m.u_2;

/**
 * Function reference to NewsFeedView.showErrorMessage bound to one view, used as the like failure
 * callback. The name, owner and signature must match that method.
 */
final class LikeErrorHandler extends i_2 implements p_2 {
    LikeErrorHandler(NewsFeedView view) {
        super(2, view);
    }

    public final void invoke(Integer code, String message) {
        ((NewsFeedView) receiver).showErrorMessage(code, message);
    }

    @Override
    public final String getName() {
        return "showErrorMessage";
    }

    @Override
    public final m.f0.e getOwner() {
        return x.a(NewsFeedView.class);
    }

    @Override
    public final String getSignature() {
        return "showErrorMessage(Ljava/lang/Integer;Ljava/lang/String;)V";
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Integer) o, (String) o1);
        return u_2.a;
    }
}
