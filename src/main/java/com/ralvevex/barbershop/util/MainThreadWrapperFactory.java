/*
 * Single shared function that wraps an action in a MainThreadPoster; Debouncer calls it to build
 * each scheduled task.
 */
package com.ralvevex.barbershop.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/*package*/ enum MainThreadWrapperFactory implements Function1<Function0<Unit>, Function0<Boolean>> {

    INSTANCE;

    @Override
    public Function0<Boolean> invoke(Function0<Unit> runnable) {
        return new MainThreadPoster(runnable);
    }
}
