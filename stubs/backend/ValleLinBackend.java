// Stand-in for the location SDK's backend (settings, consent "optants", uploads, public IP): a local HTTP server on 127.0.0.1.
package backend;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.GZIPInputStream;

import io.vallelin.locs.common.config.MainConfig;
import io.vallelin.locs.utils.MainConfigUtil;

/**
 * The SDK's backend on this machine. It serves the settings it is given (with its own address as
 * the backend and public-IP addresses), the EU country list, and each device's stored consent; it
 * keeps the consents and everything uploaded to it; it answers the public-IP check with the
 * caller's address. Started by the launcher and the tests; {@link #useFor(Context)} points the
 * SDK's backend setting at it.
 */
public final class ValleLinBackend {
    /** Member states of the EU and the EEA, whose residents' consent falls under the GDPR. */
    private static final String[] EU_COUNTRIES = {"AT", "BE", "BG", "HR", "CY", "CZ", "DK", "EE", "FI", "FR",
            "DE", "GR", "HU", "IE", "IT", "LV", "LT", "LU", "MT", "NL", "PL", "PT", "RO", "SK", "SI", "ES", "SE",
            "IS", "LI", "NO"};

    private final HttpServer server;
    private final Gson gson = new Gson();
    private volatile JsonObject settings = new JsonObject();
    private volatile JsonArray knownBeacons = new JsonArray();
    private final Map<String, JsonObject> consents = new ConcurrentHashMap<>();
    private final List<String[]> received = new CopyOnWriteArrayList<>();

    private ValleLinBackend(HttpServer server) {
        this.server = server;
    }

    public static ValleLinBackend start() throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        ValleLinBackend backend = new ValleLinBackend(server);
        server.createContext("/", backend::handle);
        server.start();
        return backend;
    }

    public void stop() {
        server.stop(0);
    }

    /** host:port, the form of the SDK's baseUrlDomain setting. */
    public String domain() {
        return server.getAddress().getHostString() + ":" + server.getAddress().getPort();
    }

    /** The settings served at sdk-settings (JSON of the SDK's MainConfig; fields left out keep their defaults). */
    public void setSettings(String json) {
        settings = JsonParser.parseString(json).getAsJsonObject();
    }

    /** The known beacons served at beacons/known (JSON array of {uuid, major, minor}). */
    public void setKnownBeacons(String json) {
        knownBeacons = JsonParser.parseString(json).getAsJsonArray();
    }

    /** Bodies received at the path (e.g. "/locations"), unzipped, oldest first. */
    public List<String> received(String path) {
        List<String> bodies = new ArrayList<>();
        for (String[] entry : received) {
            if (entry[0].equals(path)) {
                bodies.add(entry[1]);
            }
        }
        return bodies;
    }

    /** Points the SDK's backend setting at this server, so its next settings download comes from here. */
    public void useFor(Context context) {
        MainConfig mainConfig = MainConfigUtil.INSTANCE.provideMainConfig(context);
        mainConfig.getAndroid().setBaseUrlDomain(domain());
        mainConfig.setTime(0L);
        MainConfigUtil.INSTANCE.saveMainConfig(context, mainConfig);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String body = readBody(exchange);
        if ("POST".equals(method)) {
            received.add(new String[]{path, body});
        }
        if (path.equals("/sdk-settings")) {
            JsonObject served = settings.deepCopy();
            if (!served.has("android")) {
                served.add("android", new JsonObject());
            }
            served.getAsJsonObject("android").addProperty("baseUrlDomain", domain());
            served.getAsJsonObject("android").addProperty("ipv4Url", "http://" + domain() + "/ipv4/");
            JsonObject response = new JsonObject();
            response.addProperty("data", Base64.getEncoder().encodeToString(gson.toJson(served).getBytes(StandardCharsets.UTF_8)));
            send(exchange, 200, gson.toJson(response));
        } else if (path.equals("/adid-optant/country-codes")) {
            JsonObject codes = new JsonObject();
            for (int i = 0; i < EU_COUNTRIES.length; i++) {
                codes.addProperty(String.valueOf(i), EU_COUNTRIES[i]);
            }
            send(exchange, 200, gson.toJson(codes));
        } else if (path.equals("/adid-optant") && "POST".equals(method)) {
            JsonObject consent = JsonParser.parseString(
                    JsonParser.parseString(body).getAsJsonObject().get("data").getAsString()).getAsJsonObject();
            consents.put(consent.get("advertisingId").getAsString(), consent);
            send(exchange, 201, "");
        } else if (path.startsWith("/adid-optant/id/")) {
            JsonObject consent = consents.get(path.substring("/adid-optant/id/".length()));
            send(exchange, consent == null ? 404 : 200, consent == null ? "{}" : gson.toJson(consent));
        } else if (path.equals("/beacons/known")) {
            send(exchange, 200, gson.toJson(knownBeacons));
        } else if (path.equals("/ipv4/")) {
            send(exchange, 200, exchange.getRemoteAddress().getAddress().getHostAddress() + "\n");
        } else if ("POST".equals(method) && (path.equals("/locations") || path.equals("/events")
                || path.equals("/sdk-logs") || path.equals("/observation/"))) {
            send(exchange, 200, "");
        } else {
            send(exchange, 404, "{}");
        }
    }

    private static String readBody(HttpExchange exchange) throws IOException {
        InputStream in = exchange.getRequestBody();
        if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
            in = new GZIPInputStream(in);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toString(StandardCharsets.UTF_8);
    }

    private static void send(HttpExchange exchange, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", text.startsWith("{") || text.startsWith("[")
                ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
