/*
 * Combines a FeedbackApi with an AuthorizedRequestRunner into a FeedbackRepository through
 * RepositoryModule2. create wraps providers so that get() can be called repeatedly; the static
 * provideFeedbackRepository does the same work for callers that already hold both dependencies.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.FeedbackApi;
import com.ralvevex.barbershop.data.repository.FeedbackRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides FeedbackRepository via RepositoryModule2.provideFeedbackRepository with FeedbackApi and
 * AuthorizedRequestRunner. It holds no instance, so every get() resolves both providers and calls
 * the module again.
 */
public final class FeedbackRepositoryFactory implements Factory<FeedbackRepository> {
    private final Provider<FeedbackApi> dataProvider;
    /**
     * Shared by every get(); only provideFeedbackRepository is called on it.
     */
    private final RepositoryModule2 module;
    /**
     * Supplies the runner passed as the second argument to the module.
     */
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public FeedbackRepositoryFactory(RepositoryModule2 networkModule, Provider<FeedbackApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static FeedbackRepositoryFactory create(RepositoryModule2 networkModule, Provider<FeedbackApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new FeedbackRepositoryFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static FeedbackRepository provideFeedbackRepository(RepositoryModule2 networkModule, FeedbackApi feedbackApi, AuthorizedRequestRunner authorizedRequestRunner) {
        FeedbackRepository provideGalleryRepository = networkModule.provideFeedbackRepository(feedbackApi, authorizedRequestRunner);
        // A null from the module throws NullPointerException with this message, so callers of
        // get() never see null.
        Preconditions.checkNotNull(provideGalleryRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideGalleryRepository;
    }

    @Override
    public FeedbackRepository get() {
        return provideFeedbackRepository(module, dataProvider.get(), repositoryProvider.get());
    }
}
