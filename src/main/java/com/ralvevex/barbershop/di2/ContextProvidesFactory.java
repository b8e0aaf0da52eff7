/*
 * Returns ApplicationModule's application context on each get() and caches nothing itself.
 */
package com.ralvevex.barbershop.di2;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextProvidesFactory implements Factory<Context> {
    private final ApplicationModule module;

    public ContextProvidesFactory(ApplicationModule applicationModule) {
        module = applicationModule;
    }

    public static ContextProvidesFactory create(ApplicationModule applicationModule) {
        return new ContextProvidesFactory(applicationModule);
    }

    public static Context provideContext(ApplicationModule applicationModule) {
        Context context = applicationModule.getContext();
        // A null context is rejected twice: first inside getContext, then here with the @Provides
        // message.
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }
}
