package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.UUID;
import java.util.zip.GZIPInputStream;

/**
 * Stands in for the billboard ad network's serve and event servers, on loopback. It answers
 * {@code GET api/v1/configs/{appKey}} with the config entries it is set up with (its own address as
 * "serveApiBaseUrl" and "eventApiBaseUrl"), {@code POST api/v1/ad/load/single/gzip} with the ad of
 * the request's zone, given a "suggestionId" of its own (204, no ad, for a zone it has none for),
 * accepts the posted events and callback reports ({@code api/v1/ad/events/gzip},
 * {@code api/v1/callback/report/gzip}), and answers other GETs (an ad's callback and media URLs)
 * with the file of that path beside the data file, or with an empty body. Config entries and ads
 * come from a JSON data file ({"config": {...}, "ads": {ZONE_ID: AD}}) named by the environment
 * variable BILLBOARD_DATA (or -Dbillboard.data), or loaded by a test; an ad's URLs without a scheme
 * are taken relative to this server. Each request is printed as {@code server METHOD PATH BODY},
 * gzip bodies unpacked.
 */
public final class BillboardServer {

    private final HttpServer http;
    private final PrintStream out;
    private final JsonObject config = new JsonObject();
    private final JsonObject ads = new JsonObject();
    private Path media = Paths.get("").toAbsolutePath();

    /** A server set up from the data file the environment names, if any. */
    public static BillboardServer start(PrintStream out) throws IOException {
        BillboardServer server = new BillboardServer(out);
        String data = System.getenv().getOrDefault("BILLBOARD_DATA", System.getProperty("billboard.data", ""));
        if (!data.isEmpty()) {
            server.load(JsonParser.parseString(Files.readString(Paths.get(data))).getAsJsonObject());
            server.media = Paths.get(data).toAbsolutePath().getParent();
        }
        return server;
    }

    public BillboardServer(PrintStream out) throws IOException {
        this.out = out;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The base address, for the config entries "serveApiBaseUrl" and "eventApiBaseUrl". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public synchronized void load(JsonObject data) {
        if (data.has("config")) {
            data.getAsJsonObject("config").entrySet().forEach(entry -> config.add(entry.getKey(), entry.getValue()));
        }
        if (data.has("ads")) {
            data.getAsJsonObject("ads").entrySet().forEach(entry -> ads.add(entry.getKey(), entry.getValue()));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] raw = exchange.getRequestBody().readAllBytes();
        if ("gzip".equals(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            raw = new GZIPInputStream(new ByteArrayInputStream(raw)).readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8);
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        int status = 200;
        byte[] answer;
        String type = "application/json";
        synchronized (this) {
            out.println("server " + method + " " + path + " " + body);
            if (method.equals("GET") && path.startsWith("/api/v1/configs/")) {
                JsonObject entries = config.deepCopy();
                entries.addProperty("serveApiBaseUrl", baseUrl());
                entries.addProperty("eventApiBaseUrl", baseUrl());
                answer = entries.toString().getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("POST") && path.equals("/api/v1/ad/load/single/gzip")) {
                JsonElement zone = JsonParser.parseString(body).getAsJsonObject()
                        .getAsJsonObject("request").get("zoneId");
                if (zone != null && ads.has(zone.getAsString())) {
                    JsonObject ad = ads.getAsJsonObject(zone.getAsString()).deepCopy();
                    ad.addProperty("suggestionId", UUID.randomUUID().toString());
                    answer = resolve(ad).toString().getBytes(StandardCharsets.UTF_8);
                } else {
                    status = 204;
                    answer = new byte[0];
                }
            } else if (method.equals("POST") && (path.equals("/api/v1/ad/events/gzip")
                    || path.equals("/api/v1/callback/report/gzip"))) {
                answer = "{}".getBytes(StandardCharsets.UTF_8);
            } else if (method.equals("GET")) {
                Path file = media.resolve(path.substring(1)).normalize();
                boolean found = file.startsWith(media) && Files.isRegularFile(file);
                answer = found ? Files.readAllBytes(file) : new byte[0];
                type = found ? Files.probeContentType(file) : "text/plain";
            } else {
                status = 404;
                answer = new byte[0];
            }
        }
        exchange.getResponseHeaders().add("Content-Type", type == null ? "application/octet-stream" : type);
        exchange.sendResponseHeaders(status, status == 204 ? -1 : answer.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(answer);
        }
    }

    /** The ad with each "url" that has no scheme made absolute against this server. */
    private JsonElement resolve(JsonElement element) {
        if (element.isJsonArray()) {
            element.getAsJsonArray().forEach(this::resolve);
        } else if (element.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                JsonElement value = entry.getValue();
                if (entry.getKey().equals("url") && value.isJsonPrimitive() && !value.getAsString().contains("://")) {
                    entry.setValue(new JsonPrimitive(baseUrl() + value.getAsString()));
                } else {
                    resolve(value);
                }
            }
        }
        return element;
    }
}
