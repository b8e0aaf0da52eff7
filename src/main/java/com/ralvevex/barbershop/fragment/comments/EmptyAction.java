/*
 * Supplies one shared no-argument callback that does nothing and returns Unit, for repository
 * calls that need a success action when none is wanted.
 */
package com.ralvevex.barbershop.fragment.comments;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class EmptyAction extends Lambda implements Function0 {

    public static final EmptyAction instance = new EmptyAction();
    /**
     * Refers to the same object as instance.
     */
    public static final EmptyAction INSTANCE = instance;

    EmptyAction() {
        super(0);
    }

    @Override
    public Object invoke() {
        invoke_2();
        return Unit.INSTANCE;
    }

    public final void invoke_2() {}
}
