package com.ralvevex.barbershop.util;

import android.content.Context;
import android.provider.Settings;

/**
 * The id the app registers this device under for push and sign-in: the platform's ANDROID_ID.
 */
public final class DeviceIdUtils {

    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
