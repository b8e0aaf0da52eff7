package com.ralvevex.barbershop.model.app;

/**
 * Has no fields and no equals override, so instances compare only by identity.
 */
public final class ShareConfig {
    // Always throws NullPointerException.
    public final String getShareMessage() {
        throw null;
    }

    // Always throws NullPointerException.
    public final String getShareLink() {
        throw null;
    }
}
