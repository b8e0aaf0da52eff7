/*
 * Produces a PageController by passing an injected Context and SharedPreferences to
 * AppStoreModule.createAppStore. It holds no instance, so each get() resolves both providers and
 * gets a new AppIdPreferences, because the module constructs one on every call.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;
import android.content.SharedPreferences;
import com.ralvevex.barbershop.PageController;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppStoreFactory implements Factory<PageController> {
    /**
     * Resolved on every get(). The context reaches AppIdPreferences, which passes it to AppInfo
     * when asked for the id.
     */
    private final Provider<Context> contextProvider;
    private final AppStoreModule module;
    private final Provider<SharedPreferences> preferencesProvider;

    public AppStoreFactory(AppStoreModule appStoreModule, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        module = appStoreModule;
        this.contextProvider = contextProvider;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static, so code that already holds a context and preferences can build the controller
     * without Provider wrappers.
     */
    public static PageController provideAppStore(AppStoreModule appStoreModule, Context context, SharedPreferences sharedPreferences) {
        PageController createAppStore = appStoreModule.createAppStore(context, sharedPreferences);
        // The module rejects null inputs itself. A null result would throw NullPointerException
        // here with the @Provides message instead of reaching the caller.
        Preconditions.checkNotNull(createAppStore, "Cannot return null from a non-@Nullable @Provides method");
        return createAppStore;
    }

    public static AppStoreFactory create(AppStoreModule appStoreModule, Provider<Context> contextProvider, Provider<SharedPreferences> preferencesProvider) {
        return new AppStoreFactory(appStoreModule, contextProvider, preferencesProvider);
    }

    @Override
    public PageController get() {
        return provideAppStore(module, contextProvider.get(), preferencesProvider.get());
    }
}
