/*
 * Serves as the base type for device requests. RegisterGcmDeviceModel and UnregisterDeviceModel
 * call the mask constructor with mask 1, so appModelId resolves to 0 for both.
 */
package com.ralvevex.barbershop.device;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class DeviceRequestModel {
    static {
        new Companion(null);
    }

    public DeviceRequestModel(int appModelId) {}

    // Bit 0 of defaultsMask set means appModelId falls back to 0.
    public DeviceRequestModel(int appModelId, int defaultsMask, DefaultConstructorMarker marker) {
        this((defaultsMask & 1) != 0 ? 0 : appModelId);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
