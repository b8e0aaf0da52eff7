/*
 * Supplies ClientApi to Dagger from a Retrofit instance. The constructor and create only keep
 * references, leaving all the work to get().
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ClientApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds ClientApi through DataModule.provideMyAccountApi, using an Retrofit from its provider.
 * The module is called again on every get().
 */
public final class UserDataSourceFactory implements Factory<ClientApi> {

    private final DataModule dataModule;
    private final Provider<Retrofit> httpClientProvider;

    public UserDataSourceFactory(DataModule dataModule, Provider<Retrofit> httpClientProvider) {
        this.dataModule = dataModule;
        this.httpClientProvider = httpClientProvider;
    }

    public static UserDataSourceFactory create(DataModule dataModule,
            Provider<Retrofit> httpClientProvider) {
        return new UserDataSourceFactory(dataModule, httpClientProvider);
    }

    /**
     * This can be used without a factory instance. If provideMyAccountApi returns null,
     * checkNotNull throws a NullPointerException with this message, so the result is never null.
     */
    public static ClientApi provideUserDataSource(DataModule instance, Retrofit httpClient) {
        ClientApi c = instance.provideMyAccountApi(httpClient);
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public ClientApi get() {
        // Each call fetches a Retrofit from the provider and passes it, with the stored
        // DataModule, to provideUserDataSource.
        return provideUserDataSource(dataModule, httpClientProvider.get());
    }
}
