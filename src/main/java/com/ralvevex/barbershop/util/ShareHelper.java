package com.ralvevex.barbershop.util;

import com.ralvevex.barbershop.model.app.ShareConfig;

public final class ShareHelper {

    // The share link is read, but no URL is built: this always throws a NullPointerException.
    public static String buildShareUrl(ShareConfig shareConfig, String feedId) {
        shareConfig.getShareLink();
        throw null;
    }

}
