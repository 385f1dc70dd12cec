// Backend replacement (the app's real server cannot be had): a small HTTP server on 127.0.0.1 that
// answers the app's endpoints under /gcgl/ from the in-memory State, the way the app expects:
// HTTP 200 with a JSON statusCode, bodies parsed as JSON whatever their Content-Type, "//" in paths
// accepted, 20305 for an unknown token, HTTP 404 for an unknown path.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class GcglServer {

    /** One request: the path after the route (e.g. the id of "user/logout/4"), the JSON body, the caller. */
    public static class Request {
        public String param;
        public JsonObject body;
        public int userid;
    }

    public interface Endpoint {
        JsonObject answer(Request request);
    }

    private static final String PREFIX = "/gcgl/";
    private final Gson gson = new Gson();
    private final Map<String, Endpoint> endpoints = new HashMap<String, Endpoint>();
    private final Map<String, Endpoint> openEndpoints = new HashMap<String, Endpoint>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private State state;
    private HttpServer server;

    public GcglServer() {
        // A route ending in "/" takes the rest of the path as Request.param.
        openEndpoints.put("user/login", this::login);
        endpoints.put("user/logout/", this::logout);
    }

    /** Loads the seed and listens on 127.0.0.1:port (0 = a free port); returns the base URL. */
    public String start(int port) throws IOException {
        state = State.load();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    public void stop() {
        server.stop(0);
    }

    /** How many requests reached a path under /gcgl/, e.g. hits("user/login"). */
    public int hits(String path) {
        Integer n = hits.get(path);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            if (!path.startsWith(PREFIX)) {
                send(exchange, 404, null);
                return;
            }
            path = path.substring(PREFIX.length());
            hits.merge(path, 1, Integer::sum);
            Request request = new Request();
            request.body = parse(exchange.getRequestBody());
            Endpoint endpoint = find(openEndpoints, path, request);
            if (endpoint == null) {
                endpoint = find(endpoints, path, request);
                if (endpoint == null) {
                    send(exchange, 404, null);
                    return;
                }
                JsonElement token = request.body.get("token");
                Integer userid = token == null || token.isJsonNull() ? null : tokens.get(token.getAsString());
                if (userid == null) {
                    send(exchange, 200, status(20305, "登录已过期，请重新登录"));
                    return;
                }
                request.userid = userid;
            }
            send(exchange, 200, endpoint.answer(request));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null);
        }
    }

    private static Endpoint find(Map<String, Endpoint> routes, String path, Request request) {
        Endpoint endpoint = routes.get(path);
        if (endpoint != null) {
            return endpoint;
        }
        int slash = path.lastIndexOf('/');
        if (slash < 0) {
            return null;
        }
        request.param = path.substring(slash + 1);
        return routes.get(path.substring(0, slash + 1));
    }

    private static JsonObject parse(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        String text = new String(bytes.toByteArray(), StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static void send(HttpExchange exchange, int code, JsonObject answer) throws IOException {
        if (answer == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    static JsonObject status(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", code);
        answer.addProperty("statusMsg", msg);
        return answer;
    }

    static JsonObject ok(JsonElement results) {
        JsonObject answer = status(200, "成功");
        answer.add("results", results);
        return answer;
    }

    private static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    // POST user/login {registerid, username, password (PasswordUtils form), name}
    private JsonObject login(Request request) {
        State.User user = state.userByName(text(request.body, "username"));
        if (user == null) {
            return status(20303, "用户不存在");
        }
        if (!user.password.equals(text(request.body, "password"))) {
            return status(20304, "密码错误");
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user.userid);
        JsonObject results = gson.toJsonTree(user).getAsJsonObject();
        results.remove("password");
        results.addProperty("token", token);
        return ok(results);
    }

    // POST user/logout/{userid} {token}
    private JsonObject logout(Request request) {
        tokens.remove(text(request.body, "token"));
        return status(200, "退出成功");
    }
}
