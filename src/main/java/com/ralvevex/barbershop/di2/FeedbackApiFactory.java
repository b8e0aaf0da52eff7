/*
 * Dagger factory for FeedApi that holds only the module and a Retrofit provider, so whether each
 * get() sees the same Retrofit depends on that provider's own scope.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.FeedApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds FeedApi through DataModule.provideFeedApi with a Retrofit taken from the provider on every get().
 */
public final class FeedbackApiFactory implements Factory<FeedApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public FeedbackApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static FeedbackApiFactory create(DataModule module, Provider<Retrofit> retrofitProvider) {
        return new FeedbackApiFactory(module, retrofitProvider);
    }

    @Override
    public FeedApi get() {
        // A null from provideFeedApi throws NullPointerException with the message below, so an
        // injected FeedApi is never null.
        return Preconditions.checkNotNull(module.provideFeedApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
