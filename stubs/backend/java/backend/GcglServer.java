// Backend replacement (the app's real server cannot be had): a small HTTP server on 127.0.0.1 that
// answers the app's endpoints under /gcgl/ from the in-memory State, the way the app expects:
// HTTP 200 with a JSON statusCode, bodies parsed as JSON whatever their Content-Type, "//" in paths
// accepted, 20305 for an unknown token, HTTP 404 for an unknown path. The endpoints of each screen
// area are added by UserApi, TaskApi, MaterialApi, SafetyApi, ScheduleApi and LeaderApi.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class GcglServer {

    /** One request: param is the rest of the path after a route ending in "/" (e.g. "4" of "user/logout/4",
     *  "1042/104" of "material/materialList/1042/104"; null when the path is the route itself); body is the
     *  JSON body ({} when there is none); userid and user are the caller, on token-checked routes. */
    public static class Request {
        public String param;
        public JsonObject body;
        public byte[] raw;
        public String method;
        public String contentType;
        public String host;
        public int userid;
        public State.User user;
    }

    /** An answer as bytes with a content type (pages, files). */
    public static class Reply {
        public final String contentType;
        public final byte[] bytes;

        public Reply(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** A file received by uploads(): its name as sent, and the path it is served under ("files/..."). */
    public static class Upload {
        public String name;
        public String path;
    }

    public interface Endpoint {
        JsonObject answer(Request request);
    }

    /** Answers bytes, or null for HTTP 404. */
    public interface Page {
        Reply answer(Request request);
    }

    private static final String PREFIX = "/gcgl/";
    private static final String FILENAME = "filename=\"";
    private final Gson gson = new Gson();
    private final Map<String, Page> routes = new HashMap<String, Page>();
    private final Set<String> openRoutes = new HashSet<String>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<String, Integer>();
    private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
    private final Map<String, byte[]> uploaded = new ConcurrentHashMap<String, byte[]>();
    private final AtomicInteger uploadCount = new AtomicInteger();
    private State state;
    private HttpServer server;

    public GcglServer() {
        // A route ending in "/" takes the rest of the path as Request.param.
        addOpen("user/login", this::login);
        add("user/logout/", this::logout);
        add("safety/pubapprList", this::pubapprList);
        addPage("files/", this::file);
        UserApi.register(this);
        TaskApi.register(this);
        MaterialApi.register(this);
        SafetyApi.register(this);
        ScheduleApi.register(this);
        LeaderApi.register(this);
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

    public State state() {
        return state;
    }

    /** Back to the seed: reloads the data and forgets the uploads (tokens stay valid). */
    public void reset() throws IOException {
        state = State.load();
        uploaded.clear();
    }

    /** A JSON endpoint that needs the body's token (else 20305); route is the path after /gcgl/. */
    public void add(String route, Endpoint endpoint) {
        routes.put(route, request -> json(endpoint.answer(request)));
    }

    /** A JSON endpoint without token (login; xUtils uploads, which carry none). */
    public void addOpen(String route, Endpoint endpoint) {
        add(route, endpoint);
        openRoutes.add(route);
    }

    /** A byte answer without token (WebView pages, files). */
    public void addPage(String route, Page page) {
        routes.put(route, page);
        openRoutes.add(route);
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
            request.raw = readAll(exchange.getRequestBody());
            request.body = parse(request.raw);
            request.method = exchange.getRequestMethod();
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            request.contentType = type == null ? "" : type;
            request.host = exchange.getRequestHeaders().getFirst("Host");
            String route = find(path, request);
            if (route == null) {
                send(exchange, 404, null);
                return;
            }
            if (!openRoutes.contains(route)) {
                JsonElement token = request.body.get("token");
                Integer userid = token == null || token.isJsonNull() ? null : tokens.get(token.getAsString());
                if (userid == null) {
                    send(exchange, 200, json(status(20305, "登录已过期，请重新登录")));
                    return;
                }
                request.userid = userid;
                request.user = state.user(userid);
            }
            Reply reply = routes.get(route).answer(request);
            send(exchange, reply == null ? 404 : 200, reply);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(exchange, 500, null);
        }
    }

    /** The route for a path: the same path, or else the longest route ending in "/" that starts it. */
    private String find(String path, Request request) {
        if (routes.containsKey(path)) {
            return path;
        }
        String found = null;
        for (String route : routes.keySet()) {
            if (route.endsWith("/") && path.startsWith(route) && (found == null || route.length() > found.length())) {
                found = route;
            }
        }
        if (found != null) {
            request.param = path.substring(found.length());
        }
        return found;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            bytes.write(buf, 0, n);
        }
        return bytes.toByteArray();
    }

    private static JsonObject parse(byte[] raw) {
        String text = new String(raw, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        return new JsonObject();
    }

    private static Reply json(JsonObject answer) {
        return new Reply("application/json;charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int code, Reply reply) throws IOException {
        if (reply == null) {
            exchange.sendResponseHeaders(code, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(code, reply.bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.bytes);
        out.close();
    }

    public static JsonObject status(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("statusCode", code);
        answer.addProperty("statusMsg", msg);
        return answer;
    }

    public static JsonObject ok(JsonElement results) {
        JsonObject answer = status(200, "成功");
        answer.add("results", results);
        return answer;
    }

    /** A body value as text; "" when absent or null. */
    public static String text(JsonObject body, String key) {
        JsonElement value = body.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /** The absolute URL of a path relative to the server root ("files/a.png"), for the host the caller used;
     *  "" for an empty path. */
    public static String url(Request request, String relativePath) {
        return relativePath == null || relativePath.isEmpty() ? "" : "http://" + request.host + PREFIX + relativePath;
    }

    /** Photos as the detail answers list them: {name, photourl} with absolute URLs. */
    public static JsonArray photos(Request request, List<State.Photo> photos) {
        JsonArray array = new JsonArray();
        for (State.Photo photo : photos) {
            JsonObject row = new JsonObject();
            row.addProperty("name", photo.name);
            row.addProperty("photourl", url(request, photo.photourl));
            array.add(row);
        }
        return array;
    }

    /** Files as the detail answers list them: {name, fileurl} with absolute URLs. */
    public static JsonArray files(Request request, List<State.FileUrl> files) {
        JsonArray array = new JsonArray();
        for (State.FileUrl file : files) {
            JsonObject row = new JsonObject();
            row.addProperty("name", file.name);
            row.addProperty("fileurl", url(request, file.fileurl));
            array.add(row);
        }
        return array;
    }

    /** The body's pageNo; 1 when absent, not a number or below 1. */
    public static int pageNo(JsonObject body) {
        return Math.max(1, number(body, "pageNo"));
    }

    /** The body's pageSize; all (at least 1) when absent, not a number or below 1. */
    public static int pageSize(JsonObject body, int all) {
        int size = number(body, "pageSize");
        return size < 1 ? Math.max(1, all) : size;
    }

    /** The rows of the body's page: page pageNo (from 1) of pageSize rows. */
    public static <T> List<T> page(List<T> rows, JsonObject body) {
        int size = pageSize(body, rows.size());
        int from = Math.min(rows.size(), (pageNo(body) - 1) * size);
        return rows.subList(from, Math.min(rows.size(), from + size));
    }

    /** A body value as a number; 0 when absent or not a number. */
    private static int number(JsonObject body, String key) {
        try {
            return Integer.parseInt(text(body, key).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** The files of a multipart/form-data request (parts with a file name), kept and served under files/. */
    public List<Upload> uploads(Request request) {
        List<Upload> uploads = new ArrayList<Upload>();
        int at = request.contentType.indexOf("boundary=");
        if (!request.contentType.startsWith("multipart/") || at < 0) {
            return uploads;
        }
        String boundary = request.contentType.substring(at + "boundary=".length()).split(";")[0].replace("\"", "");
        byte[] raw = request.raw;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int part = indexOf(raw, delimiter, 0);
        while (part >= 0) {
            int start = part + delimiter.length + 2;
            int next = indexOf(raw, delimiter, start);
            int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) {
                break;
            }
            String headers = new String(raw, start, headersEnd - start, StandardCharsets.UTF_8);
            int name = headers.indexOf(FILENAME);
            if (name >= 0) {
                name += FILENAME.length();
                Upload upload = new Upload();
                upload.name = headers.substring(name, headers.indexOf('"', name));
                int dot = upload.name.lastIndexOf('.');
                String stored = "upload" + uploadCount.incrementAndGet() + (dot < 0 ? "" : upload.name.substring(dot));
                byte[] bytes = new byte[next - 2 - (headersEnd + 4)];
                System.arraycopy(raw, headersEnd + 4, bytes, 0, bytes.length);
                uploaded.put(stored, bytes);
                upload.path = "files/" + stored;
                uploads.add(upload);
            }
            part = next;
        }
        return uploads;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    // GET files/{name}: a file uploaded since start, or a placeholder file of stubs/backend/files
    private Reply file(Request request) {
        String name = request.param;
        byte[] bytes = uploaded.get(name);
        if (bytes == null) {
            File file = new File(System.getProperty("user.dir"), "stubs/backend/files/" + name);
            if (name.contains("/") || !file.isFile()) {
                return null;
            }
            try {
                bytes = Files.readAllBytes(file.toPath());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(type == null ? "application/octet-stream" : type, bytes);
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
        results.addProperty("photourl", url(request, user.photourl));
        results.addProperty("token", token);
        return ok(results);
    }

    // POST user/logout/{userid} {token}
    private JsonObject logout(Request request) {
        tokens.remove(text(request.body, "token"));
        return status(200, "退出成功");
    }

    // POST safety/pubapprList {apparid, token}: the options of one filter list. A user bound to a branch
    // (projectCompany set) gets that branch alone, which the screens show without a "全部" choice.
    private JsonObject pubapprList(Request request) {
        String apparid = text(request.body, "apparid");
        String branch = request.user.projectCompany;
        JsonArray results = new JsonArray();
        for (State.Option option : state.options) {
            if (option.apparid.equals(apparid)
                    && (!apparid.equals("BRANCH") || branch.isEmpty() || branch.equals(option.showname))) {
                JsonObject row = new JsonObject();
                row.addProperty("showvalue", option.showvalue);
                row.addProperty("showname", option.showname);
                results.add(row);
            }
        }
        JsonObject answer = ok(results);
        answer.addProperty("size", results.size());
        answer.addProperty("totalCount", results.size());
        return answer;
    }
}
