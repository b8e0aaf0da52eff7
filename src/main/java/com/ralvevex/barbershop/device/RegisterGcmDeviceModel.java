/*
 * A request body that registers a device's push token, serialized by Gson under "Token" and
 * "UniqueDeviceIdentifier". It extends DeviceRequestModel, and its equality, hashing and text form
 * cover only its own two fields.
 */
package com.ralvevex.barbershop.device;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class RegisterGcmDeviceModel extends DeviceRequestModel {
    @SerializedName("Token")
    private final String gcmToken;
    @SerializedName("UniqueDeviceIdentifier")
    private final String uniqueDeviceIdentifier;

    public RegisterGcmDeviceModel(String gcmToken, String uniqueDeviceIdentifier) {
        // Mask 1 sets bit 0, so the base constructor receives appModelId 0 whatever the first
        // argument is.
        super(0, 1, null);
        this.gcmToken = gcmToken;
        this.uniqueDeviceIdentifier = uniqueDeviceIdentifier;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof RegisterGcmDeviceModel) {
                RegisterGcmDeviceModel other = (RegisterGcmDeviceModel) o;
                if (Objects.equals(gcmToken, other.gcmToken)
                        && Objects.equals(uniqueDeviceIdentifier, other.uniqueDeviceIdentifier)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is hash(token) * 31 + hash(identifier), with null counting as 0.
        int result = (gcmToken != null ? gcmToken.hashCode() : 0) * 31;
        return result + (uniqueDeviceIdentifier != null ? uniqueDeviceIdentifier.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "RegisterGcmDeviceModel(gcmToken=" + gcmToken + ", uniqueDeviceIdentifier=" + uniqueDeviceIdentifier + ")";
    }
}
