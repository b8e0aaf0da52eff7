/* Stand-in for the old SignalR Java client: LogLevel. See y/a.java. */
package o.a.a.a;

public enum n_2 {
    Critical, Information, Verbose
}
