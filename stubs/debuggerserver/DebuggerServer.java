package debuggerserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the playback debugger server at debugger.example:2020 that com.velreto.library reports to (it can't be
 * had here). It answers the library's three calls from what it is sent: /api/v1/lb names the debugger hosts (itself),
 * /api/v1/token hands out a token per stream domain with the report strategy, /api/v1/report keeps the task reports.
 * Point the name at this machine with the JVM setting -Djdk.net.hosts.file=<file naming debugger.example 127.0.0.1>.
 */
public class DebuggerServer {
    public static final String HOST = "debugger.example:2020";
    /** Report on close (0x01) and at start-up (0x04), as the library's strategies name them. */
    static final int STRATEGIES = 0x01 | 0x04;

    private static DebuggerServer server;

    private final Map<String, String> tokens = new HashMap<>();
    private final List<JSONObject> reports = Collections.synchronizedList(new ArrayList<JSONObject>());

    public static synchronized DebuggerServer start() throws IOException {
        if (server == null) {
            DebuggerServer s = new DebuggerServer();
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 2020), 0);
            http.createContext("/api/v1/", s::handle);
            http.start();
            server = s;
        }
        return server;
    }

    /** The task reports received so far, each as the library sent it. */
    public List<JSONObject> reports() {
        synchronized (reports) {
            return new ArrayList<>(reports);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        Map<String, String> query = parseQuery(uri.getRawQuery());
        JSONObject data = new JSONObject();
        int code = 0;
        switch (uri.getPath()) {
            case "/api/v1/lb":
                data.put("debuggers", Collections.singletonList(HOST));
                break;
            case "/api/v1/token":
                String token = UUID.randomUUID().toString();
                synchronized (tokens) {
                    tokens.put(token, query.get("domain"));
                }
                data.put("token", token);
                data.put("rs", STRATEGIES);
                break;
            case "/api/v1/report":
                String domain;
                synchronized (tokens) {
                    domain = tokens.get(query.get("token"));
                }
                if (domain == null) {
                    code = 401;
                    break;
                }
                JSONObject task = JSON.parseObject(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                reports.add(task);
                data.put("id", task.getString("hash").isEmpty() ? UUID.randomUUID().toString() : task.getString("hash"));
                break;
            default:
                code = 404;
        }
        JSONObject body = new JSONObject();
        body.put("code", code);
        if (code == 0) {
            body.put("data", data);
        }
        byte[] bytes = body.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String q) {
        Map<String, String> m = new HashMap<>();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                m.put(i < 0 ? pair : pair.substring(0, i), i < 0 ? "" : pair.substring(i + 1));
            }
        }
        return m;
    }
}
