/*
 * Supplies BookingRequests to Dagger through RepositoryModule2.provideBookingRepository, fed an
 * AppointmentApi and an AuthorizedRequestRunner. get() resolves both inputs from their providers
 * on each call. It hands them, with the held module, to the static provideProfileRepository.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AppointmentApi;
import com.ralvevex.barbershop.data.repository.BookingRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ProfileRepositoryFactory implements Factory<BookingRequests> {

    private final RepositoryModule2 networkModule;
    private final Provider<AppointmentApi> dataSourceProvider;
    private final Provider<AuthorizedRequestRunner> apiConfigProvider;

    public ProfileRepositoryFactory(RepositoryModule2 networkModule,
            Provider<AppointmentApi> dataSourceProvider, Provider<AuthorizedRequestRunner> apiConfigProvider) {
        this.networkModule = networkModule;
        this.dataSourceProvider = dataSourceProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    public static ProfileRepositoryFactory create(RepositoryModule2 networkModule,
            Provider<AppointmentApi> dataSourceProvider, Provider<AuthorizedRequestRunner> apiConfigProvider) {
        return new ProfileRepositoryFactory(networkModule, dataSourceProvider, apiConfigProvider);
    }

    /**
     * This can be called without a factory instance. A null return from the module fails here with
     * a NullPointerException carrying the message, instead of reaching the class being injected.
     */
    public static BookingRequests provideProfileRepository(RepositoryModule2 instance, AppointmentApi dataSource,
            AuthorizedRequestRunner apiConfig) {
        BookingRequests c = instance.provideBookingRepository(dataSource, apiConfig);
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public BookingRequests get() {
        // There is no caching: every get() runs the module method again with freshly resolved
        // inputs.
        return provideProfileRepository(networkModule, dataSourceProvider.get(), apiConfigProvider.get());
    }
}
