/*
 * Combines an AlbumApi, an AuthorizedRequestRunner and SharedPreferences into a GalleryRepository
 * through RepositoryModule2. create stores providers for repeated get() calls, and the static
 * provideGalleryRepository serves callers that already hold all three values.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.AlbumApi;
import com.ralvevex.barbershop.data.repository.GalleryRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies GalleryRepository via RepositoryModule2.provideGalleryRepository. It is the only
 * network-module factory here that also needs SharedPreferences. Each get() resolves all three
 * providers afresh.
 */
public final class GalleryRepositoryFactory implements Factory<GalleryRepository> {
    private final Provider<AlbumApi> dataProvider;
    private final RepositoryModule2 module;
    /**
     * Resolved last on each get(), after the album API and the runner.
     */
    private final Provider<SharedPreferences> preferencesProvider;
    private final Provider<AuthorizedRequestRunner> repositoryProvider;

    /**
     * Parameters arrive as album API, runner, preferences, while the fields are declared in a
     * different order; get() and provideGalleryRepository keep the parameter order, which must
     * match the module's signature.
     */
    public GalleryRepositoryFactory(RepositoryModule2 networkModule, Provider<AlbumApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider, Provider<SharedPreferences> preferencesProvider) {
        module = networkModule;
        this.dataProvider = dataProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferencesProvider = preferencesProvider;
    }

    public static GalleryRepositoryFactory create(RepositoryModule2 networkModule, Provider<AlbumApi> dataProvider, Provider<AuthorizedRequestRunner> repositoryProvider, Provider<SharedPreferences> preferencesProvider) {
        return new GalleryRepositoryFactory(networkModule, dataProvider, repositoryProvider, preferencesProvider);
    }

    /**
     * Argument order is album API, runner, preferences. Swapping the runner and preferences would
     * not compile, since their types differ.
     */
    public static GalleryRepository provideGalleryRepository(RepositoryModule2 networkModule, AlbumApi albumApi, AuthorizedRequestRunner authorizedRequestRunner, SharedPreferences sharedPreferences) {
        GalleryRepository provideSettingsRepository = networkModule.provideGalleryRepository(albumApi, authorizedRequestRunner, sharedPreferences);
        // A null from the module throws NullPointerException with this message rather than being
        // returned.
        Preconditions.checkNotNull(provideSettingsRepository, "Cannot return null from a non-@Nullable @Provides method");
        return provideSettingsRepository;
    }

    @Override
    public GalleryRepository get() {
        return provideGalleryRepository(module, dataProvider.get(), repositoryProvider.get(), preferencesProvider.get());
    }
}
