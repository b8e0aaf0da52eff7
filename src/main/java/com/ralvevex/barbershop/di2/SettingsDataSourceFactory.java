package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.RefreshTokenApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import t.s_2;

/**
 * Builds RefreshTokenApi through ApiServiceModule.provideRefreshTokenApi, using an s_2 from its
 * provider. The module is called on every get().
 */
public final class SettingsDataSourceFactory implements Factory<RefreshTokenApi> {

    private final ApiServiceModule dataModule;
    private final Provider<s_2> httpClientProvider;

    public SettingsDataSourceFactory(ApiServiceModule dataModule, Provider<s_2> httpClientProvider) {
        this.dataModule = dataModule;
        this.httpClientProvider = httpClientProvider;
    }

    public static SettingsDataSourceFactory create(ApiServiceModule dataModule,
            Provider<s_2> httpClientProvider) {
        return new SettingsDataSourceFactory(dataModule, httpClientProvider);
    }

    public static RefreshTokenApi provideSettingsDataSource(ApiServiceModule instance,
            s_2 httpClient) {
        RefreshTokenApi c = instance.provideRefreshTokenApi(httpClient);
        // A null from the module throws NullPointerException instead of being injected.
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public RefreshTokenApi get() {
        return provideSettingsDataSource(dataModule, httpClientProvider.get());
    }
}
