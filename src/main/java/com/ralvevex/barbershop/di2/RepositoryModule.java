/*
 * Constructs a new AuthorizedRequestRunner from a refresh-token API and preference storage on
 * every call.
 */
package com.ralvevex.barbershop.di2;

import com.ralvevex.barbershop.di.PreferencesStorage;
import com.ralvevex.barbershop.image.loader.AuthorizedRequestRunner;
import com.ralvevex.barbershop.api.RefreshTokenApi;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryModule {
    public final AuthorizedRequestRunner provideRepository(RefreshTokenApi refreshTokenApi, PreferencesStorage preferencesStorage) {
        // Null arguments throw before the runner is built; the messages name them api and
        // accountManager.
        Intrinsics.checkParameterIsNotNull(refreshTokenApi, "api");
        Intrinsics.checkParameterIsNotNull(preferencesStorage, "accountManager");
        return new AuthorizedRequestRunner(refreshTokenApi, preferencesStorage);
    }
}
