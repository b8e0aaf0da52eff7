/*
 * Dagger factory for FeedbackApi that holds only the module and a Retrofit provider, so whether
 * each get() sees the same Retrofit depends on that provider's own scope.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.FeedbackApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds FeedbackApi through DataModule.provideFeedbackApi with a Retrofit taken from the provider on every get().
 */
public final class GalleryApiFactory implements Factory<FeedbackApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public GalleryApiFactory(DataModule module, Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    public static GalleryApiFactory create(DataModule module, Provider<Retrofit> retrofitProvider) {
        return new GalleryApiFactory(module, retrofitProvider);
    }

    @Override
    public FeedbackApi get() {
        // Passes the Retrofit to provideFeedbackApi; a null result throws NullPointerException
        // with the message below, so an injected FeedbackApi is never null.
        return Preconditions.checkNotNull(module.provideFeedbackApi(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
