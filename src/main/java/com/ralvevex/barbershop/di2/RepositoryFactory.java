/*
 * Builds an AuthorizedRequestRunner from a RefreshTokenApi and a PreferencesStorage via
 * RepositoryModule. Nothing is cached here, and the module constructs a new runner per call, so
 * each get() yields a fresh runner. That runner type is the second dependency of the repository
 * factories in this package.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class RepositoryFactory implements Factory<AuthorizedRequestRunner> {
    private final Provider<RefreshTokenApi> apiProvider;
    /**
     * Supplies the storage that the module passes to the runner; the module's null check calls it
     * accountManager.
     */
    private final Provider<PreferencesStorage> accountProvider;
    private final RepositoryModule module;

    public RepositoryFactory(RepositoryModule repositoryModule, Provider<RefreshTokenApi> apiProvider, Provider<PreferencesStorage> accountProvider) {
        module = repositoryModule;
        this.apiProvider = apiProvider;
        this.accountProvider = accountProvider;
    }

    public static RepositoryFactory create(RepositoryModule repositoryModule, Provider<RefreshTokenApi> apiProvider, Provider<PreferencesStorage> accountProvider) {
        return new RepositoryFactory(repositoryModule, apiProvider, accountProvider);
    }

    /**
     * Static, so a caller holding the API and storage can build a runner without Provider
     * wrappers.
     */
    public static AuthorizedRequestRunner provideRepository(RepositoryModule repositoryModule, RefreshTokenApi refreshTokenApi, PreferencesStorage preferencesStorage) {
        AuthorizedRequestRunner provideRepository = repositoryModule.provideRepository(refreshTokenApi, preferencesStorage);
        // The module itself rejects null inputs. A null result would throw NullPointerException
        // with the @Provides message.
        Preconditions.checkNotNull(provideRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideRepository;
    }

    @Override
    public AuthorizedRequestRunner get() {
        return provideRepository(module, apiProvider.get(), accountProvider.get());
    }
}
