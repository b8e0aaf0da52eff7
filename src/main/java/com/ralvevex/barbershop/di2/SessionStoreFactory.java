/*
 * Dagger factory for the CartBadgeManager binding: it needs no providers, and each get() calls the
 * static provideSessionStore with the stored SessionStoreModule, which creates the instance
 * through the module.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.cart.menu.CartBadgeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SessionStoreFactory implements Factory<CartBadgeManager> {
    private final SessionStoreModule module;

    public SessionStoreFactory(SessionStoreModule sessionStoreModule) {
        this.module = sessionStoreModule;
    }

    public static SessionStoreFactory create(SessionStoreModule sessionStoreModule) {
        return new SessionStoreFactory(sessionStoreModule);
    }

    public static CartBadgeManager provideSessionStore(SessionStoreModule sessionStoreModule) {
        CartBadgeManager createSessionStore = sessionStoreModule.createSessionStore();
        Preconditions.checkNotNull(createSessionStore, "Cannot return null from a non-@Nullable @Provides method");
        return createSessionStore;
    }

    @Override
    public CartBadgeManager get() {
        // Each call yields a new CartBadgeManager, since the module constructs one per call.
        return provideSessionStore(this.module);
    }
}
