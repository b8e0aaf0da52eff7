/* Stand-in for the old SignalR Java client: ConnectionState. See y/a.java. */
package o.a.a.a;

public enum d {
    Connecting, Connected, Reconnecting, Disconnected
}
