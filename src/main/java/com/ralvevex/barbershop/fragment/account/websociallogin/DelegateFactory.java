/*
 * Zero-argument Kotlin function that builds a new GooglePlusSignInDelegate on each call; the
 * fragment hands INSTANCE to LazyKt.lazy, so the delegate is built on first use.
 */
package com.ralvevex.barbershop.fragment.account.websociallogin;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DelegateFactory extends Lambda<GooglePlusSignInDelegate> implements Function0<GooglePlusSignInDelegate> {

    public static final DelegateFactory INSTANCE = new DelegateFactory();

    DelegateFactory() {
        super(0);
    }

    @Override
    public final GooglePlusSignInDelegate invoke() {
        return new GooglePlusSignInDelegate();
    }
}
