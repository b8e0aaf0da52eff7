/*
 * Carries the old and new password as a request body that Gson serializes under "oldPassword" and
 * "newPassword", with equality and hashing based on both values.
 */
package com.ralvevex.barbershop.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class ChangePasswordRequest {
    @SerializedName("oldPassword")
    private String oldPassword;
    @SerializedName("newPassword")
    private String newPassword;

    public ChangePasswordRequest(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof ChangePasswordRequest) {
                ChangePasswordRequest other = (ChangePasswordRequest) o;
                if (Objects.equals(oldPassword, other.oldPassword) && Objects.equals(newPassword, other.newPassword)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is hash(oldPassword) * 31 + hash(newPassword), with null counting as 0; for
        // example, both fields null gives 0.
        int result = (oldPassword != null ? oldPassword.hashCode() : 0) * 31;
        return result + (newPassword != null ? newPassword.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChangePasswordRequest(oldPassword=" + oldPassword + ", newPassword=" + newPassword + ")";
    }
}
