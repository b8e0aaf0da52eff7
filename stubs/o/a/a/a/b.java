/* Stand-in for the old SignalR Java client: Connection (c = getLogger, k = stop); see y/a.java. */
package o.a.a.a;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The long-polling loop: each answer {"C": cursor, "M": [messages]} is handed to a(String, JsonElement). */
public class b {
    protected final String url;
    protected final String query;
    protected final o_2 logger;
    private volatile d state = d.Disconnected;
    private volatile boolean stopped;
    private u_2 stateCallback;
    private Thread thread;

    public b(String url, String query, boolean useDefaultUrl, o_2 logger) {
        String base = url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        // useDefaultUrl adds the default path, unless the URL names it already.
        this.url = useDefaultUrl && !base.endsWith("/signalr") ? base + "/signalr" : base;
        this.query = query;
        this.logger = logger;
    }

    public o_2 c() {
        return logger;
    }

    public d getState() {
        return state;
    }

    /** stateChanged */
    public void a(u_2 callback) {
        stateCallback = callback;
    }

    /** start: polls on a background thread until k() or a 401. */
    public synchronized void a(o.a.a.a.z.a transport) {
        // The transport argument is ignored: this stub long-polls its own /poll endpoint, while
        // the SignalR client negotiates and connects through the transport it is given.
        if (thread != null) {
            return;
        }
        stopped = false;
        setState(d.Connecting);
        thread = new Thread(this::run, "SignalR");
        thread.setDaemon(true);
        thread.start();
    }

    /** stop */
    public synchronized void k() {
        stopped = true;
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
        setState(d.Disconnected);
    }

    /** One message of the "M" array (a hub call). */
    protected void onMessage(com.google.gson.JsonObject message) {
    }

    private void setState(d next) {
        d old = state;
        state = next;
        if (old != next && stateCallback != null) {
            stateCallback.a(old, next);
        }
    }

    private void run() {
        String cursor = null;
        while (!stopped) {
            try {
                HttpURLConnection http = (HttpURLConnection) new URL(url + "/poll?" + query
                        + (cursor != null ? "&cursor=" + cursor : "")).openConnection();
                http.setConnectTimeout(15000);
                http.setReadTimeout(60000);
                int code = http.getResponseCode();
                if (code == 401) {
                    log("Unauthorized", n_2.Critical);
                    break;
                }
                if (code != 200) {
                    throw new IOException("HTTP " + code);
                }
                String text;
                try (InputStream in = http.getInputStream()) {
                    text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                com.google.gson.JsonObject answer = com.google.gson.JsonParser.parseString(text).getAsJsonObject();
                cursor = answer.get("C").getAsString();
                if (!stopped) {
                    setState(d.Connected);
                }
                if (!stopped && answer.has("M")) {
                    for (com.google.gson.JsonElement m : answer.getAsJsonArray("M")) {
                        log("Received: " + m, n_2.Verbose);
                        onMessage(m.getAsJsonObject());
                    }
                }
            } catch (IOException | RuntimeException e) {
                if (stopped) {
                    break;
                }
                log("Poll failed: " + e, n_2.Information);
                setState(d.Reconnecting);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException ie) {
                    break;
                }
            }
        }
        synchronized (this) {
            if (thread == Thread.currentThread()) {
                thread = null;
            }
        }
        setState(d.Disconnected);
    }

    private void log(String message, n_2 level) {
        if (logger != null) {
            logger.a(message, level);
        }
    }
}
