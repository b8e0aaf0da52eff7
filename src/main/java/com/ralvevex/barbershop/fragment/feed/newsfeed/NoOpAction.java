/*
 * Kotlin zero-argument function that does nothing and returns Unit, shared through a single static
 * instance as a default callback.
 */
package com.ralvevex.barbershop.fragment.feed.newsfeed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final class NoOpAction implements Function0<Unit> {
    public static final NoOpAction INSTANCE = new NoOpAction();

    NoOpAction() {
    }

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }
}
