/* Stand-in for the old SignalR Java client: HubProxy (a = subscribe); see a.java. */
package o.a.a.a.y;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class c {
    private final Map<String, e> subscriptions = new HashMap<>();

    /** subscribe: the event's handlers (event names match ignoring case). */
    public synchronized e a(String eventName) {
        e subscription = subscriptions.get(eventName.toLowerCase(Locale.US));
        if (subscription == null) {
            subscription = new e();
            subscriptions.put(eventName.toLowerCase(Locale.US), subscription);
        }
        return subscription;
    }

    void invoke(String eventName, JsonArray args) {
        e subscription;
        synchronized (this) {
            subscription = subscriptions.get(eventName.toLowerCase(Locale.US));
        }
        if (subscription != null) {
            JsonElement[] values = new JsonElement[args != null ? args.size() : 0];
            for (int i = 0; i < values.length; i++) {
                values[i] = args.get(i);
            }
            subscription.run(values);
        }
    }
}
