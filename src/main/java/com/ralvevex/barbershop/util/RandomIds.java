package com.ralvevex.barbershop.util;

import java.util.UUID;

/**
 * The client-side ids of outgoing chat messages (randomId), which match a sent message with the
 * server's answer and its retry.
 */
public final class RandomIds {
    private RandomIds() {
    }

    public static String create() {
        return UUID.randomUUID().toString();
    }
}
