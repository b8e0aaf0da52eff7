/*
 * Zero-argument Kotlin function that does nothing and returns Unit; the shared INSTANCE serves as
 * a success callback whose outcome needs no handling.
 */
package com.ralvevex.barbershop.fragment.gallery.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAction extends Lambda implements Function0 {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        return Unit.INSTANCE;
    }
}
