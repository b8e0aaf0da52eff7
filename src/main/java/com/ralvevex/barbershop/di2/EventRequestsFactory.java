/*
 * Turns an AppEventApi and an AuthorizedRequestRunner into EventRequests by delegating to
 * RepositoryModule2. A caller builds it with create, passing providers, then calls get() whenever
 * a value is needed; the static provideEventRequests does the same work when both dependencies are
 * already in hand.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AppEventApi;
import com.ralvevex.barbershop.data.repository.EventRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for EventRequests. It holds no instance, so each get() resolves a fresh
 * AppEventApi and AuthorizedRequestRunner and calls RepositoryModule2.provideEventRequests again.
 * Any sharing depends on scoping outside this class.
 */
public final class EventRequestsFactory implements Factory<EventRequests> {
    /**
     * The same module serves every get(); only its provideEventRequests method is used here.
     */
    private final RepositoryModule2 module;
    /**
     * Resolved before repositoryProvider on each get(), and its value becomes the first argument
     * to the module.
     */
    private final Provider<AppEventApi> dataProvider;
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    public EventRequestsFactory(RepositoryModule2 networkModule, Provider<AppEventApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static EventRequestsFactory create(RepositoryModule2 networkModule, Provider<AppEventApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider) {
        return new EventRequestsFactory(networkModule, dataProvider, repositoryProvider);
    }

    public static EventRequests provideEventRequests(RepositoryModule2 networkModule, AppEventApi appEventApi, AuthorizedRequestRunner authorizedRequestRunner) {
        EventRequests provideClientRepository = networkModule.provideEventRequests(appEventApi, authorizedRequestRunner);
        // A null from the module throws NullPointerException with this message, so get() never
        // returns null.
        Preconditions.checkNotNull(provideClientRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideClientRepository;
    }

    @Override
    public EventRequests get() {
        return provideEventRequests(module, dataProvider.get(), repositoryProvider.get());
    }
}
