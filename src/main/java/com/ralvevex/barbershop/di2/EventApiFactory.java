/*
 * Dagger factory for the AppEventApi binding: the static provideEventApi runs
 * DataModule.provideEventApi on a given Retrofit and rejects null, and get() supplies the stored
 * module and a Retrofit freshly pulled from the provider.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppEventApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds AppEventApi through DataModule with a Retrofit taken from the provider on every get().
 * Caching is left to the component.
 */
public final class EventApiFactory implements Factory<AppEventApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public EventApiFactory(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static EventApiFactory create(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        return new EventApiFactory(dataModule, retrofitProvider);
    }

    public static AppEventApi provideEventApi(DataModule dataModule, Retrofit retrofit) {
        AppEventApi provideEventApi = dataModule.provideEventApi(retrofit);
        // A null from the module becomes a NullPointerException with this message.
        Preconditions.checkNotNull(provideEventApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideEventApi;
    }

    @Override
    public AppEventApi get() {
        // Retrofit is requested from its provider only when get() runs, not at construction.
        return provideEventApi(this.module, this.retrofitProvider.get());
    }
}
