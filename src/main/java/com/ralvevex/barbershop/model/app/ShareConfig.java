package com.ralvevex.barbershop.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * The text and link the app offers to share (the config's settings.share). Has no equals
 * override, so instances compare only by identity.
 */
public final class ShareConfig {
    @SerializedName("message")
    private String shareMessage;
    @SerializedName("link")
    private String shareLink;

    public final String getShareMessage() {
        return shareMessage;
    }

    public final String getShareLink() {
        return shareLink;
    }
}
