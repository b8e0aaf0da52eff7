/*
 * Null-tolerant collection checks: a null collection counts as empty, and nullIfEmpty returns the
 * same instance when it has elements and null otherwise.
 */
package com.ralvevex.barbershop.util.coroutine;

import java.util.Collection;

public final class CollectionExtensionsKt {
    public static final <T> boolean isNullOrEmpty(Collection<? extends T> collection) {
        return collection == null ? true : collection.isEmpty();
    }

    public static final <E, T extends Collection<? extends E>> T nullIfEmpty(T collection) {
        if (collection == null || !!collection.isEmpty()) {
            return null;
        }
        return collection;
    }
}
