/*
 * Dagger factory for the ChatApi binding: it holds a DataModule and a Retrofit provider, and each
 * get() resolves the provider and runs the static provideChatApi, which builds the client through
 * the module.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.api.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import retrofit2.Retrofit;

public final class ChatApiFactory implements Factory<ChatApi> {
    private final DataModule module;
    private final Provider<Retrofit> retrofitProvider;

    public ChatApiFactory(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        this.module = dataModule;
        this.retrofitProvider = retrofitProvider;
    }

    public static ChatApiFactory create(DataModule dataModule, Provider<Retrofit> retrofitProvider) {
        return new ChatApiFactory(dataModule, retrofitProvider);
    }

    public static ChatApi provideChatApi(DataModule dataModule, Retrofit retrofit) {
        ChatApi provideChatApi = dataModule.provideChatApi(retrofit);
        // Rejects a null from the module with a NullPointerException, so get() never returns null.
        Preconditions.checkNotNull(provideChatApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideChatApi;
    }

    @Override
    public ChatApi get() {
        return provideChatApi(this.module, this.retrofitProvider.get());
    }
}
