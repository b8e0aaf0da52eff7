/*
 * Supplies an AppPageApi on demand by passing a Retrofit from the provider to
 * DataModule.provideAddonApi and refusing a null result.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.AppPageApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class AppPageApiFactory implements Factory<AppPageApi> {
  private final DataModule module;

  private final Provider<Retrofit> provider;

  public AppPageApiFactory(DataModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public AppPageApi get() {
    // The Retrofit is fetched at each call, not when the factory is constructed.
    return provideAppPageApi(module, provider.get());
  }

  public static AppPageApiFactory create(DataModule module, Provider<Retrofit> provider) {
    return new AppPageApiFactory(module, provider);
  }

  public static AppPageApi provideAppPageApi(DataModule instance, Retrofit retrofit) {
    // A null from provideAddonApi turns into a NullPointerException carrying this message instead
    // of being returned.
    return Preconditions.checkNotNull(instance.provideAddonApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
