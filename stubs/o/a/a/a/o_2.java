/* Stand-in for the old SignalR Java client: Logger (a = log). See y/a.java. */
package o.a.a.a;

public interface o_2 {
    void a(String message, n_2 level);
}
