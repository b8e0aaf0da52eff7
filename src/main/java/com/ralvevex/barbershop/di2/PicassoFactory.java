/*
 * Supplies Picasso for injection. get() resolves a Context and an OkHttpClient from their
 * providers and hands them, with the NetworkModule, to providePicasso. The module builds a Picasso
 * that downloads through that client, and a null result throws NullPointerException.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.OkHttpClient;

public final class PicassoFactory implements Factory<Picasso> {
    private final Provider<Context> contextProvider;
    private final Provider<OkHttpClient> okHttpProvider;
    private final NetworkModule module;

    public PicassoFactory(NetworkModule networkModule, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpProvider) {
        this.module = networkModule;
        this.contextProvider = contextProvider;
        this.okHttpProvider = okHttpProvider;
    }

    public static PicassoFactory create(NetworkModule networkModule, Provider<Context> contextProvider, Provider<OkHttpClient> okHttpProvider) {
        return new PicassoFactory(networkModule, contextProvider, okHttpProvider);
    }

    public static Picasso providePicasso(NetworkModule networkModule, Context context, OkHttpClient okHttpClient) {
        Picasso providePicasso = networkModule.providePicasso(context, okHttpClient);
        Preconditions.checkNotNull(providePicasso, "Cannot return null from a non-@Nullable @Provides method");
        return providePicasso;
    }

    @Override
    public Picasso get() {
        // Each call pulls an OkHttpClient from its provider again, so Picasso shares interceptors
        // and cache with other users of the client only if the provider returns a shared instance.
        return providePicasso(this.module, this.contextProvider.get(), this.okHttpProvider.get());
    }
}
