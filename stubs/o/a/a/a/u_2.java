/* Stand-in for the old SignalR Java client: StateChangedCallback (a = stateChanged). See y/a.java. */
package o.a.a.a;

public interface u_2 {
    void a(d oldState, d newState);
}
