/*
 * Dagger factory for the ConfigApi binding: the static provideAppConfigApi delegates to DataModule
 * and rejects a null result, and get() feeds it the module fixed at construction plus a Retrofit
 * pulled from the provider at call time.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ConfigApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds ConfigApi through DataModule with a Retrofit taken from the provider on every get().
 * Nothing is cached at this level.
 */
public final class AppConfigApiFactory implements Factory<ConfigApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AppConfigApiFactory(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static AppConfigApiFactory create(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        return new AppConfigApiFactory(dataModule, retrofitProvider);
    }

    public static ConfigApi provideAppConfigApi(DataModule dataModule, Retrofit retrofit) {
        ConfigApi provideAppConfigApi = dataModule.provideAppConfigApi(retrofit);
        // Throws a NullPointerException with this message if the module ever returns null, which
        // keeps the binding non-null.
        Preconditions.checkNotNull(provideAppConfigApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideAppConfigApi;
    }

    @Override
    public ConfigApi get() {
        return provideAppConfigApi(this.module, this.retrofitProvider.get());
    }
}
