/* Stand-in for the old SignalR Java client: the transport (AutomaticTransport); see y/a.java. */
package o.a.a.a.z;

import o.a.a.a.o_2;

public class a {
    final o_2 logger;

    public a(o_2 logger) {
        this.logger = logger;
    }
}
