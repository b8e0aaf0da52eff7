package com.ralvevex.barbershop.image.loader;

import kotlin.jvm.internal.Intrinsics;

/**
 * Instances keep no state, so any two are interchangeable.
 */
public final class AccessToken {
    public AccessToken(String token) {
        Intrinsics.checkParameterIsNotNull(token, "token");
    }
}
