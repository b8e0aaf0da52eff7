package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ClientApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import t.s_2;

/**
 * Builds ClientApi through ApiServiceModule.provideMyAccountApi, using an s_2 from its provider.
 * The module is called again on every get().
 */
public final class UserDataSourceFactory implements Factory<ClientApi> {

    private final ApiServiceModule dataModule;
    private final Provider<s_2> httpClientProvider;

    public UserDataSourceFactory(ApiServiceModule dataModule, Provider<s_2> httpClientProvider) {
        this.dataModule = dataModule;
        this.httpClientProvider = httpClientProvider;
    }

    public static UserDataSourceFactory create(ApiServiceModule dataModule,
            Provider<s_2> httpClientProvider) {
        return new UserDataSourceFactory(dataModule, httpClientProvider);
    }

    public static ClientApi provideUserDataSource(ApiServiceModule instance, s_2 httpClient) {
        ClientApi c = instance.provideMyAccountApi(httpClient);
        // A null from the module throws NullPointerException instead of being injected.
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public ClientApi get() {
        return provideUserDataSource(dataModule, httpClientProvider.get());
    }
}
