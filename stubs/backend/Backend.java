/*
 * The backend stand-in: a small replacement for the app's real backend (REST API, media files),
 * which can't be had here. It keeps the state of one business in memory, loaded at start from
 * seed.json, and computes every answer from that state. Point the app at it with the system
 * property backend.url (e.g. -Dbackend.url=http://127.0.0.1:8080/).
 *
 * Start it alone: java backend.Backend [port]   (or -Dbackend.port=...; default 8080)
 * In a test:      Backend b = Backend.start(0); ... b.url() ... b.stop();
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The server: a router of method + path pattern to handler, the in-memory state, the sessions
 * (bearer tokens) and the media folder. Each area registers its endpoints in its own class
 * (ConfigEndpoints, AccountEndpoints, ...) from the constructor.
 */
public final class Backend {

    /** Answers one request with a JsonElement (or any object Gson can write), a Raw, or null for an empty 200. */
    public interface Handler {
        Object handle(Call call) throws IOException;
    }

    /** An error answer: the HTTP status and a body {"error": code}, the shape the app's ServerErrorModel reads. */
    public static final class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String error) {
            super(error);
            this.status = status;
        }
    }

    /** Bytes sent as they are. */
    public static final class Raw {
        final String type;
        final byte[] bytes;

        public Raw(String type, byte[] bytes) {
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;

        Route(String method, String path, Handler handler) {
            this.method = method;
            this.handler = handler;
            Matcher m = Pattern.compile("\\{(\\w+)\\}").matcher(path);
            StringBuilder regex = new StringBuilder("/");
            int last = 0;
            while (m.find()) {
                regex.append(Pattern.quote(path.substring(last, m.start()))).append("([^/]+)");
                names.add(m.group(1));
                last = m.end();
            }
            regex.append(Pattern.quote(path.substring(last)));
            this.pattern = Pattern.compile(regex.toString(), Pattern.CASE_INSENSITIVE);
        }
    }

    /** One signed-in session. The access token expires; the refresh token lives until used. */
    private static final class Session {
        final int userId;
        final String access;
        final String refresh;
        long expiresAt;

        Session(int userId, String access, String refresh, long expiresAt) {
            this.userId = userId;
            this.access = access;
            this.refresh = refresh;
            this.expiresAt = expiresAt;
        }
    }

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final JsonObject db;
    private final List<Route> routes = new ArrayList<>();
    private final Map<String, Session> byAccess = new HashMap<>();
    private final Map<String, Session> byRefresh = new HashMap<>();
    /** Files stored at run time ("kind/name", e.g. "images/a.jpg"), served under /uploads/ before the media folder. */
    final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final long tokenMillis = Long.getLong("backend.tokenSeconds", 3600L) * 1000L;
    private HttpServer server;
    private ExecutorService executor;
    private boolean log;

    public Backend(JsonObject seed) {
        this.db = seed.deepCopy();
        route("GET", "uploads/{kind}/{file}", this::media);
        ConfigEndpoints.register(this);
        AccountEndpoints.register(this);
        ChatEndpoints.register(this);
        ShopEndpoints.register(this);
        AboutEndpoints.register(this);
        BookingEndpoints.register(this);
        GalleryEndpoints.register(this);
        EventEndpoints.register(this);
        FeedEndpoints.register(this);
        UploadEndpoints.register(this);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("backend.port", 8080);
        Backend backend = start(port);
        backend.log = true;
        System.out.println("Backend stand-in on " + backend.url() + " (run the app with -Dbackend.url=" + backend.url() + ")");
    }

    /** Loads the seed and serves it on the port (0 = any free port). */
    public static Backend start(int port) throws IOException {
        Backend backend = new Backend(loadSeed());
        backend.listen(port);
        return backend;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL for backend.url, ending with a slash. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live state; tests may change it (e.g. the theme codes in config.style). */
    public JsonObject state() {
        return db;
    }

    /** Reads /backend/seed.json from the class path, else stubs/backend/seed.json (or the file in -Dbackend.seed). */
    public static JsonObject loadSeed() throws IOException {
        String file = System.getProperty("backend.seed");
        InputStream in = file == null ? Backend.class.getResourceAsStream("/backend/seed.json") : null;
        if (in == null) {
            in = Files.newInputStream(Path.of(file != null ? file : "stubs/backend/seed.json"));
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    /** Adds an endpoint; the path is written as in the app's Retrofit interfaces, e.g. "Client/Profile/{id}". */
    public void route(String method, String path, Handler handler) {
        routes.add(new Route(method, path, handler));
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        Object out;
        try {
            out = dispatch(new Call(this, exchange));
        } catch (Fail e) {
            status = e.status;
            out = error(e.getMessage());
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | ClassCastException e) {
            status = 400;
            out = error("BAD_REQUEST");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            out = error("AN_INTERNAL_SERVER_ERROR");
        }
        byte[] bytes = new byte[0];
        if (out instanceof Raw) {
            exchange.getResponseHeaders().set("Content-Type", ((Raw) out).type);
            bytes = ((Raw) out).bytes;
        } else if (out != null) {
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            bytes = GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        if (status == 401) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Bearer");
        }
        if (log) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream body = exchange.getResponseBody()) {
            body.write(bytes);
        }
    }

    /** Finds the route; of several matching, the one with the fewest path params wins ("v2/x/Profile" before "v2/x/{id}"). */
    private synchronized Object dispatch(Call call) throws IOException {
        Route best = null;
        Matcher bestMatch = null;
        boolean pathKnown = false;
        for (Route route : routes) {
            Matcher m = route.pattern.matcher(call.path);
            if (!m.matches()) {
                continue;
            }
            pathKnown = true;
            if (route.method.equals(call.method) && (best == null || route.names.size() < best.names.size())) {
                best = route;
                bestMatch = m;
            }
        }
        if (best == null) {
            throw pathKnown ? new Fail(405, "METHOD_NOT_ALLOWED") : new Fail(404, "NOT_FOUND");
        }
        for (int i = 0; i < best.names.size(); i++) {
            call.params.put(best.names.get(i), URLDecoder.decode(bestMatch.group(i + 1), StandardCharsets.UTF_8));
        }
        return best.handler.handle(call);
    }

    private Object media(Call call) throws IOException {
        String name = call.param("kind") + "/" + call.param("file");
        if (name.contains("..") || name.contains("\\") || name.chars().filter(c -> c == '/').count() != 1) {
            throw new Fail(404, "NOT_FOUND");
        }
        byte[] bytes = uploads.get(name);
        if (bytes == null) {
            try (InputStream in = Backend.class.getResourceAsStream("/backend/media/" + name)) {
                bytes = in != null ? in.readAllBytes() : null;
            }
        }
        Path file = Path.of("stubs/backend/media", name);
        if (bytes == null && Files.isRegularFile(file)) {
            bytes = Files.readAllBytes(file);
        }
        if (bytes == null) {
            throw new Fail(404, "NOT_FOUND");
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Raw(type != null ? type : "application/octet-stream", bytes);
    }

    // ---- state helpers for the endpoint classes

    public static JsonObject error(String code) {
        JsonObject o = new JsonObject();
        o.addProperty("error", code);
        return o;
    }

    /** The top-level array of that name in the state, created empty if absent. */
    public JsonArray list(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    /** The top-level object of that name in the state, created empty if absent. */
    public JsonObject object(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonObject());
        }
        return db.getAsJsonObject(name);
    }

    /** The item of the list whose "id" is the given one, or null. */
    public JsonObject find(String list, int id) {
        for (JsonElement e : list(list)) {
            if (e.getAsJsonObject().has("id") && e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest "id" of the list. */
    public int nextId(String list) {
        int max = 0;
        for (JsonElement e : list(list)) {
            JsonElement id = e.getAsJsonObject().get("id");
            max = id != null ? Math.max(max, id.getAsInt()) : max;
        }
        return max + 1;
    }

    /** How many items of the list belong to the user (their "clientId"). */
    public int countOwned(String list, int userId) {
        int n = 0;
        for (JsonElement e : list(list)) {
            JsonElement owner = e.getAsJsonObject().get("clientId");
            n += owner != null && owner.getAsInt() == userId ? 1 : 0;
        }
        return n;
    }

    public int appId() {
        return db.get("appId").getAsInt();
    }

    /** Fails with ERROR_APP_ID_IS_INCORRECT unless the text is this business's app id (null passes). */
    public void checkAppId(String appId) {
        if (appId != null && !appId.trim().equals(String.valueOf(appId()))) {
            throw new Fail(400, "ERROR_APP_ID_IS_INCORRECT");
        }
    }

    // ---- sessions

    /** A new session for the user: the token answer the app reads (AccessTokenResponseModel). */
    public JsonObject issueTokens(int userId) {
        Session s = new Session(userId, token(), token(), System.currentTimeMillis() + tokenMillis);
        byAccess.put(s.access, s);
        byRefresh.put(s.refresh, s);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", s.access);
        o.addProperty("token_type", "bearer");
        o.addProperty("expires_in", tokenMillis / 1000);
        o.addProperty("refresh_token", s.refresh);
        return o;
    }

    /** Ends the session of the refresh token and opens a new one for the same user; null if it is not known. */
    public JsonObject refresh(String refreshToken) {
        Session s = refreshToken != null ? byRefresh.get(refreshToken) : null;
        if (s == null) {
            return null;
        }
        endSession(s.access);
        return issueTokens(s.userId);
    }

    public void endSession(String accessToken) {
        Session s = accessToken != null ? byAccess.remove(accessToken) : null;
        if (s != null) {
            byRefresh.remove(s.refresh);
        }
    }

    /** The user of a valid, unexpired access token, or null. */
    public JsonObject userFor(String accessToken) {
        Session s = accessToken != null ? byAccess.get(accessToken) : null;
        if (s == null || s.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return find("users", s.userId);
    }

    /** Makes every access token expired (their refresh tokens still work), so tests can see 401 and refresh. */
    public synchronized void expireAccessTokens() {
        for (Session s : byAccess.values()) {
            s.expiresAt = 0;
        }
    }

    private String token() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
    }

    /** One request: path params, query, headers, body, and the signed-in user. */
    public static final class Call {
        public final String method;
        public final String path;
        final Map<String, String> params = new HashMap<>();
        private final Map<String, String> query;
        private final Backend backend;
        private final HttpExchange exchange;
        private byte[] body;

        Call(Backend backend, HttpExchange exchange) {
            this.backend = backend;
            this.exchange = exchange;
            this.method = exchange.getRequestMethod().toUpperCase();
            String p = exchange.getRequestURI().getRawPath();
            this.path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            this.query = decodeForm(exchange.getRequestURI().getRawQuery());
        }

        public String param(String name) {
            return params.get(name);
        }

        public int intParam(String name) {
            return Integer.parseInt(params.get(name));
        }

        public String query(String name) {
            return query.get(name);
        }

        /** The query value as a number, or null when absent or empty. */
        public Integer intQuery(String name) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? null : Integer.valueOf(v);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        public byte[] body() throws IOException {
            if (body == null) {
                body = exchange.getRequestBody().readAllBytes();
            }
            return body;
        }

        /** The JSON body as an object ({} when empty). */
        public JsonObject json() throws IOException {
            String text = new String(body(), StandardCharsets.UTF_8);
            return text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        /** The form body (application/x-www-form-urlencoded); keys match ignoring case. */
        public Map<String, String> form() throws IOException {
            return decodeForm(new String(body(), StandardCharsets.UTF_8));
        }

        /** The token of "Authorization: bearer <token>" (the app sends two spaces), or null. */
        public String bearer() {
            String auth = header("Authorization");
            if (auth == null || !auth.regionMatches(true, 0, "bearer ", 0, 7)) {
                return null;
            }
            String token = auth.substring(7).trim();
            return token.isEmpty() ? null : token;
        }

        /** The signed-in user; a missing, bad or expired token answers 401. */
        public JsonObject user() {
            JsonObject user = backend.userFor(bearer());
            if (user == null) {
                throw new Fail(401, "ERROR_USER_IS_UNAUTHORIZED");
            }
            return user;
        }

        /** The signed-in user, or null for a guest (or a bad token) where guests are allowed. */
        public JsonObject userOrNull() {
            return backend.userFor(bearer());
        }

        private static Map<String, String> decodeForm(String text) {
            Map<String, String> map = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            if (text == null || text.isEmpty()) {
                return map;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
            return map;
        }
    }
}
