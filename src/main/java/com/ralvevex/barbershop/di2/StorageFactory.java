/*
 * Wraps injected SharedPreferences in an UnreadChatsPrefs via StorageModule. Each get() yields a
 * new wrapper, because the module constructs one per call.
 */
package com.ralvevex.barbershop.di2;

import android.content.SharedPreferences;
import com.ralvevex.barbershop.data.prefs.UnreadChatsPrefs;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<UnreadChatsPrefs> {
    private final StorageModule module;
    /**
     * Resolved on each get(); its result is the only input to the wrapper.
     */
    private final Provider<SharedPreferences> preferencesProvider;

    public StorageFactory(StorageModule storageModule, Provider<SharedPreferences> preferencesProvider) {
        module = storageModule;
        this.preferencesProvider = preferencesProvider;
    }

    /**
     * Static, so code that already holds preferences can build the wrapper without a Provider.
     */
    public static UnreadChatsPrefs provideStorage(StorageModule storageModule, SharedPreferences sharedPreferences) {
        UnreadChatsPrefs provideStorage = storageModule.provideStorage(sharedPreferences);
        // A null from the module throws NullPointerException with this message.
        Preconditions.checkNotNull(provideStorage, "Cannot return null from a non-@Nullable @Provides method");
        return provideStorage;
    }

    public static StorageFactory create(StorageModule storageModule, Provider<SharedPreferences> preferencesProvider) {
        return new StorageFactory(storageModule, preferencesProvider);
    }

    @Override
    public UnreadChatsPrefs get() {
        return provideStorage(module, preferencesProvider.get());
    }
}
