/*
 * Stand-in for the old SignalR Java client: Platform (a = loadPlatformComponent). The stand-in
 * speaks plain HTTP through java.net, so the platform component is only kept.
 */
package o.a.a.a;

public final class r_2 {
    private static Object component;

    private r_2() {
    }

    public static void a(Object platformComponent) {
        component = platformComponent;
    }
}
