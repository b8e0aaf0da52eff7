package com.ralvevex.barbershop.util;

import kotlin.jvm.functions.Function1;

/**
 * Wraps a {@link Function1} into a single-argument callback.
 */
/*package*/ final class ActionAdapter implements rx.functions.Action1 {

    private final Function1 function;

    ActionAdapter(Function1 func) {
        function = func;
    }

    /**
     * Passes each value unchanged to the wrapped function and discards its result.
     */
    @Override
    public final void call(Object value) {
        function.invoke(value);
    }
}
