/*
 * Lets Debouncer submit a Kotlin Function0 to a ScheduledExecutorService; call returns the
 * function's result unchanged.
 */
package com.ralvevex.barbershop.util;

import java.util.concurrent.Callable;

import kotlin.jvm.functions.Function0;

/*package*/ final class CallableAdapter implements Callable {

    private final Function0<?> action;

    CallableAdapter(Function0<?> action) {
        this.action = action;
    }

    @Override
    public final Object call() {
        return action.invoke();
    }
}
