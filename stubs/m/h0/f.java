package m.h0;

import kotlin.text.StringsKt;

/**
 * Stand-in under the minified name that the code calls for kotlin.text.StringsKt: each call hands
 * on to the real StringsKt; the (mask, marker) forms apply Kotlin's defaults (ignoreCase false).
 */
public final class f {
    private f() {
    }

    /** equals(other, ignoreCase) */
    public static boolean b(String value, String other, boolean ignoreCase) {
        return StringsKt.equals(value, other, ignoreCase);
    }

    /** startsWith$default */
    public static boolean b(String value, String prefix, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.startsWith(value, prefix, (mask & 2) == 0 && ignoreCase);
    }

    /** contains$default */
    public static boolean a(CharSequence value, CharSequence other, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(value, other, (mask & 2) == 0 && ignoreCase);
    }

    /** isBlank */
    public static boolean a(CharSequence value) {
        return StringsKt.isBlank(value);
    }
}
