/*
 * Combines a ShopApi, the type ShopApiFactory in this package produces, with an
 * AuthorizedRequestRunner into a ShopRepository through RepositoryModule2. create stores providers
 * for repeated get() calls; provideShopRepository is the static path when both values are already
 * resolved.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ShopApi;
import com.ralvevex.barbershop.data.repository.ShopRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides ShopRepository via RepositoryModule2.provideShopRepository with ShopApi and
 * AuthorizedRequestRunner. No instance is held, so every get() resolves both providers and calls
 * the module again.
 */
public final class ShopRepositoryFactory implements Factory<ShopRepository> {
    private final Provider<ShopApi> dataProvider;
    /**
     * One module instance serves every get(); only provideShopRepository is called on it.
     */
    private final RepositoryModule2 module;
    /**
     * Supplies the runner passed after the shop API as the module's second argument.
     */
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public ShopRepositoryFactory(RepositoryModule2 networkModule, Provider<ShopApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static ShopRepositoryFactory create(RepositoryModule2 networkModule, Provider<ShopApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new ShopRepositoryFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static ShopRepository provideShopRepository(RepositoryModule2 networkModule, ShopApi shopApi, AuthorizedRequestRunner authorizedRequestRunner) {
        ShopRepository provideUserRepository = networkModule.provideShopRepository(shopApi, authorizedRequestRunner);
        // Fails fast with NullPointerException and the @Provides message if the module returns
        // null.
        Preconditions.checkNotNull(provideUserRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideUserRepository;
    }

    @Override
    public ShopRepository get() {
        return provideShopRepository(module, dataProvider.get(), repositoryProvider.get());
    }
}
