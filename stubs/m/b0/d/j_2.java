package m.b0.d;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in under the minified name that the code calls for kotlin.jvm.internal.Intrinsics: each
 * call hands on to the real Intrinsics.
 */
public final class j_2 {
    private j_2() {
    }

    /** checkNotNullParameter */
    public static void b(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** checkNotNullExpressionValue */
    public static void a(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** areEqual */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** throwNpe */
    public static void a() {
        Intrinsics.throwNpe();
    }

    /** throwUninitializedPropertyAccessException */
    public static void d(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
