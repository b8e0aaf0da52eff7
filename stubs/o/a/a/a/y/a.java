/*
 * Stand-in for the old SignalR Java client (no registry serves it; github SignalR/java-client),
 * under the minified names service/ChatService.java calls (o.a.a.a.*; LIBMAP's SignalR section).
 * It speaks the backend stand-in's chat channel (stubs/backend/ChatEndpoints.java): long-polling
 * GET {url}/poll?{query}[&cursor=C], answered {"C": cursor, "M": [{"H": hub, "M": event, "A": [args]}]},
 * and hands each hub event to the handlers subscribed on the HubProxy.
 * This file: HubConnection (d = createHubProxy; a(StateChangedCallback), a(transport) = start).
 */
package o.a.a.a.y;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import o.a.a.a.o_2;

public class a extends o.a.a.a.b {
    private final Map<String, c> proxies = new HashMap<>();

    public a(String url, String queryString, boolean useDefaultUrl, o_2 logger) {
        super(url, queryString, useDefaultUrl, logger);
    }

    /** createHubProxy */
    public c d(String hubName) {
        synchronized (proxies) {
            c proxy = proxies.get(hubName.toLowerCase(Locale.US));
            if (proxy == null) {
                proxy = new c();
                proxies.put(hubName.toLowerCase(Locale.US), proxy);
            }
            return proxy;
        }
    }

    @Override
    protected void onMessage(JsonObject message) {
        c proxy;
        synchronized (proxies) {
            proxy = message.has("H") ? proxies.get(message.get("H").getAsString().toLowerCase(Locale.US)) : null;
        }
        if (proxy != null && message.has("M")) {
            proxy.invoke(message.get("M").getAsString(), message.has("A") ? message.getAsJsonArray("A") : null);
        }
    }
}
