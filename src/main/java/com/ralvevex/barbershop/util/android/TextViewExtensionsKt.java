/*
 * TextView helpers: one sets a text color from a color resource, the other turns text into
 * clickable links and then adds tel: links for runs matching phonePattern.
 */
package com.ralvevex.barbershop.util.android;

import android.text.util.Linkify;
import android.widget.TextView;

import java.util.regex.Pattern;
import kotlin.jvm.internal.Intrinsics;


public final class TextViewExtensionsKt {
    /**
     * An optional plus, then 10 to 13 digits with no separators: "+1234567890" links as
     * "tel:+1234567890", while "123-456-7890" does not match.
     */
    private static final Pattern phonePattern = Pattern.compile("[+]?[0-9]{10,13}");

    public static final void setTextColorRes(TextView setTextColorRes, int colorId) {
        Intrinsics.checkNotNullParameter(setTextColorRes, "$this$textColorRes");
        setTextColorRes.setTextColor(androidx.core.content.ContextCompat.getColor(setTextColorRes.getContext(), colorId));
    }

    public static final void makeTextViewWithHyperlink(TextView textView) {
        Intrinsics.checkNotNullParameter(textView, "$this$makeTextViewWithHyperlink");
        Linkify.addLinks(textView, 15);
        Linkify.addLinks(textView, phonePattern, "tel:", null, PhoneLinkFilter.instance);
    }
}
