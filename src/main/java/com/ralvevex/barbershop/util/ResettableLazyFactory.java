/*
 * Creates a ResettableLazy bound to the given registry and initializer; nothing is computed until
 * the value is first read.
 */
package com.ralvevex.barbershop.util;

import kotlin.jvm.functions.Function0;

public final class ResettableLazyFactory {
    public static <PROPTYPE> ResettableLazy<PROPTYPE> resettableLazy(ResettableRegistry manager, Function0<? extends PROPTYPE> init) {
        return new ResettableLazy<>(manager, init);
    }
}
