/*
 * Module whose only method returns a new CartBadgeManager on each call.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.cart.menu.CartBadgeManager;

public final class SessionStoreModule {

    public final CartBadgeManager createSessionStore() {
        return new CartBadgeManager();
    }
}
