package server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for the analytics SDK's tracking server, on loopback: answers the config request
 * ({@code POST /config}) with the endpoint list it is set up with, issues a token on login and
 * checks the token sent with later requests (401 when it is not one it issued), keeps every
 * record it is sent, and prints each request as {@code server METHOD PATH BODY}.
 */
public final class TrackingServer {

    /** Config keys and the paths the server answers them on (relative to the config address). */
    public static final String[] ENDPOINTS = {"events", "screens", "sessions", "sdk_clicks", "push_tokens",
            "package_infos", "attributions", "click_matches", "deferred_lookups", "heartbeats", "auth"};

    /** One request the server received. */
    public static final class Record {
        public final String method;
        public final String path;
        public final String body;
        public final String authorization;
        public final int status;

        Record(String method, String path, String body, String authorization, int status) {
            this.method = method;
            this.path = path;
            this.body = body;
            this.authorization = authorization;
            this.status = status;
        }

        public JsonObject json() {
            JsonElement e = JsonParser.parseString(body.isEmpty() ? "{}" : body);
            return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
        }
    }

    private final HttpServer http;
    private final PrintStream out;
    private final Map<String, String> endpoints;
    private final Map<String, Object> settings = new LinkedHashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<String> tokens = new ArrayList<>();
    private final Map<String, String> wiseIds = new LinkedHashMap<>();
    private int failStatus;
    private int failCount;

    /** A server whose config lists each endpoint under its own name as path. */
    public static TrackingServer start(PrintStream out) throws IOException {
        Map<String, String> endpoints = new LinkedHashMap<>();
        for (String name : ENDPOINTS) {
            endpoints.put(name, name);
        }
        return new TrackingServer(endpoints, out);
    }

    public TrackingServer(Map<String, String> endpoints, PrintStream out) throws IOException {
        this.endpoints = endpoints;
        this.out = out;
        settings.put("sdk_enabled", true);
        settings.put("sdk_update", false);
        settings.put("session_interval", "1800");
        settings.put("subsession_interval", "300");
        settings.put("heartbeat_interval", "21600");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address of the config request, for the SDK's server setting. */
    public String configUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/config";
    }

    /** Sets a value the config answer carries besides the endpoints (e.g. "session_interval"). */
    public synchronized void set(String key, Object value) {
        settings.put(key, value);
    }

    /** Forgets every issued token, so that later requests carrying one get 401. */
    public synchronized void revokeTokens() {
        tokens.clear();
    }

    /** Answers the next count record requests with the given status. */
    public synchronized void fail(int status, int count) {
        failStatus = status;
        failCount = count;
    }

    public synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    /** The records received on one endpoint (config key, e.g. "events"), accepted or not. */
    public synchronized List<Record> records(String endpoint) {
        List<Record> result = new ArrayList<>();
        String path = "/" + endpoints.get(endpoint);
        for (Record r : records) {
            if (r.path.equals(path) || ("config".equals(endpoint) && r.path.equals("/config"))) {
                result.add(r);
            }
        }
        return result;
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String path = exchange.getRequestURI().getPath();
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int status;
        JsonObject answer = new JsonObject();
        synchronized (this) {
            out.println("server " + exchange.getRequestMethod() + " " + path + " " + body);
            String endpoint = endpointOf(path);
            if (path.equals("/config")) {
                status = 200;
                answer.add("result", config());
            } else if (endpoint == null) {
                status = 404;
            } else if (auth != null && !tokens.contains(auth.replaceFirst("^Bearer ", ""))) {
                status = 401;
            } else if (failCount > 0) {
                failCount--;
                status = failStatus;
            } else if (endpoint.equals("auth")) {
                status = 200;
                answer.add("result", login(body));
            } else if (endpoint.equals("deferred_lookups")) {
                status = 200;
                answer.add("result", lastDeeplink());
            } else {
                status = 200;
                JsonObject result = new JsonObject();
                result.addProperty("id", records.size() + 1);
                answer.add("result", result);
            }
            records.add(new Record(exchange.getRequestMethod(), path, body, auth, status));
        }
        answer.addProperty("success", status == 200);
        if (status != 200) {
            answer.addProperty("message", status == 401 ? "invalid token" : "request failed");
            answer.addProperty("error_code", status);
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(bytes);
        }
    }

    private String endpointOf(String path) {
        for (Map.Entry<String, String> e : endpoints.entrySet()) {
            if (path.equals("/" + e.getValue())) {
                return e.getKey();
            }
        }
        return null;
    }

    private JsonObject config() {
        JsonObject config = new Gson().toJsonTree(settings).getAsJsonObject();
        config.add("endpoints", new Gson().toJsonTree(endpoints));
        return config;
    }

    private JsonObject login(String body) {
        JsonObject device = JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
        String uuid = device.has("uuid") && !device.get("uuid").isJsonNull() ? device.get("uuid").getAsString() : "";
        String wiseId = wiseIds.computeIfAbsent(uuid, k -> UUID.randomUUID().toString());
        String token = UUID.randomUUID().toString();
        tokens.add(token);
        JsonObject result = new JsonObject();
        result.addProperty("auth_token", token);
        result.addProperty("wise_id", wiseId);
        return result;
    }

    private JsonElement lastDeeplink() {
        String path = "/" + endpoints.get("click_matches");
        for (int i = records.size() - 1; i >= 0; i--) {
            Record r = records.get(i);
            if (r.path.equals(path) && r.status == 200 && r.json().has("deeplink")) {
                JsonObject result = new JsonObject();
                result.add("deeplink", r.json().get("deeplink"));
                return result;
            }
        }
        return com.google.gson.JsonNull.INSTANCE;
    }
}
