package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Shared no-op success callback. It holds no state, so the single INSTANCE serves every caller.
 */
final class EmptyAction extends Lambda implements Function0<Unit> {

    public static final EmptyAction INSTANCE = new EmptyAction();

    EmptyAction() {
        super(0);
    }

    @Override
    public Unit invoke() {
        runAction();
        return Unit.INSTANCE;
    }

    public final void runAction() {
        // do nothing
    }
}
