/*
 * Stand-in of the office server, which can't be had here: the JDK's own HTTP server on 127.0.0.1 and a
 * free port, state in memory, seeded at start from seed.json beside this file. It answers only the URLs
 * that the app calls, computed from its state and the request. Used by the tests and by RunApp.
 */
package officeserver;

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
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;

public class OfficeServer {

    /** The seed data, beside this file (the tests and RunApp run from the project's folder). */
    public static final File SEED = new File("stubs/server/java/officeserver/seed.json");

    public final JsonObject state;
    /** sso_token -> userId of each open session; BSPSessionId -> sso_token. */
    final Map<String, String> sessions = new HashMap<>();
    final Map<String, String> sessionIds = new HashMap<>();
    /** Codes sent by SMS, by mobile number (what a gateway would have delivered). */
    public final Map<String, String> sentCodes = new HashMap<>();
    final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Map<String, Boolean> open = new HashMap<>();
    private HttpServer http;
    final Gson gson = new Gson();

    public OfficeServer() throws IOException {
        state = JsonParser.parseString(new String(Files.readAllBytes(SEED.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        new UserRoutes(this).register();
        new CoreRoutes(this).register();
        new ScheduleRoutes(this).register();
        new MeetingRoutes(this).register();
        new ExchangeRoutes(this).register();
        new DocumentRoutes(this).register();
        new HandleRoutes(this).register();
        // after DocumentRoutes: a new task's form ACL (see PostDocRoutes.formAcl)
        new OpinionRoutes(this).register();
        new QueryRoutes(this).register();
        new PostDocRoutes(this).register();
        // after the others: mail shares the file service's pages with documents (see MailRoutes.share)
        new MailRoutes(this).register();
    }

    /** A route by the end of its path ("mobile/updatePass.jsp"), or "dispatch/NAME" for a dispatcher
     * command named after the dispatcher's class, or "dispatch?SERVICE" for its serviceCode. */
    void route(String key, Function<Req, Object> handler) {
        routes.put(key, handler);
    }

    /** A route that needs no session (the login, the password help). */
    void openRoute(String key, Function<Req, Object> handler) {
        routes.put(key, handler);
        open.put(key, true);
    }

    public OfficeServer start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String host() {
        return "127.0.0.1";
    }

    public int port() {
        return http.getAddress().getPort();
    }

    private void handle(HttpExchange ex) throws IOException {
        int code = 200;
        byte[] out;
        String type = "application/json;charset=utf-8";
        try {
            Req req = new Req(this, ex);
            String key = find(req);
            if (key == null) {
                code = 404;
                out = ("no such page: " + req.path).getBytes(StandardCharsets.UTF_8);
            } else if (!open.containsKey(key) && req.token != null && !sessions.containsKey(req.token)) {
                code = 401;
                out = "not logged in".getBytes(StandardCharsets.UTF_8);
            } else {
                Object reply = routes.get(key).apply(req);
                if (reply instanceof byte[]) {
                    out = (byte[]) reply;
                    type = "application/octet-stream";
                } else {
                    out = (reply instanceof String ? (String) reply : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            code = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        // no kept-alive sockets: a pooled one the server has let go of stalls the next request until its timeout
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The longest path ending that names a route; dispatcher commands by name or serviceCode. */
    private String find(Req req) {
        String[] segs = req.path.replaceAll("^/+", "").split("/");
        for (int i = 0; i < segs.length; i++) {
            if ("dispatcher".equals(segs[i]) && i + 1 < segs.length) {
                String key = i + 2 < segs.length ? "dispatch/" + String.join("/", java.util.Arrays.copyOfRange(segs, i + 2, segs.length))
                        : "dispatch?" + req.param("serviceCode");
                return routes.containsKey(key) ? key : null;
            }
        }
        for (int i = 0; i < segs.length; i++) {
            String key = String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length));
            if (routes.containsKey(key)) return key;
        }
        // An id as the last segment ("meetingMessage/ajaxdelete/ID"): a route of two segments or more before it.
        for (int i = 0; i < segs.length - 2; i++) {
            String key = String.join("/", java.util.Arrays.copyOfRange(segs, i, segs.length - 1));
            if (routes.containsKey(key)) return key;
        }
        return null;
    }

    public int sessionsOpen() {
        return sessions.size();
    }

    // ---- state helpers ----

    JsonObject user(String userId) {
        return find("users", "userId", userId);
    }

    JsonObject userByLogin(String login) {
        return find("users", "loginName", login);
    }

    JsonObject userByOrgan(String organId) {
        return find("users", "employeeOrganId", organId);
    }

    /** The organs right under a parent. */
    List<JsonObject> organsUnder(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("organs")) {
            if (str(e.getAsJsonObject(), "parentId").equals(parentId)) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first object of a top-level array of the state whose field holds the value, or null. */
    JsonObject find(String array, String field, String value) {
        return find(array(state, array), field, value);
    }

    static JsonObject find(JsonArray all, String field, String value) {
        for (JsonElement e : all) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A field's text, "" when it is absent or null. */
    static String str(JsonObject o, String name) {
        return o != null && o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }

    /** The rows from start, at most size of them. */
    static JsonArray slice(Iterable<? extends JsonElement> all, int start, int size) {
        JsonArray rows = new JsonArray();
        int i = 0;
        for (JsonElement e : all) {
            if (i >= start && i < start + size) rows.add(e);
            i++;
        }
        return rows;
    }

    /** The map inside the app's {"params":{"map":{...}}} bodies. */
    static JsonObject map(Req r) {
        return r.json.getAsJsonObject().getAsJsonObject("params").getAsJsonObject("map");
    }

    /** A route that another part of the stand-in may answer too: the requests that mine accepts (all, if
     * none was there before) go to the handler, the others to the route registered before. */
    void share(String key, Predicate<Req> mine, Function<Req, Object> handler) {
        Function<Req, Object> other = routes.get(key);
        route(key, r -> other == null || mine.test(r) ? handler.apply(r) : other.apply(r));
    }

    /** The MD5 of a user's password, kept as plain text or, after a reset by SMS code, as MD5. */
    static String passwordMd5(JsonObject user) {
        return user.has("passwordMd5") ? user.get("passwordMd5").getAsString() : md5(user.get("password").getAsString());
    }

    static String md5(String s) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** The reply envelope of the app's ApiResponseBase. */
    static JsonObject envelope(boolean status, String field, Object value) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.add(field, new Gson().toJsonTree(value));
        return o;
    }

    /** A request, in whatever encoding the app sent it: query, form, JSON body or multipart. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, byte[]> files = new LinkedHashMap<>();
        public final Map<String, String> fileNames = new LinkedHashMap<>();
        public JsonElement json;
        public final String token;
        public final String userId;

        Req(OfficeServer server, HttpExchange ex) throws IOException {
            method = ex.getRequestMethod();
            // the raw text: "//cfileSer/x" would parse as a URI with the authority "cfileSer"
            path = ex.getRequestURI().toString().replaceAll("[?#].*", "").replaceAll("/{2,}", "/");
            decodeForm(ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ctype.startsWith("multipart/")) {
                multipart(body, ctype.substring(ctype.indexOf("boundary=") + 9));
            } else if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8).trim();
                if (text.startsWith("{") || text.startsWith("[")) {
                    json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                        }
                    }
                } else {
                    decodeForm(text);
                }
            }
            String t = null;
            String cookie = ex.getRequestHeaders().getFirst("Cookie");
            if (cookie != null) {
                t = "";
                for (String c : cookie.split(";")) {
                    String[] kv = c.trim().split("=", 2);
                    if (kv[0].equals("sso_token") && kv.length > 1) t = kv[1];
                }
            }
            token = t;
            userId = t == null ? null : server.sessions.get(t);
        }

        public String param(String name) {
            return params.get(name);
        }

        /** A value that the app URL-encoded itself before sending. */
        public String param2(String name) {
            String v = params.get(name);
            return v == null ? null : decode(v);
        }

        private void decodeForm(String form) {
            if (form == null || form.isEmpty()) return;
            for (String pair : form.split("&")) {
                String[] kv = pair.split("=", 2);
                // a name given twice keeps its first value, as a servlet's getParameter does
                params.putIfAbsent(decode(kv[0]), kv.length > 1 ? decode(kv[1]) : "");
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (Exception e) {
                return s;
            }
        }

        private void multipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + boundary)) {
                int headEnd = part.indexOf("\r\n\r\n");
                if (headEnd < 0) continue;
                String head = part.substring(0, headEnd);
                String content = part.substring(headEnd + 4, Math.max(headEnd + 4, part.length() - 2));
                String name = attr(head, "name");
                String fileName = attr(head, "filename");
                byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                if (fileName != null) {
                    files.put(name, bytes);
                    fileNames.put(name, decode(fileName));
                } else if (name != null) {
                    String v = new String(bytes, StandardCharsets.UTF_8);
                    params.put(name, v);
                    if (name.equals("json")) json = JsonParser.parseString(v);
                }
            }
        }

        private static String attr(String head, String name) {
            int i = head.indexOf(" " + name + "=\"");
            if (i < 0) i = head.indexOf(";" + name + "=\"");
            if (i < 0) return null;
            int s = i + name.length() + 3;
            return head.substring(s, head.indexOf('"', s));
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
            return bos.toByteArray();
        }
    }

    static JsonArray array(JsonObject o, String name) {
        if (!o.has(name)) o.add(name, new JsonArray());
        return o.getAsJsonArray(name);
    }
}
