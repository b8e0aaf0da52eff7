package v.a;

import timber.log.Timber;

/**
 * Stand-in under the minified name that the code calls for timber.log.Timber: each call hands on
 * to the real Timber (a = debug, b = error, c = info).
 */
public final class a {
    private a() {
    }

    public static void a(String message, Object... args) {
        Timber.d(message, args);
    }

    public static void a(Throwable t, String message, Object... args) {
        Timber.d(t, message, args);
    }

    public static void a(Throwable t) {
        Timber.d(t);
    }

    public static void b(String message, Object... args) {
        Timber.e(message, args);
    }

    public static void b(Throwable t, String message, Object... args) {
        Timber.e(t, message, args);
    }

    public static void b(Throwable t) {
        Timber.e(t);
    }

    public static void c(String message, Object... args) {
        Timber.i(message, args);
    }

    public static void c(Throwable t, String message, Object... args) {
        Timber.i(t, message, args);
    }
}
