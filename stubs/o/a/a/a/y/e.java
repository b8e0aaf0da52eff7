/* Stand-in for the old SignalR Java client: Subscription (a = addReceivedHandler); see a.java. */
package o.a.a.a.y;

import com.google.gson.JsonElement;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class e {
    private final List<o.a.a.a.a<JsonElement[]>> handlers = new CopyOnWriteArrayList<>();

    public void a(o.a.a.a.a<JsonElement[]> handler) {
        handlers.add(handler);
    }

    void run(JsonElement[] args) {
        for (o.a.a.a.a<JsonElement[]> handler : handlers) {
            handler.a(args);
        }
    }
}
