/*
 * Base type for repositories that must be closed after use; it adds no members.
 */
package com.ralvevex.barbershop.cache.store;

import java.io.Closeable;

public abstract class Repository<T> implements Closeable {
}
