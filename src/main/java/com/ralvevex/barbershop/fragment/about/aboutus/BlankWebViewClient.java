/*
 * A WebViewClient that overrides nothing, keeping every default callback.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import android.webkit.WebViewClient;

public final class BlankWebViewClient extends WebViewClient {

    BlankWebViewClient() {
    }
}
