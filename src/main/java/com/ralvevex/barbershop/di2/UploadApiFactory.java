/*
 * Supplies an UploadApi on demand by passing a Retrofit from the provider to
 * DataModule.provideFileApi and refusing a null result.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.UploadApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class UploadApiFactory implements Factory<UploadApi> {
  private final DataModule module;

  private final Provider<Retrofit> provider;

  public UploadApiFactory(DataModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public UploadApi get() {
    // The Retrofit is fetched at each call, not when the factory is constructed.
    return provideUploadApi(module, provider.get());
  }

  public static UploadApiFactory create(DataModule module, Provider<Retrofit> provider) {
    return new UploadApiFactory(module, provider);
  }

  public static UploadApi provideUploadApi(DataModule instance, Retrofit retrofit) {
    // A null from provideFileApi turns into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideFileApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
