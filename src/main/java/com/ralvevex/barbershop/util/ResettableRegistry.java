/*
 * Holds the resettables that ResettableLazy registers on each initialization. resetAll resets them
 * under the list's lock and then empties the list, since each lazy registers itself again the next
 * time it is read.
 */
package com.ralvevex.barbershop.util;

import java.util.Iterator;
import java.util.LinkedList;

/** Keeps registered resettables and resets them all at once.
 */
public final class ResettableRegistry {
    private final LinkedList<Resettable> resettables = new LinkedList<>();

    public final void resetAll() {
        synchronized (resettables) {
            Iterator<Resettable> iterator = resettables.iterator();
            while (iterator.hasNext()) {
                iterator.next().reset();
            }
            resettables.clear();
        }
    }

    public final void register(Resettable managed) {
        synchronized (resettables) {
            resettables.add(managed);
        }
    }
}
