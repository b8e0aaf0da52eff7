/*
 * Derives ShopApi from a Retrofit instance through DataModule.provideShopApi. It re-resolves
 * Retrofit and calls the module on every get().
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ShopApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ShopApiFactory implements Factory<ShopApi> {
    private final DataModule module;
    /**
     * Source of the Retrofit instance; the static method calls it httpClient.
     */
    private final Provider<Retrofit> sourceProvider;

    public ShopApiFactory(DataModule dataModule, Provider<Retrofit> sourceProvider) {
        module = dataModule;
        this.sourceProvider = sourceProvider;
    }

    public static ShopApiFactory create(DataModule dataModule, Provider<Retrofit> sourceProvider) {
        return new ShopApiFactory(dataModule, sourceProvider);
    }

    public static ShopApi provideShopApi(DataModule dataModule, Retrofit httpClient) {
        ShopApi provideShopApi = dataModule.provideShopApi(httpClient);
        // A null from the module throws NullPointerException with this message.
        Preconditions.checkNotNull(provideShopApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideShopApi;
    }

    @Override
    public ShopApi get() {
        return provideShopApi(module, sourceProvider.get());
    }
}
