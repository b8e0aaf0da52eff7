/*
 * Supplies RefreshTokenApi to Dagger from a Retrofit instance. create and the constructor only
 * store the module and the provider, and nothing is resolved until get().
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.RefreshTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds RefreshTokenApi through DataModule.provideRefreshTokenApi, using an Retrofit from its
 * provider. The module is called on every get().
 */
public final class SettingsDataSourceFactory implements Factory<RefreshTokenApi> {

    private final DataModule dataModule;
    private final Provider<Retrofit> httpClientProvider;

    public SettingsDataSourceFactory(DataModule dataModule, Provider<Retrofit> httpClientProvider) {
        this.dataModule = dataModule;
        this.httpClientProvider = httpClientProvider;
    }

    public static SettingsDataSourceFactory create(DataModule dataModule,
            Provider<Retrofit> httpClientProvider) {
        return new SettingsDataSourceFactory(dataModule, httpClientProvider);
    }

    /**
     * Static entry point for callers that already hold a Retrofit. A null from
     * provideRefreshTokenApi throws a NullPointerException with this message rather than being
     * returned.
     */
    public static RefreshTokenApi provideSettingsDataSource(DataModule instance,
            Retrofit httpClient) {
        RefreshTokenApi c = instance.provideRefreshTokenApi(httpClient);
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public RefreshTokenApi get() {
        // The Retrofit provider is asked on every call, so the instance used depends on how that
        // provider is scoped.
        return provideSettingsDataSource(dataModule, httpClientProvider.get());
    }
}
