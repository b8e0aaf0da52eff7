/*
 * Supplies an AlbumApi on demand: get() pulls a Retrofit from the provider and passes it to
 * DataModule.provideGalleryApi, whose result must not be null.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AlbumApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AlbumApiFactory implements Factory<AlbumApi> {
  private final DataModule module;

  private final Provider<Retrofit> provider;

  public AlbumApiFactory(DataModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AlbumApi get() {
    // The Retrofit is asked for on every call rather than at construction, so the factory can be
    // built before that binding can deliver a value.
    return provideAlbumApi(module, provider.get());
  }

  public static AlbumApiFactory create(DataModule module, Provider<Retrofit> provider) {
    return new AlbumApiFactory(module, provider);
  }

  public static AlbumApi provideAlbumApi(DataModule instance, Retrofit retrofit) {
    // A null from the module method becomes a NullPointerException with this message, so get()
    // never returns null.
    return Preconditions.checkNotNull(instance.provideGalleryApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
