/*
 * Stand-in for the app's backend (the users/api/*.php service), for tests and local runs.
 * A small HTTP server on the JDK's com.sun.net.httpserver, bound to 127.0.0.1. Its state lives in
 * memory, seeded from stubs/backend/seed.json (or the file the system property v38s.seed names).
 * login.php checks email and password and issues a random token; the other calls check that
 * token where the app sends it (Authorization: Bearer header, or a token query/form/JSON field).
 * Each endpoint is one method, registered by path in the constructor.
 * The same server also plays the two outside services the app reaches by URL, as plain stand-ins:
 * the payment page (midtrans: /snap/v2/vtweb/<snap_token>; an order stays unpaid until a test
 * calls pay(orderId)) and the WhatsApp/SMS gateway (/send-message; sentMessages() lists what it
 * was asked to send). Files under .../uploads/ are served as placeholders (or the uploaded photo).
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

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {

    private interface Endpoint {
        Reply handle(Request request);
    }

    /** An HTTP status and what is sent with it: a JSON object, or other bytes of a content type. */
    private static final class Reply {
        final int code;
        final JsonObject body;
        final String type;
        final byte[] bytes;

        Reply(int code, JsonObject body) {
            this(code, body, null, null);
        }

        private Reply(int code, JsonObject body, String type, byte[] bytes) {
            this.code = code;
            this.body = body;
            this.type = type;
            this.bytes = bytes;
        }

        static Reply page(int code, String html) {
            return new Reply(code, null, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        }

        static Reply file(String type, byte[] bytes) {
            return new Reply(200, null, type, bytes);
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

        /** The parameter trimmed, or "" when absent. */
        String text(String name) {
            String value = params.get(name);
            return value == null ? "" : value.trim();
        }

        String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        String path() {
            return exchange.getRequestURI().getPath();
        }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter REF_TIME = DateTimeFormatter.ofPattern("yyMMddHHmmss");

    private final Map<String, Endpoint> routes = new HashMap<>();
    private final Map<String, Endpoint> prefixRoutes = new HashMap<>();
    private final JsonObject data;
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, byte[]> photos = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int sequence;
    private HttpServer server;
    private ExecutorService executor;

    private BackendServer(JsonObject data) {
        this.data = data;
        for (String list : new String[]{"transaksi", "orders", "wifi_inquiry", "sms_terkirim", "pengungkapan_jawaban"}) {
            if (!data.has(list)) data.add(list, new JsonArray());
        }
        route("POST", "login.php", this::login);
        route("POST", "register.php", this::register);
        route("POST", "lupa_password.php", this::lupaPassword);
        route("GET", "profile.php", this::profile);
        route("POST", "update_profile.php", this::updateProfile);
        route("GET", "get_menu_apps.php", this::menuApps);
        route("GET", "produk/banner_api.php", this::banners);
        route("GET", "api_update.php", this::update);
        route("GET", "berita.php", this::berita);
        route("GET", "api_get_promo.php", this::promos);
        route("GET", "api_syarat_ketentuan.php", this::syaratKetentuan);
        route("GET", "affiliate.php", this::affiliate);
        route("GET", "api_pengungkapan.php", this::pengungkapan);
        route("POST", "api_update_status_pengungkapan.php", this::updateStatusPengungkapan);
        route("GET", "produk/gel_pulsa.php", r -> productList(r, "PULSA", "produk"));
        route("GET", "produk/get_data.php", r -> productList(r, "data", "data"));
        route("GET", "produk/get_pln.php", r -> productList(r, "PLN", "produk"));
        route("GET", "produk/get_emoney.php", r -> productList(r, "E-MONEY", "produk"));
        route("GET", "produk/get_games.php", r -> productList(r, r.param("kategori") == null ? "games" : r.param("kategori"), "produk"));
        route("POST", "prosses/pulsa_proses.php", this::pulsaProses);
        route("POST", "prosses/emoney_beli.php", this::pulsaProses);
        route("POST", "prosses/riwayat_detail.php", this::riwayatDetail);
        route("POST", "prosses/emoney_status.php", this::riwayatDetail);
        route("POST", "prosses/transaksi_pln.php", this::transaksiPln);
        route("POST", "produk/pln_inquiry.php", this::plnInquiry);
        route("POST", "prosses/pln_pay.php", this::plnPay);
        route("GET", "produk/produk_myrepublic.php", this::wifiProducts);
        route("POST", "prosses/api_wifi_inquiry.php", this::wifiInquiry);
        route("POST", "prosses/api_wifi_transaksi.php", this::wifiTransaksi);
        route("POST", "prosses/api_trf.php", this::transfer);
        route("GET", "inti/transfer_saldo.php", this::transferSaldo);
        route("GET", "inti/get_user_from_qr.php", this::myQrPage);
        route("POST", "inti/get_user_from_qr.php", this::userFromQr);
        route("POST", "prosses/qris_api.php", this::qris);
        route("POST", "prosses/deposit.php", this::deposit);
        route("GET", "produk/api_emoney_transaksi.php", this::withdrawMethods);
        route("POST", "prosses/prosses_emoney_transaksi.php", this::withdraw);
        route("GET", "produk/api_convert.php", this::saldo);
        route("GET", "produk/api_deposito_list.php", this::depositoList);
        route("POST", "prosses/process_convert.php", this::convert);
        route("GET", "produk/api_tabungan.php", this::tabungan);
        route("GET", "api_riwayat_transaksi.php", this::riwayat);
        routes.put("GET /users/menu/berita-detail.php", this::beritaDetail);
        routes.put("GET /users/functions/callback_midtrans.php", this::paymentCallback);
        routes.put("POST /send-message", this::sendMessage);
        prefixRoutes.put("GET /snap/v2/vtweb/", this::paymentPage);
        prefixRoutes.put("GET /uploads/", this::uploadedFile);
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

    // ---- test-only controls (the payment gateway and the admin are not the app) ------------------

    /** Pays a deposit or QRIS order as the payment gateway would: credits the balance. False if unknown or paid. */
    public synchronized boolean pay(String orderId) {
        JsonObject order = find("orders", "order_id", orderId);
        if (order == null || !"pending".equals(str(order, "status"))) return false;
        order.addProperty("status", "paid");
        JsonObject user = findUser(str(order, "user_id"));
        user.addProperty("saldo", money(user, "saldo") + money(order, "amount"));
        JsonObject trx = findTransaction(user, orderId);
        if (trx != null) {
            trx.addProperty("status", "success");
            trx.addProperty("sn", "PAID-" + orderId);
            trx.addProperty("message", "Pembayaran diterima");
        }
        return true;
    }

    /** The messages the app asked the SMS/WhatsApp gateway to send, oldest first (number, message, ...). */
    public synchronized List<JsonObject> sentMessages() {
        List<JsonObject> messages = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("sms_terkirim")) messages.add(e.getAsJsonObject().deepCopy());
        return messages;
    }

    /** Sets an account's status_akun as the admin would ("aktif", "belum aktif", "pending", "dibatalkan"). */
    public synchronized void setAccountStatus(String email, String status) {
        JsonObject user = find("users", "email", email);
        if (user == null) throw new IllegalArgumentException("No user " + email);
        user.addProperty("status_akun", status);
    }

    public static void main(String[] args) {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(backend.baseUrl());
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            String key = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
            Endpoint endpoint = routes.get(key);
            for (Map.Entry<String, Endpoint> prefix : prefixRoutes.entrySet()) {
                String method = prefix.getKey().substring(0, prefix.getKey().indexOf(' ') + 1);
                String part = prefix.getKey().substring(method.length());
                if (endpoint == null && key.startsWith(method) && key.contains(part)) endpoint = prefix.getValue();
            }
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
        byte[] bytes = reply.bytes != null ? reply.bytes : GSON.toJson(reply.body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", reply.type != null ? reply.type : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- account ---------------------------------------------------------------------------

    /** JSON {email, password} (the status polls send the PIN as password) -> status, message, token, user. */
    private Reply login(Request r) {
        String email = r.param("email");
        String password = r.param("password");
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if (user.get("email").getAsString().equalsIgnoreCase(email == null ? "" : email.trim())
                    && password != null
                    && (password.equals(user.get("password").getAsString()) || password.equals(user.get("pin").getAsString()))) {
                String token = newToken(user);
                JsonObject shown = publicUser(user);
                shown.addProperty("token", token);
                return new Reply(200, json("status", "success", "message", "Login berhasil", "token", token, "user", shown));
            }
        }
        return new Reply(200, json("status", "error", "message", "Email atau password salah"));
    }

    /**
     * JSON RegisterRequest {nama_depan, nama_belakang, no_wa, email, nik, password, confirm_password,
     * pin, alamat, referal_dari} -> status, message, token. The new account is "belum aktif".
     */
    private Reply register(Request r) {
        String error = null;
        if (r.text("nama_depan").isEmpty() || r.text("no_wa").isEmpty() || r.text("email").isEmpty()
                || r.text("nik").isEmpty() || r.text("password").isEmpty() || r.text("pin").isEmpty()) {
            error = "Data registrasi belum lengkap";
        } else if (!r.text("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            error = "Email tidak valid";
        } else if (r.text("password").length() < 6) {
            error = "Password minimal 6 karakter";
        } else if (!r.text("password").equals(r.text("confirm_password"))) {
            error = "Konfirmasi password tidak cocok";
        } else if (!r.text("pin").matches("\\d{6}")) {
            error = "PIN harus 6 digit angka";
        } else if (find("users", "email", r.text("email")) != null) {
            error = "Email sudah terdaftar";
        } else if (userByPhone(r.text("no_wa")) != null) {
            error = "Nomor WhatsApp sudah terdaftar";
        } else if (!r.text("referal_dari").isEmpty() && find("users", "kode_referal", r.text("referal_dari")) == null) {
            error = "Kode referal tidak ditemukan";
        }
        if (error != null) return new Reply(200, json("status", "error", "message", error));
        int id = 0;
        for (JsonElement e : data.getAsJsonArray("users")) id = Math.max(id, e.getAsJsonObject().get("id").getAsInt());
        JsonObject user = json("id", id + 1, "nama_depan", r.text("nama_depan"), "nama_belakang", r.text("nama_belakang"),
                "email", r.text("email"), "no_wa", r.text("no_wa"), "nik", r.text("nik"), "alamat", r.text("alamat"),
                "password", r.text("password"), "pin", r.text("pin"), "saldo", 0, "foto_fropile", "",
                "status_akun", "belum aktif", "kode_referal", r.text("nama_depan").replaceAll("[^A-Za-z]", "").toUpperCase()
                        + String.format("%02d", id + 1),
                "referal_dari", r.text("referal_dari"), "created_at", now(), "active_deposito", new JsonArray());
        data.getAsJsonArray("users").add(user);
        return new Reply(200, json("status", "success", "message", "Registrasi berhasil, akun menunggu aktivasi", "token", newToken(user)));
    }

    /**
     * Form no_wa -> status (boolean), message. For a known number a new password is set and sent to
     * that number through the WhatsApp gateway (see sentMessages()).
     */
    private Reply lupaPassword(Request r) {
        JsonObject user = userByPhone(r.text("no_wa"));
        if (user == null) return new Reply(200, json("status", false, "message", "Nomor WhatsApp tidak terdaftar"));
        String password = String.format("%08d", random.nextInt(100_000_000));
        user.addProperty("password", password);
        data.getAsJsonArray("sms_terkirim").add(json("number", str(user, "no_wa"),
                "message", "Password baru Anda: " + password, "footer", "Reset password", "sent_at", now()));
        return new Reply(200, json("status", true, "message", "Password baru telah dikirim ke WhatsApp Anda"));
    }

    /** Bearer token -> status, message, data (the user). */
    private Reply profile(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        return new Reply(200, json("status", "success", "message", "Data profil", "data", publicUser(user)));
    }

    /**
     * Bearer token, JSON with any of nama_depan, nama_belakang, no_wa, email, alamat, password, pin,
     * foto_fropile (a base64 JPEG) -> status, message, data (the updated user).
     */
    private Reply updateProfile(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        String error = null;
        JsonObject sameEmail = find("users", "email", r.text("email"));
        JsonObject samePhone = userByPhone(r.text("no_wa"));
        if (!r.text("pin").isEmpty() && !r.text("pin").matches("\\d{6}")) {
            error = "PIN harus 6 digit angka";
        } else if (!r.text("email").isEmpty() && sameEmail != null && sameEmail != user) {
            error = "Email sudah digunakan akun lain";
        } else if (!r.text("no_wa").isEmpty() && samePhone != null && samePhone != user) {
            error = "Nomor WhatsApp sudah digunakan akun lain";
        } else if (!r.text("password").isEmpty() && r.text("password").length() < 6) {
            error = "Password minimal 6 karakter";
        }
        byte[] photo = null;
        if (error == null && !r.text("foto_fropile").isEmpty()) {
            try {
                photo = Base64.getDecoder().decode(r.text("foto_fropile"));
            } catch (IllegalArgumentException e) {
                error = "Foto tidak valid";
            }
        }
        if (error != null) return new Reply(200, json("status", "error", "message", error));
        for (String field : new String[]{"nama_depan", "nama_belakang", "no_wa", "email", "alamat", "password", "pin"}) {
            if (!r.text(field).isEmpty()) user.addProperty(field, r.text(field));
        }
        if (photo != null) {
            String name = "profile/" + str(user, "id") + "-" + (++sequence) + ".jpg";
            photos.put(name, photo);
            user.addProperty("foto_fropile", baseUrl() + "users/api/uploads/" + name);
        }
        return new Reply(200, json("status", "success", "message", "Profil berhasil diperbarui", "data", publicUser(user)));
    }

    // ---- menus, banners, news, promos, terms, update ---------------------------------------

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

    /** Authorization token (raw or Bearer) -> status (boolean), message, data[] {id, judul, kategori, gambar}. */
    private Reply berita(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("status", false, "message", "Token tidak valid"));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("berita")) {
            JsonObject item = e.getAsJsonObject();
            items.add(json("id", str(item, "id"), "judul", item.get("judul"), "kategori", item.get("kategori"), "gambar", item.get("gambar")));
        }
        return new Reply(200, json("status", true, "message", "Daftar berita", "data", items));
    }

    /** ?id= -> the article as an HTML page (WebViewBeritaActivity). */
    private Reply beritaDetail(Request r) {
        JsonObject item = find("berita", "id", r.text("id"));
        if (item == null) return Reply.page(404, "<html><body><h3>Berita tidak ditemukan</h3></body></html>");
        return Reply.page(200, "<html><body><h2>" + str(item, "judul") + "</h2><p><i>" + str(item, "kategori") + " - "
                + str(item, "tanggal") + "</i></p><p>" + str(item, "isi") + "</p></body></html>");
    }

    /** Bearer token -> success, message, promo[] {judul_promo, code_promo, potongan, end_date, promo_untuk}; running promos only. */
    private Reply promos(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("promo")) {
            if (!LocalDate.parse(str(e.getAsJsonObject(), "end_date")).isBefore(LocalDate.now())) items.add(e);
        }
        return new Reply(200, json("success", true, "message", "Daftar promo", "promo", items));
    }

    /** Bearer token -> success, data[] {id, title, isi}. */
    private Reply syaratKetentuan(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        return new Reply(200, json("success", true, "message", "Syarat dan ketentuan", "data", data.getAsJsonArray("syarat")));
    }

    /**
     * ?token= or Bearer -> status, message, levels {"1": [members the user referred], "2": [members
     * they referred], ...}, each {id, nama_depan, nama_belakang, kode_referal, referal_dari, created_at}.
     */
    private Reply affiliate(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonObject levels = new JsonObject();
        List<String> codes = List.of(str(user, "kode_referal"));
        for (int level = 1; level <= 10 && !codes.isEmpty(); level++) {
            JsonArray members = new JsonArray();
            List<String> next = new ArrayList<>();
            for (JsonElement e : data.getAsJsonArray("users")) {
                JsonObject member = e.getAsJsonObject();
                if (!codes.contains(str(member, "referal_dari"))) continue;
                members.add(json("id", member.get("id"), "nama_depan", member.get("nama_depan"), "nama_belakang", member.get("nama_belakang"),
                        "kode_referal", member.get("kode_referal"), "referal_dari", member.get("referal_dari"), "created_at", member.get("created_at")));
                next.add(str(member, "kode_referal"));
            }
            if (members.size() > 0) levels.add(String.valueOf(level), members);
            codes = next;
        }
        return new Reply(200, json("status", "success", "message", levels.size() == 0 ? "Belum ada anggota" : "Data afiliasi", "levels", levels));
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

    // ---- products and purchases ------------------------------------------------------------

    /**
     * ?token= -> the products of one kategori {kode, nama, brand, kategori, harga}: under "produk"
     * with status "success" (pulsa, PLN, e-money, games), or under "data" with success true (paket data).
     */
    private Reply productList(Request r, String kategori, String listKey) {
        boolean dataShape = "data".equals(listKey);
        if (authenticate(r) == null) {
            return new Reply(401, dataShape ? json("success", false, "message", "Token tidak valid") : json("status", "error", "message", "Token tidak valid"));
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("produk")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "kategori").equalsIgnoreCase(kategori)) {
                items.add(json("kode", p.get("kode"), "nama", p.get("nama"), "brand", p.get("brand"), "kategori", p.get("kategori"), "harga", p.get("harga")));
            }
        }
        return new Reply(200, dataShape ? json("success", true, "message", "Daftar produk", "data", items)
                : json("status", "success", "message", "Daftar produk", "produk", items));
    }

    /**
     * Form token, kategori, produk, nohp, diskon, kode_promo (pulsa_proses.php; emoney_beli.php) ->
     * status success | pending | failed, message, data {ref_id, buyer_sku_code, customer_no, sn,
     * status, message, price}. The discount is the promo's, worked out here; the form's diskon is not trusted.
     * A games purchase (GameProses) that was taken answers status "success", its progress in data.status;
     * its nohp is the player's username, so only the phone categories need 8 digits.
     */
    private Reply pulsaProses(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "failed", "message", "Token tidak valid"));
        String customerNo = r.text("nohp");
        JsonObject trx = !"games".equalsIgnoreCase(r.text("kategori")) && customerNo.replaceAll("\\D", "").length() < 8
                ? refusal(r.text("produk"), customerNo, "Nomor tujuan tidak valid")
                : purchase(user, r.text("kategori"), r.text("produk"), customerNo, r.text("kode_promo"), null, 0);
        String status = "games".equalsIgnoreCase(r.text("kategori")) && !"failed".equals(str(trx, "status")) ? "success" : str(trx, "status");
        return new Reply(200, json("status", status, "message", str(trx, "message"), "data", purchaseData(trx)));
    }

    /**
     * Form token, ref_id (riwayat_detail.php; emoney_status.php) -> the transaction as pulsaProses
     * answers it. A pending purchase counts down its status calls and then settles with a serial number.
     */
    private Reply riwayatDetail(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "failed", "message", "Token tidak valid"));
        JsonObject trx = findTransaction(user, r.text("ref_id"));
        if (trx == null) return new Reply(200, json("status", "failed", "message", "Transaksi tidak ditemukan"));
        if ("pending".equals(str(trx, "status")) && !trx.has("order_id")) {
            int polls = trx.get("pending_polls").getAsInt() - 1;
            trx.addProperty("pending_polls", polls);
            if (polls <= 0) {
                trx.addProperty("status", "success");
                trx.addProperty("sn", serial(str(trx, "kategori")));
                trx.addProperty("message", "Transaksi sukses");
            }
        }
        return new Reply(200, json("status", str(trx, "status"), "message", str(trx, "message"), "data", purchaseData(trx)));
    }

    /**
     * Form token, produk, nomor_meter, kode_promo -> status "success" (the purchase was taken) with
     * data {trx_id, ref_id, sn (the token), status, message, customer_no, price}, or "failed" and message.
     */
    private Reply transaksiPln(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "failed", "message", "Token tidak valid"));
        JsonObject meter = find("pln_prabayar", "nomor_meter", r.text("nomor_meter"));
        JsonObject trx = meter == null ? refusal(r.text("produk"), r.text("nomor_meter"), "Nomor meter tidak ditemukan")
                : purchase(user, "PLN", r.text("produk"), r.text("nomor_meter"), r.text("kode_promo"), null, 0);
        if ("failed".equals(str(trx, "status"))) return new Reply(200, json("status", "failed", "message", str(trx, "message")));
        JsonObject shown = purchaseData(trx);
        shown.addProperty("trx_id", str(trx, "ref_id"));
        shown.addProperty("customer_name", str(meter, "nama"));
        shown.addProperty("daya", str(meter, "daya"));
        return new Reply(200, json("status", "success", "message", str(trx, "message"), "data", shown));
    }

    /**
     * JSON {token, customer_no, kode_produk, kode_promo?} -> status, message, data {produk_nama,
     * customer_no, customer_name, daya, periode, price (the bill), admin, diskon, total, ref_id}.
     */
    private Reply plnInquiry(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonObject bill = find("pln_pascabayar", "customer_no", r.text("customer_no"));
        if (bill == null) return new Reply(200, json("status", "error", "message", "Nomor pelanggan tidak ditemukan"));
        if (bill.get("lunas").getAsBoolean()) return new Reply(200, json("status", "error", "message", "Tidak ada tagihan, tagihan sudah lunas"));
        long amount = money(bill, "tagihan") + money(bill, "admin");
        JsonObject promo = promoFor(r.text("kode_promo"), "PLN");
        if (!r.text("kode_promo").isEmpty() && promo == null) return new Reply(200, json("status", "error", "message", "Kode promo tidak berlaku"));
        return new Reply(200, json("status", "success", "message", "Tagihan ditemukan", "data", json(
                "produk_nama", "PLN Pascabayar", "customer_no", str(bill, "customer_no"), "customer_name", str(bill, "nama"),
                "daya", str(bill, "daya"), "periode", str(bill, "periode"), "price", money(bill, "tagihan"), "admin", money(bill, "admin"),
                "diskon", discount(promo, amount), "total", amount - discount(promo, amount), "ref_id", newRef("INQ"))));
    }

    /**
     * JSON {token, ref_id, customer_no, kode_produk, kode_promo?} -> status, message, data {ref_id, sn,
     * customer_no, customer_name, periode, price, admin, diskon, total, status}. Charges the balance, marks the bill paid.
     */
    private Reply plnPay(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonObject bill = find("pln_pascabayar", "customer_no", r.text("customer_no"));
        if (bill == null) return new Reply(200, json("status", "error", "message", "Nomor pelanggan tidak ditemukan"));
        if (bill.get("lunas").getAsBoolean()) return new Reply(200, json("status", "error", "message", "Tagihan sudah lunas"));
        if (r.text("ref_id").isEmpty() || find("transaksi", "ref_id", r.text("ref_id")) != null) {
            return new Reply(200, json("status", "error", "message", "Ref ID tidak valid atau sudah digunakan"));
        }
        JsonObject product = json("kode", "PLN-PASCABAYAR", "nama", "PLN Pascabayar " + str(bill, "periode"), "kategori", "PLN",
                "harga", money(bill, "tagihan") + money(bill, "admin"));
        JsonObject trx = purchase(user, "PLN", null, r.text("customer_no"), r.text("kode_promo"), product, 0);
        if ("failed".equals(str(trx, "status"))) return new Reply(200, json("status", "error", "message", str(trx, "message")));
        trx.addProperty("ref_id", r.text("ref_id"));
        bill.addProperty("lunas", true);
        return new Reply(200, json("status", "success", "message", "Pembayaran tagihan PLN berhasil", "data", json(
                "ref_id", r.text("ref_id"), "sn", str(trx, "sn"), "customer_no", str(bill, "customer_no"), "customer_name", str(bill, "nama"),
                "periode", str(bill, "periode"), "price", money(bill, "tagihan"), "admin", money(bill, "admin"),
                "diskon", money(trx, "diskon"), "total", money(trx, "jumlah") - money(trx, "diskon"), "status", "success")));
    }

    /** ?token= -> status, produk[] {id, kode, nama, deskripsi, admin}. */
    private Reply wifiProducts(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("wifi_produk")) {
            JsonObject p = e.getAsJsonObject();
            items.add(json("id", p.get("id"), "kode", p.get("kode"), "nama", p.get("nama"), "deskripsi", p.get("deskripsi"), "admin", p.get("admin")));
        }
        return new Reply(200, json("status", "success", "message", "Daftar produk", "produk", items));
    }

    /**
     * Form token, produk_id, nomor_pelanggan, ref_id -> success (boolean), status, message, data
     * {ref_id, produk_id, produk_nama, nomor_pelanggan, nama_pelanggan, periode, tagihan, admin, total}.
     * The inquiry is kept under its ref_id for the payment.
     */
    private Reply wifiInquiry(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        JsonObject product = find("wifi_produk", "id", r.text("produk_id"));
        JsonObject bill = wifiBill(r.text("produk_id"), r.text("nomor_pelanggan"));
        String error = product == null ? "Produk tidak ditemukan" : bill == null ? "Nomor pelanggan tidak ditemukan"
                : bill.get("lunas").getAsBoolean() ? "Tidak ada tagihan, tagihan sudah lunas"
                : r.text("ref_id").isEmpty() || find("wifi_inquiry", "ref_id", r.text("ref_id")) != null ? "Ref ID tidak valid" : null;
        if (error != null) return new Reply(200, json("success", false, "status", "failed", "message", error));
        JsonObject inquiry = json("ref_id", r.text("ref_id"), "user_id", user.get("id"), "produk_id", product.get("id"),
                "produk_nama", product.get("nama"), "nomor_pelanggan", bill.get("nomor_pelanggan"), "nama_pelanggan", bill.get("nama"),
                "periode", bill.get("periode"), "tagihan", money(bill, "tagihan"), "admin", money(product, "admin"),
                "total", money(bill, "tagihan") + money(product, "admin"));
        data.getAsJsonArray("wifi_inquiry").add(inquiry);
        JsonObject shown = inquiry.deepCopy();
        shown.remove("user_id");
        return new Reply(200, json("success", true, "status", "success", "message", "Tagihan ditemukan", "data", shown));
    }

    /**
     * Form token, mode=pay, produk_id, nomor_pelanggan, nama, ref_id (of the inquiry), pin -> success
     * (boolean), status (sukses | pending), message, data {ref_id, sn, total, saldo}. Charges the balance, marks the bill paid.
     */
    private Reply wifiTransaksi(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        JsonObject inquiry = find("wifi_inquiry", "ref_id", r.text("ref_id"));
        String error = !"pay".equals(r.text("mode")) ? "Mode tidak dikenal"
                : !str(user, "pin").equals(r.text("pin")) ? "PIN salah"
                : inquiry == null || !str(inquiry, "user_id").equals(str(user, "id"))
                        || !str(inquiry, "nomor_pelanggan").equals(r.text("nomor_pelanggan"))
                        || !str(inquiry, "produk_id").equals(r.text("produk_id")) ? "Silakan cek tagihan terlebih dahulu"
                : find("transaksi", "ref_id", r.text("ref_id")) != null ? "Tagihan ini sudah dibayar" : null;
        if (error != null) return new Reply(200, json("success", false, "status", "failed", "message", error));
        JsonObject bill = wifiBill(r.text("produk_id"), r.text("nomor_pelanggan"));
        if (bill.get("lunas").getAsBoolean()) return new Reply(200, json("success", false, "status", "failed", "message", "Tagihan sudah lunas"));
        JsonObject wifiProduct = find("wifi_produk", "id", r.text("produk_id"));
        JsonObject product = json("kode", wifiProduct.get("kode"), "nama", str(wifiProduct, "nama") + " " + str(bill, "periode"),
                "kategori", "WIFI", "harga", money(inquiry, "total"));
        int polls = wifiProduct.has("pending_polls") ? wifiProduct.get("pending_polls").getAsInt() : 0;
        JsonObject trx = purchase(user, "WIFI", null, r.text("nomor_pelanggan"), "", product, polls);
        if ("failed".equals(str(trx, "status"))) return new Reply(200, json("success", false, "status", "failed", "message", str(trx, "message")));
        trx.addProperty("ref_id", r.text("ref_id"));
        bill.addProperty("lunas", true);
        boolean pending = "pending".equals(str(trx, "status"));
        return new Reply(200, json("success", true, "status", pending ? "pending" : "sukses", "message", str(trx, "message"),
                "data", json("ref_id", r.text("ref_id"), "sn", str(trx, "sn"), "total", money(trx, "jumlah"), "saldo", money(user, "saldo"))));
    }

    // ---- money -----------------------------------------------------------------------------

    /**
     * Bearer token, form no_wa [, jumlah] -> status success | error, message, data {penerima, pengirim,
     * saldo_pengirim} for a lookup; with jumlah the transfer also moves the balance and adds
     * {id_transaksi, jumlah, tanggal}.
     */
    private Reply transfer(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonObject recipient = userByPhone(r.text("no_wa"));
        if (recipient == null) return new Reply(200, json("status", "error", "message", "Nomor WhatsApp penerima tidak terdaftar"));
        if (recipient == user) return new Reply(200, json("status", "error", "message", "Tidak dapat transfer ke akun sendiri"));
        if (!"aktif".equals(str(recipient, "status_akun"))) return new Reply(200, json("status", "error", "message", "Akun penerima belum aktif"));
        JsonObject shown = json("penerima", fullName(recipient), "pengirim", fullName(user), "saldo_pengirim", money(user, "saldo"));
        if (r.param("jumlah") == null) return new Reply(200, json("status", "success", "message", "Penerima ditemukan", "data", shown));
        long amount = (long) parseAmount(r.text("jumlah"));
        String error = moveBalance(user, recipient, amount);
        if (error != null) return new Reply(200, json("status", "error", "message", error));
        JsonObject trx = findTransactionsOf(user).get(0);
        shown.addProperty("saldo_pengirim", money(user, "saldo"));
        shown.addProperty("id_transaksi", str(trx, "ref_id"));
        shown.addProperty("jumlah", amount);
        shown.addProperty("tanggal", str(trx, "tanggal"));
        return new Reply(200, json("status", "success", "message", "Transfer berhasil", "data", shown));
    }

    /**
     * ?token=&json=1 -> status (boolean), data {saldo_pengirim} (the balance); ?token=&to_id=&amount=
     * -> the transfer to that user id: status, message, data {id_transaksi, jumlah, saldo_pengirim, penerima}.
     */
    private Reply transferSaldo(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", false, "message", "Token tidak valid"));
        if (r.param("to_id") == null) {
            return new Reply(200, json("status", true, "message", "Saldo", "data", json("id", user.get("id"), "saldo_pengirim", money(user, "saldo"))));
        }
        JsonObject recipient = findUser(r.text("to_id"));
        String error = recipient == null ? "Penerima tidak ditemukan" : recipient == user ? "Tidak dapat transfer ke akun sendiri"
                : !"aktif".equals(str(recipient, "status_akun")) ? "Akun penerima belum aktif" : null;
        if (error == null) error = moveBalance(user, recipient, (long) parseAmount(r.text("amount")));
        if (error != null) return new Reply(200, json("status", false, "message", error));
        JsonObject trx = findTransactionsOf(user).get(0);
        return new Reply(200, json("status", true, "message", "Transfer berhasil", "data", json("id_transaksi", str(trx, "ref_id"),
                "jumlah", money(trx, "jumlah"), "saldo_pengirim", money(user, "saldo"), "penerima", fullName(recipient))));
    }

    /** ?token= -> an HTML page with the user's own QR code text (its kode_referal), which a payer scans. */
    private Reply myQrPage(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return Reply.page(401, "<html><body><h3>Sesi tidak valid</h3></body></html>");
        return Reply.page(200, "<html><body style='text-align:center;font-family:sans-serif'><h3>QR Saya</h3>"
                + "<div id='qr' style='display:inline-block;border:8px solid #000;padding:24px;font-size:20px'>" + str(user, "kode_referal")
                + "</div><p>" + fullName(user) + "<br/>" + str(user, "no_wa") + "</p></body></html>");
    }

    /**
     * ?json=1, form code (the scanned QR text: a user's kode_referal) -> status (boolean), data {id,
     * nama_depan, nama_belakang, email, no_wa}. The app sends no token here; one is checked when present.
     */
    private Reply userFromQr(Request r) {
        if (hasToken(r) && authenticate(r) == null) return new Reply(401, json("status", false, "message", "Token tidak valid"));
        JsonObject user = find("users", "kode_referal", r.text("code"));
        if (user == null || !"aktif".equals(str(user, "status_akun"))) return new Reply(200, json("status", false, "message", "User tidak ditemukan"));
        return new Reply(200, json("status", true, "message", "User ditemukan", "data", json("id", user.get("id"),
                "nama_depan", user.get("nama_depan"), "nama_belakang", user.get("nama_belakang"), "email", user.get("email"), "no_wa", user.get("no_wa"))));
    }

    /**
     * ?token=, form nominal (10,000-5,000,000) -> success (boolean), message, data {order_id, nominal,
     * qris_url (the payment page), status}. The order is paid by pay(orderId).
     */
    private Reply qris(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        long nominal = (long) parseAmount(r.text("nominal"));
        if (nominal < 10_000 || nominal > 5_000_000) return new Reply(200, json("success", false, "message", "Nominal harus Rp10.000 - Rp5.000.000"));
        JsonObject order = newOrder(user, nominal, "QRIS");
        return new Reply(200, json("success", true, "message", "QRIS berhasil dibuat", "data", json("order_id", order.get("order_id"),
                "nominal", nominal, "qris_url", baseUrl() + "snap/v2/vtweb/" + str(order, "snap_token"), "status", "pending")));
    }

    /** ?token=, JSON {amount} (at least 20,000) -> success (boolean), snap_token, order_id; else success false and error. */
    private Reply deposit(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("success", false, "error", "Token tidak valid"));
        long amount = (long) parseAmount(r.text("amount"));
        if (amount < 20_000) return new Reply(200, json("success", false, "error", "Minimal deposit Rp20.000"));
        JsonObject order = newOrder(user, amount, "Deposit");
        return new Reply(200, json("success", true, "snap_token", order.get("snap_token"), "order_id", order.get("order_id")));
    }

    /** The payment gateway's page for /snap/v2/vtweb/<snap_token>: the order, its amount and whether it is paid. */
    private Reply paymentPage(Request r) {
        String snapToken = r.path().substring(r.path().lastIndexOf('/') + 1);
        JsonObject order = find("orders", "snap_token", snapToken);
        if (order == null) return Reply.page(404, "<html><body><h3>Transaksi tidak ditemukan</h3></body></html>");
        boolean paid = "paid".equals(str(order, "status"));
        return Reply.page(200, "<html><body style='font-family:sans-serif'><h3>Pembayaran " + str(order, "jenis") + "</h3><p>Order ID: "
                + str(order, "order_id") + "<br/>Jumlah: Rp " + money(order, "amount") + "<br/>Status: "
                + (paid ? "Lunas" : "Menunggu pembayaran") + "</p>"
                + (paid ? "<a href='" + baseUrl() + "users/functions/callback_midtrans.php?order_id=" + str(order, "order_id")
                        + "&transaction_status=settlement'>Kembali ke aplikasi</a>" : "") + "</body></html>");
    }

    /** The gateway's finish redirect, ?order_id= -> order_id, transaction_status (settlement | pending). */
    private Reply paymentCallback(Request r) {
        JsonObject order = find("orders", "order_id", r.text("order_id"));
        if (order == null) return new Reply(404, json("status", "error", "message", "Transaksi tidak ditemukan"));
        return new Reply(200, json("order_id", order.get("order_id"),
                "transaction_status", "paid".equals(str(order, "status")) ? "settlement" : "pending"));
    }

    /** ?token= -> status, message, produk[] {kode, nama} (the withdrawal methods). */
    private Reply withdrawMethods(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonArray items = new JsonArray();
        for (JsonElement e : data.getAsJsonArray("metode_tarik")) {
            items.add(json("kode", e.getAsJsonObject().get("kode"), "nama", e.getAsJsonObject().get("nama")));
        }
        return new Reply(200, json("status", "success", "message", "Daftar metode", "produk", items));
    }

    /**
     * ?token= and form token, kode (method), nomor, nominal -> status, message, ref_id, produk, nomor,
     * nominal, total_bayar (with the method's admin), saldo_akhir, trx_status (the transaction's status
     * in the receipt's words: Sukses or Pending), sn.
     */
    private Reply withdraw(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "failed", "message", "Token tidak valid"));
        JsonObject method = find("metode_tarik", "kode", r.text("kode"));
        long nominal = (long) parseAmount(r.text("nominal"));
        String error = method == null ? "Metode tidak tersedia" : r.text("nomor").length() < 8 ? "Nomor tujuan tidak valid"
                : nominal < 10_000 ? "Minimal penarikan Rp10.000" : null;
        if (error != null) return new Reply(200, json("status", "failed", "message", error));
        JsonObject product = json("kode", method.get("kode"), "nama", "Tarik ke " + str(method, "nama"), "kategori", "TARIK",
                "harga", nominal + money(method, "admin"));
        JsonObject trx = purchase(user, "TARIK", null, r.text("nomor"), "", product, 0);
        if ("failed".equals(str(trx, "status"))) return new Reply(200, json("status", "failed", "message", str(trx, "message")));
        return new Reply(200, json("status", "success", "message", "Penarikan berhasil", "ref_id", trx.get("ref_id"),
                "produk", method.get("nama"), "nomor", r.text("nomor"), "nominal", nominal, "total_bayar", money(trx, "jumlah"),
                "saldo_akhir", money(user, "saldo"), "trx_status", "success".equals(str(trx, "status")) ? "Sukses" : "Pending", "sn", trx.get("sn")));
    }

    /** ?token= -> status, message, saldo (the main balance). */
    private Reply saldo(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        return new Reply(200, json("status", "success", "message", "Saldo pengguna", "saldo", money(user, "saldo")));
    }

    /** ?token= -> status, message, data[] {id, tenor, min_deposit, max_deposit, profit_percent, is_active}. */
    private Reply depositoList(Request r) {
        if (authenticate(r) == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        return new Reply(200, json("status", "success", "message", "Daftar deposito", "data", data.getAsJsonArray("deposito")));
    }

    /**
     * JSON ConvertRequest {user_id, jumlah, tujuan_saldo, tabungan_berjangka_id, pin_konfirmasi} ->
     * status, message. The app sends no token (RetrofitClient), so the PIN proves the user; a token is
     * checked when present. Moves jumlah from the balance into the chosen deposit.
     */
    private Reply convert(Request r) {
        JsonObject user = findUser(r.text("user_id"));
        if (user == null) return new Reply(200, json("status", "error", "message", "User tidak ditemukan"));
        if (hasToken(r) && authenticate(r) != user) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        JsonObject option = find("deposito", "id", r.text("tabungan_berjangka_id"));
        long amount = (long) parseAmount(r.text("jumlah"));
        JsonObject savings = user.has("tabungan") ? user.getAsJsonObject("tabungan") : null;
        String error = !str(user, "pin").equals(r.text("pin_konfirmasi")) ? "PIN salah"
                : !"saldo_deposito".equals(r.text("tujuan_saldo")) ? "Tujuan saldo tidak dikenal"
                : option == null || !option.get("is_active").getAsBoolean() ? "Opsi deposito tidak tersedia"
                : amount < money(option, "min_deposit") || amount > money(option, "max_deposit")
                        ? "Jumlah harus antara Rp" + money(option, "min_deposit") + " dan Rp" + money(option, "max_deposit")
                : amount > money(user, "saldo") ? "Saldo tidak cukup"
                : savings != null && !str(savings, "deposito_id").equals(str(option, "id")) ? "Masih ada deposito aktif dengan tenor lain" : null;
        if (error != null) return new Reply(200, json("status", "error", "message", error));
        if (savings == null) {
            LocalDateTime start = LocalDateTime.now();
            savings = json("deposito_id", option.get("id"), "saldo_deposito", 0, "start", start.format(TIME),
                    "end", start.plusMonths(option.get("tenor").getAsInt()).format(TIME));
            user.add("tabungan", savings);
            JsonArray active = new JsonArray();
            active.add(option.deepCopy());
            user.add("active_deposito", active);
        }
        savings.addProperty("saldo_deposito", money(savings, "saldo_deposito") + amount);
        user.addProperty("saldo", money(user, "saldo") - amount);
        record(user, "Konversi ke Deposito", "DEPOSITO", "DEPOSITO-" + str(option, "id"), str(user, "no_wa"), amount, 0, "success", newRef("CNV"), "keluar");
        return new Reply(200, json("status", "success", "message", "Konversi saldo ke deposito berhasil"));
    }

    /**
     * ?token= -> status, data {full_name, saldo_utama, saldo_deposito, tenor, profit_percent,
     * total_profit, profit_berjalan, tabungan_berjangka_start, tabungan_berjangka_end, now}. The
     * profit is profit_percent a year over the tenor; profit_berjalan is the part of it earned so far.
     */
    private Reply tabungan(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("status", "error", "message", "Token tidak valid"));
        LocalDateTime now = LocalDateTime.now();
        JsonObject shown = json("full_name", fullName(user), "saldo_utama", money(user, "saldo"), "now", now.format(TIME));
        JsonObject savings = user.has("tabungan") ? user.getAsJsonObject("tabungan") : null;
        if (savings == null) {
            shown.addProperty("saldo_deposito", 0);
            return new Reply(200, json("status", "success", "message", "Belum ada deposito", "data", shown));
        }
        JsonObject option = find("deposito", "id", str(savings, "deposito_id"));
        LocalDateTime start = LocalDateTime.parse(str(savings, "start"), TIME);
        LocalDateTime end = LocalDateTime.parse(str(savings, "end"), TIME);
        int tenor = option.get("tenor").getAsInt();
        double percent = option.get("profit_percent").getAsDouble();
        double totalProfit = money(savings, "saldo_deposito") * percent / 100 * tenor / 12;
        double elapsed = Math.min(1, Math.max(0, (double) Duration.between(start, now).getSeconds() / Duration.between(start, end).getSeconds()));
        shown.addProperty("saldo_deposito", money(savings, "saldo_deposito"));
        shown.addProperty("tenor", tenor);
        shown.addProperty("profit_percent", percent);
        shown.addProperty("total_profit", Math.round(totalProfit));
        shown.addProperty("profit_berjalan", Math.round(totalProfit * elapsed));
        shown.addProperty("tabungan_berjangka_start", str(savings, "start"));
        shown.addProperty("tabungan_berjangka_end", str(savings, "end"));
        return new Reply(200, json("status", "success", "message", "Data tabungan", "data", shown));
    }

    /** ?token= -> success (boolean), data[] {kode_transaksi, jenis_transaksi, jumlah, diskon, ppn, status (Berhasil, Gagal, Pending), sn, tanggal, type_class}, newest first. */
    private Reply riwayat(Request r) {
        JsonObject user = authenticate(r);
        if (user == null) return new Reply(401, json("success", false, "message", "Token tidak valid"));
        JsonArray items = new JsonArray();
        for (JsonObject trx : findTransactionsOf(user)) {
            items.add(json("kode_transaksi", trx.get("ref_id"), "jenis_transaksi", trx.get("jenis_transaksi"), "jumlah", trx.get("jumlah"),
                    "diskon", trx.get("diskon"), "ppn", trx.get("ppn"), "status", shownStatus(str(trx, "status")), "sn", trx.get("sn"),
                    "tanggal", trx.get("tanggal"), "type_class", trx.get("type_class")));
        }
        return new Reply(200, json("success", true, "message", items.size() == 0 ? "Belum ada transaksi" : "Riwayat transaksi", "data", items));
    }

    /** The history list shows a status in words: the list colours "Berhasil" green, "Gagal" red, anything else orange. */
    private static String shownStatus(String status) {
        return "success".equals(status) ? "Berhasil" : "failed".equals(status) ? "Gagal" : "Pending";
    }

    // ---- outside services and files --------------------------------------------------------

    /** The WhatsApp/SMS gateway: JSON {api_key, sender, number, message, footer} -> status (boolean), msg. Records the message. */
    private Reply sendMessage(Request r) {
        if (r.text("number").isEmpty() || r.text("message").isEmpty()) return new Reply(400, json("status", false, "msg", "Nomor dan pesan wajib diisi"));
        data.getAsJsonArray("sms_terkirim").add(json("number", r.text("number"), "message", r.text("message"), "footer", r.text("footer"),
                "sender", r.text("sender"), "api_key", r.text("api_key"), "sent_at", now()));
        return new Reply(200, json("status", true, "msg", "Pesan terkirim"));
    }

    /**
     * Any GET under .../uploads/: an uploaded profile photo, a small placeholder file for the update's
     * APK, else a solid placeholder PNG (banners, menu icons, news pictures) in a colour from its name.
     */
    private Reply uploadedFile(Request r) {
        String name = r.path().substring(r.path().indexOf("/uploads/") + "/uploads/".length());
        if (photos.containsKey(name)) return Reply.file("image/jpeg", photos.get(name));
        if (name.endsWith(".apk")) {
            return Reply.file("application/vnd.android.package-archive", ("placeholder update file " + name).getBytes(StandardCharsets.UTF_8));
        }
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((name.hashCode() & 0xff) / 255f, 0.6f, 0.8f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Reply.file("image/png", out.toByteArray());
    }

    // ---- purchase, transfer and order helpers ------------------------------------------------

    /**
     * Buys a product for customerNo: the product is found by kode in the seed (unless given), the
     * promo must be running and meant for the kategori, the balance must hold the price less the
     * discount. Charges and records the transaction (pending when the product settles later), or
     * returns a failed one that is not recorded.
     */
    private JsonObject purchase(JsonObject user, String kategori, String kode, String customerNo, String promoCode, JsonObject product, int pendingPolls) {
        if (product == null) {
            product = find("produk", "kode", kode);
            if (product != null && !kategori.isEmpty() && !str(product, "kategori").equalsIgnoreCase(kategori)) product = null;
            if (product == null) return refusal(kode, customerNo, "Produk tidak ditemukan");
            if (product.has("gangguan") && product.get("gangguan").getAsBoolean()) return refusal(kode, customerNo, "Produk sedang gangguan");
            if (product.has("pending_polls")) pendingPolls = product.get("pending_polls").getAsInt();
        }
        JsonObject promo = promoFor(promoCode, str(product, "kategori"));
        if (promoCode != null && !promoCode.isEmpty() && promo == null) return refusal(str(product, "kode"), customerNo, "Kode promo tidak berlaku");
        long price = money(product, "harga");
        long discount = discount(promo, price);
        if (money(user, "saldo") < price - discount) return refusal(str(product, "kode"), customerNo, "Saldo tidak cukup");
        user.addProperty("saldo", money(user, "saldo") - (price - discount));
        String status = pendingPolls > 0 ? "pending" : "success";
        JsonObject trx = record(user, str(product, "nama"), str(product, "kategori"), str(product, "kode"), customerNo, price, discount,
                status, newRef("TRX"), "keluar");
        trx.addProperty("pending_polls", pendingPolls);
        if (promo != null) trx.addProperty("kode_promo", str(promo, "code_promo"));
        return trx;
    }

    /** A purchase refused before any money moved. */
    private static JsonObject refusal(String kode, String customerNo, String message) {
        return json("produk", kode, "customer_no", customerNo, "status", "failed", "message", message, "sn", "", "jumlah", 0, "diskon", 0);
    }

    /** The "data" object of the purchase answers. */
    private static JsonObject purchaseData(JsonObject trx) {
        JsonObject shown = json("buyer_sku_code", trx.get("produk"), "customer_no", trx.get("customer_no"), "sn", trx.get("sn"),
                "status", trx.get("status"), "message", trx.get("message"), "price", money(trx, "jumlah") - money(trx, "diskon"));
        if (trx.has("ref_id")) shown.add("ref_id", trx.get("ref_id"));
        return shown;
    }

    /** Moves amount from one user to another, recording both sides under one id; returns an error or null. */
    private String moveBalance(JsonObject from, JsonObject to, long amount) {
        if (amount < 1) return "Nominal tidak valid";
        if (amount > money(from, "saldo")) return "Saldo tidak cukup";
        from.addProperty("saldo", money(from, "saldo") - amount);
        to.addProperty("saldo", money(to, "saldo") + amount);
        String ref = newRef("TRF");
        record(to, "Transfer dari " + fullName(from), "TRANSFER", "TRANSFER", str(from, "no_wa"), amount, 0, "success", ref, "masuk");
        record(from, "Transfer ke " + fullName(to), "TRANSFER", "TRANSFER", str(to, "no_wa"), amount, 0, "success", ref, "keluar");
        return null;
    }

    /** A payment-gateway order (deposit or QRIS), unpaid, with its pending history entry. */
    private JsonObject newOrder(JsonObject user, long amount, String jenis) {
        String orderId = newRef(jenis.equals("QRIS") ? "QRIS" : "DEP");
        JsonObject order = json("order_id", orderId, "snap_token", newToken(null).substring(0, 24), "user_id", user.get("id"),
                "amount", amount, "jenis", jenis, "status", "pending", "created_at", now());
        data.getAsJsonArray("orders").add(order);
        JsonObject trx = record(user, jenis + " saldo", jenis.toUpperCase(), jenis.toUpperCase(), str(user, "no_wa"), amount, 0, "pending", orderId, "masuk");
        trx.addProperty("order_id", orderId);
        trx.addProperty("message", "Menunggu pembayaran");
        return order;
    }

    /** Adds one history entry for the user and returns it. */
    private JsonObject record(JsonObject user, String jenis, String kategori, String produk, String customerNo, long jumlah, long diskon,
                              String status, String ref, String typeClass) {
        JsonObject trx = json("ref_id", ref, "user_id", user.get("id"), "jenis_transaksi", jenis, "kategori", kategori, "produk", produk,
                "customer_no", customerNo, "jumlah", jumlah, "diskon", diskon, "ppn", 0, "status", status,
                "sn", "success".equals(status) ? serial(kategori) : "", "tanggal", now(),
                "message", "success".equals(status) ? "Transaksi sukses" : "Transaksi sedang diproses", "type_class", typeClass);
        data.getAsJsonArray("transaksi").add(trx);
        return trx;
    }

    /** The running promo with this code meant for the kategori (or for all, SEMUA), else null. */
    private JsonObject promoFor(String code, String kategori) {
        if (code == null || code.isEmpty()) return null;
        JsonObject promo = find("promo", "code_promo", code);
        if (promo == null || LocalDate.parse(str(promo, "end_date")).isBefore(LocalDate.now())) return null;
        String target = str(promo, "promo_untuk");
        return target.equalsIgnoreCase("SEMUA") || target.equalsIgnoreCase(kategori) ? promo : null;
    }

    private static long discount(JsonObject promo, long price) {
        return promo == null ? 0 : Math.min(price, money(promo, "potongan"));
    }

    /** A serial number: a 20-digit token in groups of four for PLN, else 16 digits. */
    private String serial(String kategori) {
        StringBuilder sn = new StringBuilder();
        int digits = "PLN".equalsIgnoreCase(kategori) ? 20 : 16;
        for (int i = 0; i < digits; i++) {
            if ("PLN".equalsIgnoreCase(kategori) && i > 0 && i % 4 == 0) sn.append('-');
            sn.append(random.nextInt(10));
        }
        return sn.toString();
    }

    private String newRef(String prefix) {
        return prefix + LocalDateTime.now().format(REF_TIME) + String.format("%04d", ++sequence);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** A new random token, registered for the user when one is given. */
    private String newToken(JsonObject user) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) token.append(String.format("%02x", b));
        if (user != null) tokens.put(token.toString(), user.get("id").getAsInt());
        return token.toString();
    }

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
        return find("users", "id", id);
    }

    /** The first object of a seed list whose field, as text, equals value (case-insensitive), or null. */
    private JsonObject find(String list, String field, String value) {
        if (value == null) return null;
        for (JsonElement e : data.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), field).equalsIgnoreCase(value.trim())) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user with this WhatsApp number, written 08.., 628.. or +628.. . */
    private JsonObject userByPhone(String phone) {
        String wanted = normalPhone(phone);
        if (wanted.isEmpty()) return null;
        for (JsonElement e : data.getAsJsonArray("users")) {
            if (normalPhone(str(e.getAsJsonObject(), "no_wa")).equals(wanted)) return e.getAsJsonObject();
        }
        return null;
    }

    private static String normalPhone(String phone) {
        String digits = phone == null ? "" : phone.replaceAll("\\D", "");
        return digits.startsWith("0") ? "62" + digits.substring(1) : digits;
    }

    private JsonObject wifiBill(String productId, String customerNo) {
        for (JsonElement e : data.getAsJsonArray("wifi_pelanggan")) {
            JsonObject bill = e.getAsJsonObject();
            if (str(bill, "produk_id").equals(productId) && str(bill, "nomor_pelanggan").equals(customerNo)) return bill;
        }
        return null;
    }

    private JsonObject findTransaction(JsonObject user, String ref) {
        for (JsonObject trx : findTransactionsOf(user)) {
            if (str(trx, "ref_id").equals(ref)) return trx;
        }
        return null;
    }

    /** The user's history entries, newest first. */
    private List<JsonObject> findTransactionsOf(JsonObject user) {
        List<JsonObject> found = new ArrayList<>();
        JsonArray all = data.getAsJsonArray("transaksi");
        for (int i = all.size() - 1; i >= 0; i--) {
            if (str(all.get(i).getAsJsonObject(), "user_id").equals(str(user, "id"))) found.add(all.get(i).getAsJsonObject());
        }
        return found;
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

    private static String fullName(JsonObject user) {
        return (str(user, "nama_depan") + " " + str(user, "nama_belakang")).trim();
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A whole-rupiah amount. */
    private static long money(JsonObject o, String field) {
        return o.has(field) ? Math.round(o.get(field).getAsDouble()) : 0;
    }

    /** An amount as the app sends it ("15000", "15000.0", "15.000"); 0 when unreadable. */
    private static double parseAmount(String text) {
        try {
            return Double.parseDouble(text.matches("\\d{1,3}(\\.\\d{3})+") ? text.replace(".", "") : text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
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
