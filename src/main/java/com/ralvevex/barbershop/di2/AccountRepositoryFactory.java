/*
 * Dagger factory for AddonRequests. Every get() asks both providers for a fresh value and hands
 * the AppPageApi and the AuthorizedRequestRunner to RepositoryModule2.provideAddonRequests in that
 * order. It returns that result unchanged.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppPageApi;
import com.ralvevex.barbershop.data.repository.AddonRequests;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds AddonRequests through RepositoryModule2.provideAddonRequests from an AppPageApi and an
 * AuthorizedRequestRunner; nothing is cached here.
 */
public final class AccountRepositoryFactory implements Factory<AddonRequests> {
    private final RepositoryModule2 module;
    private final Provider<AppPageApi> apiProvider;
    private final Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider;

    public AccountRepositoryFactory(RepositoryModule2 module, Provider<AppPageApi> apiProvider,
            Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
        this.module = module;
        this.apiProvider = apiProvider;
        this.tokenErrorHandlerProvider = tokenErrorHandlerProvider;
    }

    /**
     * Static entry point taking the same three arguments as the constructor; it only builds the
     * factory.
     */
    public static AccountRepositoryFactory create(RepositoryModule2 module, Provider<AppPageApi> apiProvider,
            Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
        return new AccountRepositoryFactory(module, apiProvider, tokenErrorHandlerProvider);
    }

    @Override
    public AddonRequests get() {
        // A null from provideAddonRequests throws NullPointerException with the message below, so
        // it never reaches the injection site.
        return Preconditions.checkNotNull(module.provideAddonRequests(apiProvider.get(), tokenErrorHandlerProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
