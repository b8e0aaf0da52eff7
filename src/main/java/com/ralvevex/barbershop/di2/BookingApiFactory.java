/*
 * Dagger factory for the AppointmentApi binding: get() resolves the Retrofit provider and passes
 * the result, together with the DataModule given at construction, to the static provideBookingApi,
 * which the component may also call directly.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppointmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Builds AppointmentApi through DataModule with a Retrofit taken from the provider on every get().
 * Caching is left to the component.
 */
public final class BookingApiFactory implements Factory<AppointmentApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public BookingApiFactory(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static BookingApiFactory create(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        return new BookingApiFactory(dataModule, retrofitProvider);
    }

    public static AppointmentApi provideBookingApi(DataModule dataModule, Retrofit retrofit) {
        AppointmentApi provideBookingApi = dataModule.provideBookingApi(retrofit);
        // Any null returned by the module is turned into a NullPointerException here with the
        // message below, so consumers can rely on a non-null AppointmentApi.
        Preconditions.checkNotNull(provideBookingApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideBookingApi;
    }

    @Override
    public AppointmentApi get() {
        return provideBookingApi(this.module, this.retrofitProvider.get());
    }
}
