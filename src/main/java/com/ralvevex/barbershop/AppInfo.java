/*
 * Reads an integer app id from the application's manifest meta-data through one shared instance.
 * initialize must run before getAppId: it stores the ApplicationInfo in a static field, and
 * getAppId throws IllegalStateException while that field is still null.
 */
package com.ralvevex.barbershop;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import kotlin.jvm.internal.Intrinsics;


public final class AppInfo {
    public static final AppInfo instance = new AppInfo();
    private static ApplicationInfo applicationInfo;

    private AppInfo() {
    }

    public AppInfo initialize(Context context) {
        try {
            Intrinsics.checkNotNullParameter(context, "appContext");
            PackageManager packageManager = context.getPackageManager();
            AppInfo appInfo = instance;
            // 128 is PackageManager.GET_META_DATA; without it metaData is left null and getAppId
            // would always return the fallback.
            applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 128);
            return appInfo;
        } catch (Throwable thrown) {
            // A NameNotFoundException from getApplicationInfo leaves here unwrapped and
            // undeclared.
            throw sneakyThrow(thrown);
        }
    }

    public int getAppId() {
        ApplicationInfo info = applicationInfo;
        if (info != null) {
            Integer num = null;
            Bundle bundle = info != null ? info.metaData : null;
            if (bundle != null) {
                num = Integer.valueOf(bundle.getInt("com.ralvevex.APP_ID"));
            }
            // Falls back to 129 when the meta-data value is missing or zero
            return (num == null || num.intValue() != 0) && num != null ? num.intValue() : 129;
        }
        // Reached when initialize was never called in this process.
        throw new IllegalStateException("ApplicationInfo has not been initialized");
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
