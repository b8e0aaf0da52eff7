/*
 * A request body that names the device to unregister by its unique identifier, serialized by Gson
 * under "UniqueDeviceIdentifier". It extends DeviceRequestModel and compares and hashes on the
 * identifier alone.
 */
package com.ralvevex.barbershop.device;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class UnregisterDeviceModel extends DeviceRequestModel {
    @SerializedName("UniqueDeviceIdentifier")
    private final String uniqueDeviceIdentifier;

    public UnregisterDeviceModel(String uniqueDeviceIdentifier) {
        // Mask 1 makes the base constructor's appModelId 0, the same as for device registration.
        super(0, 1, null);
        this.uniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof UnregisterDeviceModel) {
                UnregisterDeviceModel other = (UnregisterDeviceModel) o;
                if (Objects.equals(uniqueDeviceIdentifier, other.uniqueDeviceIdentifier)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the identifier's own hash, or 0 when the identifier is null.
        return uniqueDeviceIdentifier != null ? uniqueDeviceIdentifier.hashCode() : 0;
    }

    @Override
    public String toString() {
        return "UnregisterDeviceModel(uniqueDeviceIdentifier=" + uniqueDeviceIdentifier + ")";
    }
}
