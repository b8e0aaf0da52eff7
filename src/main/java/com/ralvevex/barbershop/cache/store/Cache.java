/*
 * Base type for key-value caches that must be closed after use; it declares no methods of its own.
 */
package com.ralvevex.barbershop.cache.store;

import java.io.Closeable;

public interface Cache<K, V> extends Closeable {
}
