package com.ralvevex.barbershop.model.app;

import com.google.gson.annotations.SerializedName;

/**
 * Has no equals override, so instances compare only by identity.
 */
public final class ShareConfig {
    @SerializedName("shareMessage")
    private String shareMessage;
    @SerializedName("shareLink")
    private String shareLink;

    public final String getShareMessage() {
        return shareMessage;
    }

    public final String getShareLink() {
        return shareLink;
    }
}
