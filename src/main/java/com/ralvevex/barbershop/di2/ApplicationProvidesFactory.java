/*
 * Returns the Application held by an ApplicationModule. The module's field is final, so every
 * get() yields the same Application object.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationProvidesFactory implements Factory<Application> {
    private final ApplicationModule module;

    public ApplicationProvidesFactory(ApplicationModule applicationModule) {
        module = applicationModule;
    }

    public static ApplicationProvidesFactory create(ApplicationModule applicationModule) {
        return new ApplicationProvidesFactory(applicationModule);
    }

    public static Application provideApplication(ApplicationModule applicationModule) {
        Application application = applicationModule.getApplication();
        // The module's constructor already rejects null, so this @Provides check never fires with
        // the module as shown; if it did, it would throw NullPointerException with this message.
        Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable @Provides method");
        return application;
    }

    @Override
    public Application get() {
        return provideApplication(module);
    }
}
