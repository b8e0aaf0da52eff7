/*
 * Builds AppConfigRequests for injection: get() resolves a ConfigApi and an
 * AuthorizedRequestRunner from their providers and passes both to
 * RepositoryModule2.provideAppConfigRequests. The static create and provideAppConfigRequests let a
 * caller build the factory, or the object itself, without an existing instance.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ConfigApi;
import com.ralvevex.barbershop.data.repository.AppConfigRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppConfigRequestsFactory implements Factory<AppConfigRequests> {
  private final RepositoryModule2 module;

  private final Provider<ConfigApi> apiProvider;

  private final Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider;

  public AppConfigRequestsFactory(RepositoryModule2 module, Provider<ConfigApi> apiProvider,
      Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.tokenErrorHandlerProvider = tokenErrorHandlerProvider;
  }

  @Override
  public AppConfigRequests get() {
    // Both dependencies are resolved on each call, the ConfigApi first, and the module builds a
    // new AppConfigRequests every time, so two get() calls never return the same object.
    return provideAppConfigRequests(module, apiProvider.get(), tokenErrorHandlerProvider.get());
  }

  public static AppConfigRequestsFactory create(RepositoryModule2 module, Provider<ConfigApi> apiProvider,
      Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
    return new AppConfigRequestsFactory(module, apiProvider, tokenErrorHandlerProvider);
  }

  public static AppConfigRequests provideAppConfigRequests(RepositoryModule2 instance, ConfigApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    // The module rejects null arguments before building anything; a null result would instead fail
    // here with this message.
    return Preconditions.checkNotNull(instance.provideAppConfigRequests(api, tokenErrorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
