/*
 * Supplies Retrofit for injection. get() resolves Gson and an OkHttpClient from their providers
 * and passes them with the NetworkModule to provideRetrofit. The module builds a Retrofit that
 * uses that Gson for bodies and that client for calls, and a null result throws
 * NullPointerException.
 */
package com.ralvevex.barbershop.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory<Retrofit> {
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpProvider;
    private final NetworkModule module;

    public RetrofitFactory(NetworkModule networkModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
        this.module = networkModule;
        this.gsonProvider = gsonProvider;
        this.okHttpProvider = okHttpProvider;
    }

    public static RetrofitFactory create(NetworkModule networkModule, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpProvider) {
        return new RetrofitFactory(networkModule, gsonProvider, okHttpProvider);
    }

    public static Retrofit provideRetrofit(NetworkModule networkModule, Gson gson, OkHttpClient okHttpClient) {
        Retrofit provideRetrofit = networkModule.provideRetrofit(gson, okHttpClient);
        Preconditions.checkNotNull(provideRetrofit, "Cannot return null from a non-@Nullable @Provides method");
        return provideRetrofit;
    }

    @Override
    public Retrofit get() {
        // Both providers are queried on every call and a new Retrofit is built each time; sharing
        // one instance depends on how the component holding this factory caches it.
        return provideRetrofit(this.module, this.gsonProvider.get(), this.okHttpProvider.get());
    }
}
