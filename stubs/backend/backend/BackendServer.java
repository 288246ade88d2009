/*
 * Stand-in for the app's backend (the users/api/*.php service), for tests and local runs.
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. Its state lives in
 * memory, seeded from stubs/backend/seed.json (or the file the system property v38s.seed names).
 * login.php checks email and password and issues a random token; the other calls check that
 * token where the app sends it (Authorization: Bearer header, or a token query/form/JSON field).
 * Each endpoint is one method, registered by path in the constructor.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    private interface Endpoint {
        Reply handle(Request request);
    }

    /** An HTTP status and the JSON object sent with it. */
    private static final class Reply {
        final int code;
        final JsonObject body;

        Reply(int code, JsonObject body) {
            this.code = code;
            this.body = body;
        }
    }

    /** One call: its headers and its parameters from the query, a form body or a JSON body. */
    private static final class Request {
        final HttpExchange exchange;
        final Map<String, String> params = new HashMap<>();

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            parseForm(exchange.getRequestURI().getRawQuery(), params);
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.contains("json") && !body.isBlank()) {
                for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                    if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
            } else {
                parseForm(body, params);
            }
        }

        String param(String name) {
            return params.get(name);
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(JsonObject data) {
        this.data = data;
        route("POST", "login.php", this::login);
        route("GET", "profile.php", this::profile);
        route("GET", "get_menu_apps.php", this::menuApps);
        route("GET", "produk/banner_api.php", this::banners);
        route("GET", "api_update.php", this::update);
        route("GET", "api_pengungkapan.php", this::pengungkapan);
        route("POST", "api_update_status_pengungkapan.php", this::updateStatusPengungkapan);
    }

    private void route(String method, String path, Endpoint endpoint) {
        routes.put(method + " /users/api/" + path, endpoint);
    }

    /** Starts a server on 127.0.0.1 with a fresh copy of the seed data; port 0 picks a free port. */
    public static BackendServer start(int port) {
        try {
            String seed = System.getProperty("v38s.seed", "stubs/backend/seed.json");
            String text = new String(Files.readAllBytes(Paths.get(seed)), StandardCharsets.UTF_8);
            BackendServer backend = new BackendServer(JsonParser.parseString(text).getAsJsonObject());
            backend.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            backend.server.createContext("/", backend::serve);
            backend.executor = Executors.newCachedThreadPool();
            backend.server.setExecutor(backend.executor);
            backend.server.start();
            return backend;
        } catch (IOException e) {
            throw new IllegalStateException("Backend stand-in did not start", e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The live state (the seed data as the calls have changed it), for tests to read or set. */
    public JsonObject data() {
        return data;
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Endpoint endpoint = routes.get(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            if (endpoint == null) {
                reply = new Reply(404, json("status", "error", "message", "Endpoint tidak ditemukan"));
            } else {
                Request request = new Request(exchange);
                synchronized (this) {
                    reply = endpoint.handle(request);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = new Reply(500, json("status", "error", "message", e.toString()));
        }
        byte[] bytes = GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- endpoints -------------------------------------------------------------------------

    /** JSON {email, password} (the status polls send the PIN as password) -> status, message, token, user. */
    private Reply login(Request r) {
        String email = r.param("email");
        String password = r.param("password");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())
                    && password != null
                    && (password.equals(user.get("password").getAsString()) || password.equals(user.get("pin").getAsString()))) {
                byte[] bytes = new byte[16];
                random.nextBytes(bytes);
                StringBuilder token = new StringBuilder();
                for (byte b : bytes) token.append(String.format("%02x", b));
                tokens.put(token.toString(), user.get("id").getAsInt());
                JsonObject shown = publicUser(user);
                shown.addProperty("token", token.toString());
                return new Reply(200, json("status", "success", "message", "Login berhasil", "token", token.toString(), "user", shown));
            }
        }
        return new Reply(200, json("status", "error", "message", "Email atau password salah"));
    }

    /** Bearer token -> status, message, data (the user). */
    private Reply profile(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        return new Reply(200, json("status", "success", "message", "Data profil", "data", publicUser(user)));
    }

    /** Bearer token -> success, message, apps[] {app_name, icon_url, status}. */
    private Reply menuApps(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        return new Reply(200, json("success", true, "message", "Daftar menu", "apps", data.getAsJsonArray("menus")));
    }

    /** ?token= -> status, banners[] {id, filename, uploaded_at, url}. */
    private Reply banners(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonArray banners = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("banners")) {
            JsonObject banner = e.getAsJsonObject().deepCopy();
            banner.addProperty("url", baseUrl() + "users/api/produk/uploads/" + banner.get("filename").getAsString());
            banners.add(banner);
        }
        return new Reply(200, json("status", "success", "message", "Daftar banner", "banners", banners));
    }

    /** No token (CheckUpdateActivity sends none) -> status, id, nama_aplikasi, versi, deskripsi, file_url, created_at. */
    private Reply update(Request r) {
        JsonObject update = data.getAsJsonObject("update").deepCopy();
        String file = update.get("file_url").getAsString();
        if (!file.startsWith("http")) update.addProperty("file_url", baseUrl() + file);
        update.addProperty("status", "success");
        return new Reply(200, update);
    }

    /** ?token= (and ?user_id= from ConvertActivity) -> status, message, allYa, pengungkapan[] with the user's answers. */
    private Reply pengungkapan(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", false, "message", "Token tidak valid"));
        int userId = user.get("id").getAsInt();
        String askedId = r.param("user_id");
        if (askedId != null && !askedId.equals(String.valueOf(userId))) {
            return new Reply(403, json("status", false, "message", "User tidak sesuai dengan token"));
        }
        JsonArray items = new JsonArray();
        boolean allYa = true;
        for (JsonElement e : data.getAsJsonArray("pengungkapan")) {
            JsonObject disclosure = e.getAsJsonObject();
            int id = disclosure.get("id").getAsInt();
            JsonObject answer = findAnswer(userId, id);
            JsonObject item = json("user_id", userId, "pengungkapan_id", id,
                    "judul", disclosure.get("judul"), "isi", disclosure.get("isi"), "created_at", disclosure.get("created_at"));
            if (answer != null) item.add("status", answer.get("status"));
            allYa &= answer != null && "ya".equals(answer.get("status").getAsString());
            items.add(item);
        }
        return new Reply(200, json("status", true, "message", "Data pengungkapan", "allYa", allYa && items.size() > 0, "pengungkapan", items));
    }

    /**
     * Form user_id, pengungkapan_id, status (ya/tidak) -> status (boolean), message. The app sends
     * no token here (RetrofitClient has no interceptor), so a token is checked only when present.
     */
    private Reply updateStatusPengungkapan(Request r) {
        JsonObject user = findUser(r.param("user_id"));
        if (user == null) return new Reply(404, json("status", false, "message", "User tidak ditemukan"));
        if (hasToken(r)) {
            JsonObject tokenUser = authenticate(r);
            if (tokenUser == null || tokenUser != user) return new Reply(401, json("status", false, "message", "Token tidak valid"));
        }
        String status = r.param("status");
        if (!"ya".equals(status) && !"tidak".equals(status)) {
            return new Reply(400, json("status", false, "message", "Status harus ya atau tidak"));
        }
        int pengungkapanId;
        try {
            pengungkapanId = Integer.parseInt(String.valueOf(r.param("pengungkapan_id")));
        } catch (NumberFormatException e) {
            pengungkapanId = -1;
        }
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("pengungkapan")) {
            known |= e.getAsJsonObject().get("id").getAsInt() == pengungkapanId;
        }
        if (!known) return new Reply(404, json("status", false, "message", "Pengungkapan tidak ditemukan"));
        int userId = user.get("id").getAsInt();
        JsonObject answer = findAnswer(userId, pengungkapanId);
        if (answer == null) {
            answer = json("user_id", userId, "pengungkapan_id", pengungkapanId);
            data.getAsJsonArray("pengungkapan_jawaban").add(answer);
        }
        answer.addProperty("status", status);
        return new Reply(200, json("status", true, "message", "Status pengungkapan diperbarui"));
    }

    // ---- helpers ---------------------------------------------------------------------------

    private boolean hasToken(Request r) {
        return r.param("token") != null || r.header("Authorization") != null;
    }

    /** The user whose token the call carries (token parameter first, else the Bearer header), or null. */
    private JsonObject authenticate(Request r) {
        String token = r.param("token");
        String header = r.header("Authorization");
        if (token == null && header != null) token = header.startsWith("Bearer ") ? header.substring(7).trim() : header.trim();
        Integer userId = token == null ? null : tokens.get(token);
        return userId == null ? null : findUser(String.valueOf(userId));
    }

    private JsonObject findUser(String id) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject findAnswer(int userId, int pengungkapanId) {
        for (JsonElement e : data.getAsJsonArray("pengungkapan_jawaban")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("user_id").getAsInt() == userId && a.get("pengungkapan_id").getAsInt() == pengungkapanId) return a;
        }
        return null;
    }

    /** The user as the app sees it: everything but the password. */
    private static JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    /** A JSON object from key/value pairs; values go through Gson. */
    private static JsonObject json(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
        return o;
    }

    private static void parseForm(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }
}
