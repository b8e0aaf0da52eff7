/*
 * Supplies a ClientApi on demand by passing a Retrofit from the provider to
 * DataModule.provideMyAccountApi and refusing a null result.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ClientApi;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ClientApiFactory implements Factory<ClientApi> {
  private final DataModule module;

  private final Provider<Retrofit> provider;

  public ClientApiFactory(DataModule module, Provider<Retrofit> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ClientApi get() {
    // The Retrofit is fetched at each call, not when the factory is constructed.
    return provideClientApi(module, provider.get());
  }

  public static ClientApiFactory create(DataModule module, Provider<Retrofit> provider) {
    return new ClientApiFactory(module, provider);
  }

  public static ClientApi provideClientApi(DataModule instance, Retrofit retrofit) {
    // A null from provideMyAccountApi turns into a NullPointerException carrying this message
    // instead of being returned.
    return Preconditions.checkNotNull(instance.provideMyAccountApi(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
