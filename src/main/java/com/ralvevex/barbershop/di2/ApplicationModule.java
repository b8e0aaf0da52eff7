/*
 * Holds the Application given at construction and exposes it and its application-level Context.
 */
package com.ralvevex.barbershop.di2;

import android.app.Application;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationModule {
    private final Application application;

    public ApplicationModule(Application application) {
        // Rejecting null here means getApplication can never return null later.
        Intrinsics.checkParameterIsNotNull(application, "application");
        this.application = application;
    }

    public final Application getApplication() {
        return this.application;
    }

    public final Context getContext() {
        // Returns the application context, not the Application itself. A null result throws rather
        // than being returned.
        Context applicationContext = this.application.getApplicationContext();
        Intrinsics.checkExpressionValueIsNotNull(applicationContext, "application.applicationContext");
        return applicationContext;
    }
}
