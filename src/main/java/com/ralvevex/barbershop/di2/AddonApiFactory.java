/*
 * Dagger factory for the AppPageApi binding: get() takes a Retrofit from the provider and passes
 * it, with the module held since construction, to the static provideAddonApi, which the generated
 * component can also call directly when it already holds a Retrofit.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppPageApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds AppPageApi through DataModule with a Retrofit taken from the provider on every get().
 * Caching is left to the component.
 */
public final class AddonApiFactory implements Factory<AppPageApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public AddonApiFactory(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static AddonApiFactory create(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        return new AddonApiFactory(dataModule, retrofitProvider);
    }

    public static AppPageApi provideAddonApi(DataModule dataModule, Retrofit retrofit) {
        AppPageApi provideAddonApi = dataModule.provideAddonApi(retrofit);
        // A null result from the module stops here with a NullPointerException carrying this
        // message, so get() never hands out null.
        Preconditions.checkNotNull(provideAddonApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideAddonApi;
    }

    @Override
    public AppPageApi get() {
        return provideAddonApi(this.module, this.retrofitProvider.get());
    }
}
