/*
 * Supplies the OkHttp Cache for injection. get() obtains the Application from its provider and
 * passes it with the NetworkModule to provideCache, which delegates to the module and fails fast
 * on null.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Cache;

public final class CacheFactory implements Factory<Cache> {
    private final NetworkModule module;
    private final Provider<Application> applicationProvider;

    public CacheFactory(NetworkModule networkModule, Provider<Application> applicationProvider) {
        this.module = networkModule;
        this.applicationProvider = applicationProvider;
    }

    public static CacheFactory create(NetworkModule networkModule, Provider<Application> applicationProvider) {
        return new CacheFactory(networkModule, applicationProvider);
    }

    /**
     * The module places the cache under the application's cache directory; a null result throws
     * NullPointerException here instead of reaching OkHttp.
     */
    public static Cache provideCache(NetworkModule networkModule, Application application) {
        Cache provideCache = networkModule.provideCache(application);
        Preconditions.checkNotNull(provideCache, "Cannot return null from a non-@Nullable @Provides method");
        return provideCache;
    }

    @Override
    public Cache get() {
        return provideCache(this.module, this.applicationProvider.get());
    }
}
