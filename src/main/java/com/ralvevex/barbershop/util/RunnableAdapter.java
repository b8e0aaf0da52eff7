/*
 * Lets MainThreadPoster hand a Kotlin Function0 to Handler.post, which needs a Runnable.
 */
package com.ralvevex.barbershop.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/*package*/ final class RunnableAdapter implements Runnable {

    private final Function0<Unit> action;

    RunnableAdapter(Function0<Unit> action) {
        this.action = action;
    }

    @Override
    public final void run() {
        action.invoke();
    }
}
