package com.ralvevex.barbershop.util;

import android.content.Context;
import android.content.Intent;

import com.ralvevex.barbershop.model.app.ShareConfig;

public final class ShareHelper {

    // The configured link holds "%@" where the post goes, as for events and products.
    public static String buildShareUrl(ShareConfig shareConfig, String feedId) {
        return shareConfig.getShareLink().replace("%@", "feed/" + feedId);
    }

    /**
     * Opens the system share sheet with the given text.
     */
    public static void share(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

}
