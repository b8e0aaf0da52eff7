/*
 * Builds ChatRequests for injection: each get() takes a ChatApi and an AuthorizedRequestRunner
 * from their providers and has RepositoryModule2.provideChatRequests combine them. The static
 * methods expose the same steps to callers that hold the module and dependencies directly.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.data.repository.ChatRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRequestsFactory implements Factory<ChatRequests> {
  private final RepositoryModule2 module;

  private final Provider<ChatApi> apiProvider;

  private final Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider;

  public ChatRequestsFactory(RepositoryModule2 module, Provider<ChatApi> apiProvider,
      Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.tokenErrorHandlerProvider = tokenErrorHandlerProvider;
  }

  @Override
  public ChatRequests get() {
    // Nothing is cached here: each call resolves both providers again, and the module returns a
    // fresh ChatRequests.
    return provideChatRequests(module, apiProvider.get(), tokenErrorHandlerProvider.get());
  }

  public static ChatRequestsFactory create(RepositoryModule2 module, Provider<ChatApi> apiProvider,
      Provider<AuthorizedRequestRunner> tokenErrorHandlerProvider) {
    return new ChatRequestsFactory(module, apiProvider, tokenErrorHandlerProvider);
  }

  public static ChatRequests provideChatRequests(RepositoryModule2 instance, ChatApi api,
      AuthorizedRequestRunner tokenErrorHandler) {
    // The module checks api and tokenErrorHandler for null first; a null result is turned into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideChatRequests(api, tokenErrorHandler), "Cannot return null from a non-@Nullable @Provides method");
  }
}
