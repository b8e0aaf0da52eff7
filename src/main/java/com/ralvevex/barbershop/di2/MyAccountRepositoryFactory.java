/*
 * Combines a ClientApi with an AuthorizedRequestRunner into a MyAccountRepository through
 * RepositoryModule2. create wraps providers so that get() can be called repeatedly;
 * provideMyAccountRepository does the same work statically for callers that hold both
 * dependencies.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ClientApi;
import com.ralvevex.barbershop.data.repository.MyAccountRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides MyAccountRepository via RepositoryModule2.provideMyAccountRepository with ClientApi and
 * AuthorizedRequestRunner. No instance is held, so every get() resolves both providers and calls
 * the module again.
 */
public final class MyAccountRepositoryFactory implements Factory<MyAccountRepository> {
    private final Provider<ClientApi> dataProvider;
    /**
     * Shared by every get(); only provideMyAccountRepository is called on it.
     */
    private final RepositoryModule2 module;
    /**
     * Supplies the runner given to the module as its second argument, after the client API.
     */
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public MyAccountRepositoryFactory(RepositoryModule2 networkModule, Provider<ClientApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static MyAccountRepositoryFactory create(RepositoryModule2 networkModule, Provider<ClientApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new MyAccountRepositoryFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static MyAccountRepository provideMyAccountRepository(RepositoryModule2 networkModule, ClientApi clientApi, AuthorizedRequestRunner authorizedRequestRunner) {
        MyAccountRepository provideServicesRepository = networkModule.provideMyAccountRepository(clientApi, authorizedRequestRunner);
        // Rejects a null result with NullPointerException and the @Provides message, so get()
        // never hands out null.
        Preconditions.checkNotNull(provideServicesRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideServicesRepository;
    }

    @Override
    public MyAccountRepository get() {
        return provideMyAccountRepository(module, dataProvider.get(), repositoryProvider.get());
    }
}
