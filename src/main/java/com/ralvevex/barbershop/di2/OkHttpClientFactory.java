/*
 * Supplies the OkHttpClient for injection. It pulls an account store, an app id source, the disk
 * cache and a context from four providers and passes them, with the NetworkModule, to
 * provideOkHttpClient. That static method calls the module and throws NullPointerException with
 * the message shown if it returns null. Each get() resolves all four providers again and builds a
 * new client.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;

import com.ralvevex.barbershop.PageController;
import com.ralvevex.barbershop.di.PreferencesStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<PreferencesStorage> accountManagerProvider;
    private final Provider<PageController> appIdStorageProvider;
    private final Provider<Cache> cacheProvider;
    /**
     * The module's interceptor checks this context for null before broadcasting on a 401, so a
     * null from this provider only turns the broadcast off; the 401 is still logged and returned.
     */
    private final Provider<Context> contextProvider;
    private final NetworkModule module;

    public OkHttpClientFactory(NetworkModule networkModule, Provider<PreferencesStorage> accountManagerProvider,
            Provider<PageController> appIdStorageProvider, Provider<Cache> cacheProvider, Provider<Context> contextProvider) {
        this.module = networkModule;
        this.accountManagerProvider = accountManagerProvider;
        this.appIdStorageProvider = appIdStorageProvider;
        this.cacheProvider = cacheProvider;
        this.contextProvider = contextProvider;
    }

    public static OkHttpClientFactory create(NetworkModule networkModule, Provider<PreferencesStorage> accountManagerProvider, Provider<PageController> appIdStorageProvider, Provider<Cache> cacheProvider, Provider<Context> contextProvider) {
        return new OkHttpClientFactory(networkModule, accountManagerProvider, appIdStorageProvider, cacheProvider, contextProvider);
    }

    public static OkHttpClient provideOkHttpClient(NetworkModule networkModule, PreferencesStorage accountManager, PageController appIdStorage, Cache cache, Context context) {
        OkHttpClient provideOkHttpClient = networkModule.provideOkHttpClient(accountManager, appIdStorage, cache, context);
        Preconditions.checkNotNull(provideOkHttpClient, "Cannot return null from a non-@Nullable @Provides method");
        return provideOkHttpClient;
    }

    @Override
    public OkHttpClient get() {
        return provideOkHttpClient(this.module, this.accountManagerProvider.get(),
                this.appIdStorageProvider.get(), this.cacheProvider.get(), this.contextProvider.get());
    }
}
