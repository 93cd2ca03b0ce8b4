// Stand-in for the app's remote config server: a plain JVM program on the JDK's HttpServer that
// answers POST (form) and GET (query) /m/api/queryConfigByKey with the JSON stored for the "key"
// field in a data file (default stubs/configserver/configs.json, or system property
// "configserver.data"), and {"code":0,"msg":"no config for key"} for an unknown key.
// Tests: start(port) / stop(), put(key, json), setFailing(true) for HTTP 500, requestCount().
package configserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class ConfigServer {

    public static final String PATH = "/m/api/queryConfigByKey";
    private static final String UNKNOWN = "{\"code\":0,\"msg\":\"no config for key\"}";

    private static HttpServer server;
    private static final Map<String, String> configs = new ConcurrentHashMap<>();
    private static final AtomicInteger requests = new AtomicInteger();
    private static volatile boolean failing;

    /** Starts on 127.0.0.1 (port 0 = a free port) with the default data file; returns the port. */
    public static int start(int port) throws IOException {
        return start(port, System.getProperty("configserver.data", "stubs/configserver/configs.json"));
    }

    /** Starts with the given data file; any running server is stopped first. Returns the port. */
    public static synchronized int start(int port, String dataFile) throws IOException {
        stop();
        configs.clear();
        requests.set(0);
        failing = false;
        try (Reader in = Files.newBufferedReader(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            for (Map.Entry<String, JsonElement> e : JsonParser.parseReader(in).getAsJsonObject().entrySet()) {
                configs.put(e.getKey(), e.getValue().toString());
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext(PATH, ConfigServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The base URL for the app's "api.baseUrl" property, e.g. http://127.0.0.1:PORT/m/ */
    public static synchronized String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/m/";
    }

    /** Puts or replaces the JSON answered for a key. */
    public static void put(String key, String json) {
        configs.put(key, json);
    }

    /** While true, every request is answered with HTTP 500. */
    public static void setFailing(boolean fail) {
        failing = fail;
    }

    /** Requests received on the config path since start. */
    public static int requestCount() {
        return requests.get();
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            if (!PATH.equals(ex.getRequestURI().getPath())) {
                send(ex, 404, "{\"code\":0,\"msg\":\"not found\"}");
                return;
            }
            requests.incrementAndGet();
            if (failing) {
                send(ex, 500, "{\"code\":0,\"msg\":\"server failure\"}");
                return;
            }
            String params;
            if ("POST".equals(method)) {
                try (InputStream in = ex.getRequestBody()) {
                    params = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            } else if ("GET".equals(method)) {
                params = ex.getRequestURI().getRawQuery();
            } else {
                send(ex, 405, "{\"code\":0,\"msg\":\"method not allowed\"}");
                return;
            }
            String key = field(params, "key");
            String json = key == null ? null : configs.get(key);
            send(ex, 200, json == null ? UNKNOWN : json);
        } finally {
            ex.close();
        }
    }

    private static String field(String params, String name) {
        if (params == null) return null;
        for (String pair : params.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (k.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private static void send(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Usage: ConfigServer [port [dataFile]]; default port 8080. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        if (args.length > 1) start(port, args[1]);
        else start(port);
        System.out.println("config server at " + baseUrl() + " (-Dapi.baseUrl=" + baseUrl() + ")");
    }
}
