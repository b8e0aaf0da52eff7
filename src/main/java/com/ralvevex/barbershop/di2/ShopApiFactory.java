package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ShopApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds ShopApi from DataModule and whatever sourceProvider yields. Nothing is cached, so every
 * get() calls the module again.
 */
public final class ShopApiFactory implements Factory<ShopApi> {
    private final DataModule module;
    private final Provider<t.s_2> sourceProvider;

    public ShopApiFactory(DataModule dataModule, Provider<t.s_2> sourceProvider) {
        module = dataModule;
        this.sourceProvider = sourceProvider;
    }

    public static ShopApiFactory create(DataModule dataModule, Provider<t.s_2> sourceProvider) {
        return new ShopApiFactory(dataModule, sourceProvider);
    }

    public static ShopApi provideShopApi(DataModule dataModule, t.s_2 httpClient) {
        ShopApi provideShopApi = dataModule.provideShopApi(httpClient);
        // A null from the module fails here instead of being injected.
        Preconditions.checkNotNull(provideShopApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideShopApi;
    }

    @Override
    public ShopApi get() {
        return provideShopApi(module, sourceProvider.get());
    }
}
