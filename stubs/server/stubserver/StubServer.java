/*
 * Stand-in for the app's backend server, which can't be had here. A small HTTP server on this
 * machine that answers the endpoints the app calls (a JSON POST to /<endpoint>, see
 * utils.HttpUtil) from the data files in stubs/server/data, filters by the request's params and
 * records what the app submits in memory. GlobalConfig reaches it through the "sdyzs.server"
 * setting. It also serves the placeholder picture (/img/<id>) and plain files (/download/<name>).
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class StubServer {

    /** Answers one endpoint: the reply object is written as JSON. */
    public interface Endpoint {
        Object answer(Map<String, String> params) throws Exception;
    }

    /** One request the app made: its endpoint and params. */
    public static class Call {
        public final String endpoint;
        public final Map<String, String> params;

        Call(String endpoint, Map<String, String> params) {
            this.endpoint = endpoint;
            this.params = params;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private static StubServer running;

    private final HttpServer http;
    private final File dataDir;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    private final Map<String, JsonObject> data = new ConcurrentHashMap<>();
    private final List<Call> calls = Collections.synchronizedList(new ArrayList<Call>());
    private final AtomicInteger inFlight = new AtomicInteger();
    private volatile long lastArrival;

    private StubServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        http.start();
    }

    /**
     * Starts the server once per JVM (port 0 picks a free one) and points the app at it through
     * the "sdyzs.server" setting. Later calls get the running server with fresh data.
     */
    public static synchronized StubServer start(int port) throws IOException {
        if (running == null) {
            File dir = new File(System.getProperty("sdyzs.data", "stubs/server/data"));
            running = new StubServer(port, dir);
        }
        running.reset();
        System.setProperty("sdyzs.server", running.baseUrl());
        return running;
    }

    public static synchronized StubServer start() throws IOException {
        return start(0);
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /**
     * Registers every endpoint again, reloads every data file and forgets the calls, so each run
     * starts from the files and the areas' own answers. It first
     * waits (up to 5 s) until no request is being answered and none came in for 300 ms, so that
     * a previous run's late requests are not counted in the next one.
     */
    public synchronized void reset() {
        long end = System.currentTimeMillis() + 5000;
        while (System.currentTimeMillis() < end
                && (inFlight.get() > 0 || System.currentTimeMillis() - lastArrival < 300)) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        HomeApi.register(this);
        CategoryApi.register(this);
        GoodsApi.register(this);
        MineApi.register(this);
        GroupApi.register(this);
        data.clear();
        calls.clear();
    }

    /** The named data file (stubs/server/data/<name>.json), loaded on first use. */
    public synchronized JsonObject data(String name) {
        JsonObject json = data.get(name);
        if (json == null) {
            try {
                byte[] bytes = Files.readAllBytes(new File(dataDir, name + ".json").toPath());
                json = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (IOException e) {
                throw new IllegalStateException("data file " + name + ".json: " + e);
            }
            data.put(name, json);
        }
        return json;
    }

    /** The first record of the array whose key holds the value (compared as text), or null. */
    public static JsonObject find(JsonArray records, String key, Object value) {
        for (JsonElement e : records) {
            JsonElement field = e.getAsJsonObject().get(key);
            if (field != null && !field.isJsonNull() && field.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new record holding the record's values of the keys (JSON null where it has none). */
    public static JsonObject pick(JsonObject record, String... keys) {
        JsonObject copy = new JsonObject();
        for (String key : keys) {
            copy.add(key, record.get(key));
        }
        return copy;
    }

    /** The goods record (data/category.json) with that GoodsID, or null. */
    public JsonObject goods(int goodsID) {
        return find(data("category").getAsJsonArray("goods"), "GoodsID", goodsID);
    }

    /** The member (data/mine.json) with that MemberID, or null. */
    public JsonObject member(String memberID) {
        return find(data("mine").getAsJsonArray("members"), "MemberID", memberID);
    }

    public void register(String endpoint, Endpoint answer) {
        endpoints.put(endpoint, answer);
    }

    public Set<String> endpoints() {
        return endpoints.keySet();
    }

    /** The calls made so far to the endpoint, oldest first. */
    public List<Map<String, String>> calls(String endpoint) {
        List<Map<String, String>> list = new ArrayList<>();
        synchronized (calls) {
            for (Call call : calls) {
                if (call.endpoint.equals(endpoint)) {
                    list.add(call.params);
                }
            }
        }
        return list;
    }

    /** The usual reply: {"Result":"true","Notice":"","Data":data}. */
    public static Map<String, Object> ok(Object data) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Result", "true");
        reply.put("Notice", "");
        reply.put("Data", data);
        return reply;
    }

    /** A refusal: {"Result":"false","Notice":notice,"Data":null}. */
    public static Map<String, Object> fail(String notice) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("Result", "false");
        reply.put("Notice", notice);
        reply.put("Data", null);
        return reply;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        inFlight.incrementAndGet();
        lastArrival = System.currentTimeMillis();
        try {
            if (path.startsWith("img/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(new File(dataDir, "placeholder.png").toPath()));
                return;
            }
            if (path.startsWith("download/")) {
                File file = new File(dataDir, new File(path).getName());
                if (file.isFile()) {
                    send(exchange, 200, "application/octet-stream", Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Endpoint endpoint = endpoints.get(path);
            if (endpoint == null) {
                send(exchange, 404, "text/plain", ("no endpoint " + path).getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> params = readParams(exchange.getRequestBody());
            calls.add(new Call(path, params));
            Object reply = endpoint.answer(params);
            String json = reply instanceof JsonElement ? reply.toString() : GSON.toJson(reply);
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            inFlight.decrementAndGet();
        }
    }

    private static Map<String, String> readParams(InputStream in) throws IOException {
        byte[] body = in.readAllBytes();
        Map<String, String> params = new LinkedHashMap<>();
        if (body.length == 0) {
            return params;
        }
        JsonObject json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
            JsonElement value = entry.getValue();
            params.put(entry.getKey(), value.isJsonNull() ? null : value.getAsString());
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the server alone: java stubserver.StubServer [port], 8686 by default. */
    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8686);
        System.out.println("stand-in server at " + server.baseUrl() + " answering " + new java.util.TreeSet<>(server.endpoints()));
    }
}
