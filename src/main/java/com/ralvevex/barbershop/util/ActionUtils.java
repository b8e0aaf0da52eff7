/*
 * Invokes the given Kotlin callback only when the flag is true; otherwise it does nothing.
 */
package com.ralvevex.barbershop.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ActionUtils {
    public static void runIfTrue(boolean isTrue, Function0<Unit> performerTrue) {
        if (isTrue) {
            performerTrue.invoke();
        }
    }
}
