/*
 * An immutable request body that pairs an email with an app id, serialized by Gson under "email"
 * and "appId".
 */
package com.ralvevex.barbershop.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ForgetPasswordRequest {
    @SerializedName("email")
    private final String email;
    @SerializedName("appId")
    private final int appId;

    public ForgetPasswordRequest(String email, int appId) {
        this.email = email;
        this.appId = appId;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ForgetPasswordRequest) {
                ForgetPasswordRequest other = (ForgetPasswordRequest) o;
                if (Objects.equals(email, other.email) && appId == other.appId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a null email with appId 5 hashes to 0 * 31 +
        // 5 = 5.
        return (email != null ? email.hashCode() : 0) * 31 + Integer.hashCode(appId);
    }

    @Override
    public String toString() {
        return "ForgetPasswordRequest(email=" + email + ", appId=" + appId + ")";
    }
}
