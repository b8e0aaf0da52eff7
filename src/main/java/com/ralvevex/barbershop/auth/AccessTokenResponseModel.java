/*
 * Holds the token pair that Gson fills from the "access_token" and "refresh_token" JSON keys, with
 * read-only getters and equality based on both values.
 */
package com.ralvevex.barbershop.auth;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class AccessTokenResponseModel {
    @SerializedName("access_token")
    private String accessToken;
    @SerializedName("refresh_token")
    private String refreshToken;

    public final String getAccessToken() {
        return accessToken;
    }

    public final String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof AccessTokenResponseModel) {
                AccessTokenResponseModel other = (AccessTokenResponseModel) o;
                if (Objects.equals(accessToken, other.accessToken) && Objects.equals(refreshToken, other.refreshToken)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The two tokens combine as hash(access) * 31 + hash(refresh), with a null token counting
        // as 0, so a response with both tokens null hashes to 0. Only the first hash is
        // multiplied, so swapping the two strings generally changes the result.
        int result = (accessToken != null ? accessToken.hashCode() : 0) * 31;
        return result + (refreshToken != null ? refreshToken.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AccessTokenResponseModel(accessToken=" + accessToken + ", refreshToken=" + refreshToken + ")";
    }
}
