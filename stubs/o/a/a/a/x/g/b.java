/* Stand-in for the old SignalR Java client: AndroidPlatformComponent (nothing to set up). */
package o.a.a.a.x.g;

public final class b {
}
