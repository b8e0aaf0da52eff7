/*
 * Supplies the configured Gson for injection. It needs no provider because
 * NetworkModule.provideGson takes no arguments, so each get() builds a fresh Gson through the
 * module and null-checks it.
 */
package com.ralvevex.barbershop.di2;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static GsonFactory create(NetworkModule networkModule) {
        return new GsonFactory(networkModule);
    }

    public static Gson provideGson(NetworkModule networkModule) {
        Gson provideGson = networkModule.provideGson();
        Preconditions.checkNotNull(provideGson, "Cannot return null from a non-@Nullable @Provides method");
        return provideGson;
    }

    @Override
    public Gson get() {
        return provideGson(this.module);
    }
}
