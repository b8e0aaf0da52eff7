package com.ralvevex.barbershop.util;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/** A thread safe lazy property delegate that can be reset, either directly or from its manager.
 * Each new initialization registers this delegate with the manager again.
 */
public final class ResettableLazy<PROPTYPE> implements Resettable {
    private final ResettableRegistry manager;
    private final Function0<PROPTYPE> init;
    /**
     * volatile so a Lazy swapped in by reset is seen by other threads.
     */
    private volatile Lazy<? extends PROPTYPE> lazy;

    public ResettableLazy(ResettableRegistry manager, Function0<? extends PROPTYPE> init) {
        this.manager = manager;
        this.init = (Function0<PROPTYPE>) init;
        lazy = createLazy();
    }

    public final PROPTYPE getValue(Object thisRef, KProperty<?> property) {
        return lazy.getValue();
    }

    public final Function0<PROPTYPE> getInit() {
        return init;
    }

    public final ResettableRegistry getManager() {
        return manager;
    }

    /**
     * Kotlin's default lazy is synchronized, so init runs once per Lazy. Registration happens on
     * first access, not on construction.
     */
    public final Lazy<PROPTYPE> createLazy() {
        return LazyKt.lazy(() -> {
            // Registers before init runs, so a throwing init is retried on the next access and
            // registers again.
            getManager().register(this);
            return getInit().invoke();
        });
    }

    @Override
    public void reset() {
        // The fresh Lazy re-registers only when it is next read.
        lazy = createLazy();
    }
}
