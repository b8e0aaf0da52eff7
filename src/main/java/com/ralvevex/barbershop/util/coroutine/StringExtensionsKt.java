/*
 * String helpers that turn a file path into a file Uri and check for null, empty or blank text.
 */
package com.ralvevex.barbershop.util.coroutine;

import android.net.Uri;

import java.io.File;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;


public final class StringExtensionsKt {
    public static final Uri toUri(String toUri) {
        Intrinsics.checkNotNullParameter(toUri, "$this$toUri");
        return Uri.fromFile(new File(toUri));
    }

    public static final boolean isNotNullOrBlank(String str) {
        boolean z;
        if (str == null || str.length() <= 0) {
            z = false;
        } else {
            z = true;
        }
        // null and "" are rejected by the length check and "  " by isBlank, while " a" passes.
        return z && !StringsKt.isBlank((CharSequence) str);
    }

    public static final String nullIfEmptyString(String str) {
        // Only the empty string maps to null; "  " is returned as it is.
        return (str == null || str.length() == 0) ? null : str;
    }
}
