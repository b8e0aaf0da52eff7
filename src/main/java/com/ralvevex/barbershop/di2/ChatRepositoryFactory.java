/*
 * Supplies ChatRequests to Dagger by delegating to RepositoryModule2.provideChatRequests with a
 * ChatApi and an AuthorizedRequestRunner. get() pulls both inputs from their providers at call
 * time. It then hands them, with the held module, to the static provideChatRepository, which
 * rejects a null result.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.ChatApi;
import com.ralvevex.barbershop.data.repository.ChatRequests;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<ChatRequests> {

    private final RepositoryModule2 networkModule;
    private final Provider<ChatApi> chatDataSourceProvider;
    private final Provider<AuthorizedRequestRunner> apiConfigProvider;

    public ChatRepositoryFactory(RepositoryModule2 networkModule, Provider<ChatApi> chatDataSourceProvider,
            Provider<AuthorizedRequestRunner> apiConfigProvider) {
        this.networkModule = networkModule;
        this.chatDataSourceProvider = chatDataSourceProvider;
        this.apiConfigProvider = apiConfigProvider;
    }

    public static ChatRepositoryFactory create(RepositoryModule2 networkModule,
            Provider<ChatApi> chatDataSourceProvider, Provider<AuthorizedRequestRunner> apiConfigProvider) {
        return new ChatRepositoryFactory(networkModule, chatDataSourceProvider, apiConfigProvider);
    }

    /**
     * This is static, so a caller holding plain instances can skip the providers. checkNotNull
     * throws a NullPointerException carrying this message if the module returns null, so a
     * ChatRequests from here is never null.
     */
    public static ChatRequests provideChatRepository(RepositoryModule2 instance,
            ChatApi chatDataSource, AuthorizedRequestRunner apiConfig) {
        ChatRequests c = instance.provideChatRequests(chatDataSource, apiConfig);
        Preconditions.checkNotNull(c, "Cannot return null from a non-@Nullable @Provides method");
        return c;
    }

    @Override
    public ChatRequests get() {
        // Each call asks both providers again and reruns the module method, so nothing is cached
        // here.
        return provideChatRepository(networkModule, chatDataSourceProvider.get(), apiConfigProvider.get());
    }
}
