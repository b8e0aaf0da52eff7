/*
 * A stateless Kotlin Function0 returning a new BlankWebViewClient per invoke; its shared INSTANCE
 * is handed to LazyKt.lazy.
 */
package com.ralvevex.barbershop.fragment.about.aboutus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BlankWebViewClientFactory extends Lambda<BlankWebViewClient> implements Function0<BlankWebViewClient> {

    public static final BlankWebViewClientFactory INSTANCE = new BlankWebViewClientFactory();

    BlankWebViewClientFactory() {
        // Zero is the function's arity, matching Function0.
        super(0);
    }

    @Override
    public final BlankWebViewClient invoke() {
        return new BlankWebViewClient();
    }

}
