/*
 * Deletes every WebView cookie, choosing the API by Android version. Level 22 and up uses
 * CookieManager directly; older devices wrap the removal in a CookieSyncManager session.
 */
package com.ralvevex.barbershop.util;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public final class CookieUtils {
    public static void clearCookies(Context context) {
        if (Build.VERSION.SDK_INT >= 22) {
            CookieManager cookieManager = CookieManager.getInstance();
            // No callback is passed, so nothing reports when removal completes; flush then writes
            // the cookie store to storage.
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        } else {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(context);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            // After the session stops, sync forces the cleared in-memory cookies out to storage.
            cookieSyncMngr.sync();
        }
    }
}
