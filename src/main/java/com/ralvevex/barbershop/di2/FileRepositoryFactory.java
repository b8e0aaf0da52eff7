/*
 * Combines an UploadApi with an AuthorizedRequestRunner into a FileRepository through
 * RepositoryModule2. create stores providers for repeated get() calls; provideFileRepository is
 * the static path when both values are already resolved.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.UploadApi;
import com.ralvevex.barbershop.data.repository.FileRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FileRepository via RepositoryModule2.provideFileRepository, which takes UploadApi and
 * AuthorizedRequestRunner. No instance is held, so each get() resolves both providers and calls
 * the module again.
 */
public final class FileRepositoryFactory implements Factory<FileRepository> {
    private final Provider<UploadApi> dataProvider;
    /**
     * The same module serves every get(); only its provideFileRepository method is used.
     */
    private final RepositoryModule2 module;
    /**
     * Supplies the runner passed as the second argument alongside the upload API.
     */
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public FileRepositoryFactory(RepositoryModule2 networkModule, Provider<UploadApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static FileRepositoryFactory create(RepositoryModule2 networkModule, Provider<UploadApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new FileRepositoryFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static FileRepository provideFileRepository(RepositoryModule2 networkModule, UploadApi uploadApi, AuthorizedRequestRunner authorizedRequestRunner) {
        FileRepository provideProfileRepository = networkModule.provideFileRepository(uploadApi, authorizedRequestRunner);
        // Fails fast with NullPointerException and the @Provides message if the module returns
        // null.
        Preconditions.checkNotNull(provideProfileRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideProfileRepository;
    }

    @Override
    public FileRepository get() {
        return provideFileRepository(module, dataProvider.get(), repositoryProvider.get());
    }
}
