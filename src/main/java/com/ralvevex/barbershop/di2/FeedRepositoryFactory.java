/*
 * Combines a FeedApi with an AuthorizedRequestRunner into a FeedRepository through
 * RepositoryModule2. create wraps providers for later get() calls; provideFeedRepository is the
 * static path for callers that already hold both values.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.FeedApi;
import com.ralvevex.barbershop.data.repository.FeedRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FeedRepository via RepositoryModule2.provideFeedRepository, which takes FeedApi and
 * AuthorizedRequestRunner. No instance is held, so each get() resolves both providers and calls
 * the module again.
 */
public final class FeedRepositoryFactory implements Factory<FeedRepository> {
    private final Provider<FeedApi> dataProvider;
    /**
     * One module instance serves every get(); only provideFeedRepository is called on it.
     */
    private final RepositoryModule2 module;
    /**
     * Supplies the runner that each new repository receives as its second argument.
     */
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public FeedRepositoryFactory(RepositoryModule2 networkModule, Provider<FeedApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static FeedRepositoryFactory create(RepositoryModule2 networkModule, Provider<FeedApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new FeedRepositoryFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static FeedRepository provideFeedRepository(RepositoryModule2 networkModule, FeedApi feedApi, AuthorizedRequestRunner authorizedRequestRunner) {
        FeedRepository provideFeedbackRepository = networkModule.provideFeedRepository(feedApi, authorizedRequestRunner);
        // Rejects a null result with NullPointerException and the @Provides message instead of
        // passing null to the caller.
        Preconditions.checkNotNull(provideFeedbackRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideFeedbackRepository;
    }

    @Override
    public FeedRepository get() {
        return provideFeedRepository(module, dataProvider.get(), repositoryProvider.get());
    }
}
