/*
 * When invoked, posts the wrapped action to Debouncer's main-thread Handler and returns whether
 * the Handler accepted it into its queue.
 */
package com.ralvevex.barbershop.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*package*/ final class MainThreadPoster implements Function0<Boolean> {

    final Function0<Unit> runnable;

    MainThreadPoster(Function0<Unit> runnable) {
        this.runnable = runnable;
    }

    @Override
    public Boolean invoke() {
        return Debouncer.getMainHandler().post(new RunnableAdapter(runnable));
    }
}
