// Stand-in for the app's backend: serves the app's HTTP API on 127.0.0.1 from in-memory state seeded by seed.json.
package ph.com.talribex.backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The server: routing, JSON in and out, error bodies, and the test hooks under /__test/.
 * Start with {@link #start(int)} (0 = a free port), point the app's base URL at {@link #baseUrl()},
 * and end with {@link #stop()}; from a shell: {@code java -jar target/backend-stub-1.0-SNAPSHOT.jar [port]}
 * prints the base URL. Payments are never taken: only {@link #markPaid(String)} or
 * POST /__test/payments/{ref}/paid, called by a test, turns a payment to paid.
 * Other hooks: POST /__test/reset (state back to the seed), /__test/tokens/expire (access tokens
 * expire, so the next call answers AUTH 3), /__test/config (merges the JSON body into the configuration).
 */
public final class BackendStub {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** One endpoint: takes the request, returns a body (a Reply for status/headers) or throws ApiError. */
    interface Handler {
        Object handle(Req r);
    }

    private final HttpServer server;
    private final ExecutorService pool = Executors.newCachedThreadPool();
    private final Map<String, Handler> routes = new HashMap<>();
    private volatile State state;
    volatile boolean log;

    private BackendStub(int port) throws IOException {
        state = new State(loadSeed());
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(pool);
        server.createContext("/", ex -> {
            try {
                serve(ex);
            } finally {
                ex.close();
            }
        });
        AuthUserRoutes.register(this);
        ShopRoutes.register(this);
        ServiceRoutes.register(this);
        route("POST", "/__test/reset", r -> { state = new State(loadSeed()); return State.m("code", 0); });
        route("POST", "/__test/tokens/expire", r -> { state.sessions.values().forEach(s -> s.expires = 0); return State.m("code", 0); });
        route("POST", "/__test/config", r -> { State.merge(state.config, r.body); return State.m("code", 0, "result", state.config); });
    }

    /** Starts the stand-in on 127.0.0.1:port (0 picks a free port). */
    public static BackendStub start(int port) throws IOException {
        BackendStub stub = new BackendStub(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
        pool.shutdownNow();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL the app's Retrofit builders take, with its trailing slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** Test hook: the payment named by ref (payment id, order id or friendly order id) becomes paid. */
    public Map<String, Object> markPaid(String ref) {
        synchronized (this) {
            return state.markPaid(ref);
        }
    }

    State state() {
        return state;
    }

    void route(String method, String path, Handler h) {
        routes.put(method + " " + path, h);
    }

    private static JsonObject loadSeed() {
        try (InputStream in = BackendStub.class.getResourceAsStream("/seed.json")) {
            if (in == null) throw new IOException("seed.json missing from the classpath");
            return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        Req r = new Req(ex);
        int status = 200;
        Map<String, String> headers = Map.of();
        byte[] bytes;
        synchronized (this) {
            Object out;
            try {
                Handler h = routes.get(r.method + " " + r.path);
                if (h != null) {
                    out = h.handle(r);
                } else if (r.method.equals("POST") && r.path.startsWith("/__test/payments/") && r.path.endsWith("/paid")) {
                    // The test hook that names a payment: /__test/payments/{ref}/paid
                    out = state.markPaid(r.path.substring("/__test/payments/".length(), r.path.length() - "/paid".length()));
                } else {
                    throw new ApiError(404, "GATEWAY", 404);
                }
            } catch (ApiError e) {
                status = e.status;
                out = e.body();
            } catch (RuntimeException e) {
                status = 500;
                out = new ApiError(500, "STAND_IN", 500, "message", String.valueOf(e)).body();
                e.printStackTrace();
            }
            if (out instanceof Reply reply) {
                status = reply.status;
                headers = reply.headers;
                out = reply.body;
            }
            bytes = out == null ? new byte[0] : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        headers.forEach((k, v) -> ex.getResponseHeaders().set(k, v));
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) ex.getResponseBody().write(bytes);
        if (log) System.err.println(r.method + " " + r.path + " -> " + status);
    }

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        stub.log = true;
        System.out.println(stub.baseUrl());
        System.out.flush();
    }

    /** A request: method, path (leading slash, no trailing one), query, headers and the JSON body. */
    static final class Req {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Headers headers;
        final String raw;
        final JsonObject body;

        Req(HttpExchange ex) throws IOException {
            method = ex.getRequestMethod().toUpperCase();
            String p = ex.getRequestURI().getPath().replaceAll("/+", "/");
            path = p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    int i = pair.indexOf('=');
                    String k = i < 0 ? pair : pair.substring(0, i);
                    query.put(URLDecoder.decode(k, StandardCharsets.UTF_8), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
                }
            }
            headers = ex.getRequestHeaders();
            raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            JsonObject b = new JsonObject();
            String t = raw.trim();
            if (t.startsWith("{")) {
                try {
                    b = JsonParser.parseString(t).getAsJsonObject();
                } catch (RuntimeException e) {
                    throw new ApiError(400, "GATEWAY", 400, "message", "malformed JSON");
                }
            }
            body = b;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String str(String k) {
            return State.str(body, k);
        }

        /** A required string field: 400 when absent or empty. */
        String need(String k) {
            String v = str(k);
            if (v == null || v.isEmpty()) throw new ApiError(400, "GATEWAY", 400, "message", k + " is required");
            return v;
        }

        int num(String k, int def) {
            JsonElement e = body.get(k);
            return e == null || e.isJsonNull() ? def : e.getAsInt();
        }

        boolean bool(String k) {
            JsonElement e = body.get(k);
            return e != null && !e.isJsonNull() && e.getAsBoolean();
        }

        JsonObject obj(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
        }

        JsonArray arr(String k) {
            JsonElement e = body.get(k);
            return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        }
    }

    /** A body with its own status and headers. */
    record Reply(int status, Map<String, String> headers, Object body) {
    }

    /** An error answer: HTTP status plus the {request_id, module, server_time, code} body the app maps. */
    static final class ApiError extends RuntimeException {
        final int status;
        final String module;
        final int code;
        final Map<String, Object> extra;

        ApiError(int status, String module, int code, Object... extra) {
            super(module + " " + code);
            this.status = status;
            this.module = module;
            this.code = code;
            this.extra = State.m(extra);
        }

        Map<String, Object> body() {
            Map<String, Object> b = State.m("request_id", State.rid(), "module", module, "server_time", State.now() / 1000, "code", code);
            b.putAll(extra);
            return b;
        }
    }
}
