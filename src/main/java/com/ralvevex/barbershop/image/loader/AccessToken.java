package com.ralvevex.barbershop.image.loader;

import kotlin.jvm.internal.Intrinsics;

/**
 * The refresh request's body: the stored refresh token, under "token".
 */
public final class AccessToken {
    private final String token;

    public AccessToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
        this.token = token;
    }
}
