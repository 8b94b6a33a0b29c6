// Stand-in for the app's backend server: a JDK HttpServer on localhost:8089 that answers the app's Retrofit
// calls (GET <path>?Request=<AES>&Keydata=<AES>) with {"status":"SUCCESS"|"FAILURE","body":"<AES text>"},
// doing the work on in-memory state seeded from stubs/backend-seed.json. Tests start it; src/main never refers to it.
package backend;

import com.lanbefen.crypto.AesCipher;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.Executors;

public final class BackendServer {
    public static final int PORT = 8089;
    public static final String PREFIX = "/service/";

    /** What a handler answers: the status and the plain text the server encrypts into "body". */
    public static final class Reply {
        public final String status, text;
        Reply(String status, String text) { this.status = status; this.text = text; }
    }

    /** request = decrypted Request JSON ("" when empty); user = the Keydata-authenticated user (null when Keydata is ""). */
    public interface Handler { Reply handle(String request, JSONObject user) throws Exception; }

    /** One message of the outbox, the stand-in for the SMS the server sends. */
    public static final class Sms {
        public final String mobile, text;
        Sms(String mobile, String text) { this.mobile = mobile; this.text = text; }
    }

    /** Path after /service/ → handler. Each area registers its endpoints from its own *Routes class here. */
    static final Map<String, Handler> ROUTES = new HashMap<>();
    static {
        ROUTES.put("LoginUser.asmx/SelectUser", BackendServer::selectUser);
        ROUTES.put("LoginUser.asmx/SelectUserWithOTP", BackendServer::selectUserWithOtp);
        ROUTES.put("ForgotPassword.asmx/ResetPassword", BackendServer::resetPassword);
        ROUTES.put("LoginUser.asmx/SelectBalance", authed((req, u) -> ok(new JSONArray().put(new JSONObject()
                .put("CurrentBalance", u.getDouble("CurrentBalance"))
                .put("DMRBalance", u.getDouble("DMRBalance"))).toString())));
        AccountRoutes.register(ROUTES);
        BalanceRoutes.register(ROUTES);
        MoneyTransferRoutes.register(ROUTES);
        RechargeRoutes.register(ROUTES);
        ReportRoutes.register(ROUTES);
        HomeRoutes.register(ROUTES);
    }

    private static boolean started;
    static JSONObject state;                    // the seed file, live: "users", later operators, plans, banks
    static String appVersion;
    static final Map<Integer, String> tokens = new HashMap<>();
    static final Map<Integer, String> otps = new HashMap<>();
    static final List<Sms> outbox = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();

    private BackendServer() {}

    // ---- static API for tests ----

    /** Starts the server once per class copy; if the port is already bound (another sandbox's copy), leaves that one serving. */
    public static synchronized void start() {
        if (started) return;
        if (state == null) reset();
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
            server.createContext("/", BackendServer::serve);
            server.setExecutor(Executors.newFixedThreadPool(4, r -> {
                Thread t = new Thread(r, "backend-server");
                t.setDaemon(true);
                return t;
            }));
            server.start();
        } catch (BindException alreadyServing) {
            // another copy of this class serves on the port
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        started = true;
    }

    /** Reloads the seed and clears tokens, OTPs and the outbox. */
    public static synchronized void reset() {
        try {
            state = new JSONObject(new String(Files.readAllBytes(seedFile().toPath()), StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("cannot read stubs/backend-seed.json", e);
        }
        appVersion = state.optString("appVersion", "1.0");
        tokens.clear();
        otps.clear();
        outbox.clear();
    }

    public static synchronized void setAppVersion(String version) { appVersion = version; }

    /** Text of the last message sent to this mobile number, or null. */
    public static synchronized String lastMessageTo(String mobile) {
        for (int i = outbox.size() - 1; i >= 0; i--) if (outbox.get(i).mobile.equals(mobile)) return outbox.get(i).text;
        return null;
    }

    // ---- endpoints ----

    static Reply selectUser(String request, JSONObject none) throws Exception {
        JSONObject r = json(request);
        String version = r.optString("AndroidVersion", "");
        if (!version.isEmpty() && compareVersions(version, appVersion) < 0) return fail("Please update android version");
        JSONObject u = checkPassword(r);
        if (u == null) return fail("Invalid User");
        if (u.optBoolean("OTP")) {
            String otp = String.format("%06d", random.nextInt(1_000_000));
            otps.put(u.getInt("UserID"), otp);
            sms(u.getString("MobileNumber"), "Your login OTP is " + otp);
            return ok("OTP sent on your contact number");
        }
        return ok(logIn(u));
    }

    static Reply selectUserWithOtp(String request, JSONObject none) throws Exception {
        JSONObject r = json(request);
        JSONObject u = checkPassword(r);
        if (u == null) return fail("Invalid User");
        String otp = otps.get(u.getInt("UserID"));
        if (otp == null || !otp.equals(r.optString("OTP", "").trim())) return fail("Invalid OTP");
        otps.remove(u.getInt("UserID"));
        return ok(logIn(u));
    }

    static Reply resetPassword(String request, JSONObject none) throws Exception {
        String mobile = json(request).optString("MobileNo", "").trim();
        JSONObject u = find("MobileNumber", mobile);
        if (mobile.isEmpty() || u == null) return fail("Mobile number is not registered");
        String password = randomText(8);
        u.put("Password", password);
        sms(mobile, "Your new password is " + password);
        return ok("New password sent on your registered mobile number");
    }

    // ---- helpers for handlers ----

    public static Reply ok(String text) { return new Reply("SUCCESS", text); }

    public static Reply fail(String text) { return new Reply("FAILURE", text); }

    /** Wraps a handler that needs a logged-in user: without Keydata it gets FAILURE "Invalid token". */
    static Handler authed(Handler h) { return (req, u) -> u == null ? fail("Invalid token") : h.handle(req, u); }

    static JSONObject json(String s) throws Exception { return s == null || s.trim().isEmpty() ? new JSONObject() : new JSONObject(s); }

    static JSONArray users() { return state.optJSONArray("users"); }

    /**
     * A list of records in the live state, created empty when the seed has none. The areas share two:
     * "recharges" {TransactionID, UserID, ServiceID, OperatorCode, OperatorName, ConsumerNumber, Amount, Status,
     * Date, OpeningBalance, ClosingBalance} and "transfers" {TransactionID, FromUserID, ToUserID, Amount,
     * BalanceType "RCH"|"DMT", Type, Remark, Date, FromOpening, FromClosing, ToOpening, ToClosing}.
     */
    static JSONArray records(String key) throws Exception {
        if (!state.has(key)) state.put(key, new JSONArray());
        return state.getJSONArray(key);
    }

    /** One more than the largest field value among the records of key (1 when there are none). */
    static int nextId(String key, String field) throws Exception {
        int max = 0;
        for (int i = 0; i < records(key).length(); i++) max = Math.max(max, records(key).getJSONObject(i).getInt(field));
        return max + 1;
    }

    static final String DATE_TIME = "dd/MM/yyyy HH:mm:ss";

    /** Now as records store it. */
    static String now() { return new SimpleDateFormat(DATE_TIME, Locale.ENGLISH).format(new Date()); }

    /** Whether a record's date ("dd/MM/yyyy..." ) lies from..to, both "dd/MM/yyyy" and inclusive; an empty bound is open. */
    static boolean inRange(String date, String from, String to) throws ParseException {
        SimpleDateFormat day = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date d = day.parse(date.substring(0, 10));
        return (from == null || from.isEmpty() || !d.before(day.parse(from)))
                && (to == null || to.isEmpty() || !d.after(day.parse(to)));
    }

    /** The first user whose field key equals value (ignoring case), or null. */
    static JSONObject find(String key, String value) {
        for (int i = 0; i < users().length(); i++) {
            JSONObject u = users().optJSONObject(i);
            if (u.optString(key).equalsIgnoreCase(value)) return u;
        }
        return null;
    }

    static JSONObject userById(int id) { return find("UserID", String.valueOf(id)); }

    static JSONObject userByName(String name) { return find("UserName", name); }

    /** The user named by UserName if Password matches, else null. */
    static JSONObject checkPassword(JSONObject r) {
        JSONObject u = userByName(r.optString("UserName", "").trim());
        return u != null && u.optString("Password").equals(r.optString("Password", null)) ? u : null;
    }

    /** Issues a fresh token and returns the login reply: a one-element array of the user's profile. */
    static String logIn(JSONObject u) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.getInt("UserID"), token);
        JSONObject parent = userById(u.optInt("ParentID"));
        return new JSONArray().put(new JSONObject()
                .put("UserName", u.getString("UserName"))
                .put("UserID", u.getInt("UserID"))
                .put("ParentID", u.optInt("ParentID"))
                .put("MobileNumber", u.getString("MobileNumber"))
                .put("EmailID", u.optString("EmailID"))
                .put("CurrentBalance", u.getDouble("CurrentBalance"))
                .put("Outstanding", u.getDouble("Outstanding"))
                .put("DMRBalance", u.getDouble("DMRBalance"))
                .put("UserType", u.getString("UserType"))
                .put("ParentName", parent == null || u.optInt("ParentID") == 0 ? "" : parent.getString("UserName"))
                .put("Token", token)).toString();
    }

    static void sms(String mobile, String text) { outbox.add(new Sms(mobile, text)); }

    static String randomText(int n) {
        String chars = "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghjkmnpqrstuvwxyz23456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(chars.charAt(random.nextInt(chars.length())));
        return b.toString();
    }

    /** Compares dotted version numbers ("1.10" > "1.9"); missing parts count as 0. */
    static int compareVersions(String a, String b) {
        String[] x = a.trim().split("\\."), y = b.trim().split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(number(x, i), number(y, i));
            if (c != 0) return c;
        }
        return 0;
    }

    private static long number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D", "") : "";
        return digits.isEmpty() ? 0 : Long.parseLong(digits);
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            Handler h = ROUTES.get(path.startsWith(PREFIX) ? path.substring(PREFIX.length()) : path);
            if (h == null) {
                send(ex, 404, "text/plain", "Not found: " + path);
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            Reply reply;
            synchronized (BackendServer.class) {
                reply = dispatch(h, q.getOrDefault("Request", ""), q.getOrDefault("Keydata", ""));
            }
            JSONObject envelope = new JSONObject().put("status", reply.status)
                    .put("body", new AesCipher().encrypt(reply.text == null ? "" : reply.text));
            send(ex, 200, "application/json; charset=utf-8", envelope.toString());
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        } finally {
            ex.close();
        }
    }

    private static Reply dispatch(Handler h, String request, String keydata) throws Exception {
        AesCipher aes = new AesCipher();
        String plain;
        try {
            plain = request.isEmpty() ? "" : aes.decrypt(request);
        } catch (Exception e) {
            return fail("Invalid request");
        }
        JSONObject user = null;
        if (!keydata.isEmpty()) {
            try {
                JSONObject k = new JSONObject(aes.decrypt(keydata));
                int id = k.optInt("UserID", -1);
                String token = tokens.get(id);
                if (token != null && token.equals(k.optString("Token", null))) user = userById(id);
            } catch (Exception ignored) {
                // undecryptable Keydata: no user
            }
            if (user == null) return fail("Invalid token");
        }
        return h.handle(plain, user);
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static File seedFile() {
        for (File d = new File(System.getProperty("user.dir")).getAbsoluteFile(); d != null; d = d.getParentFile()) {
            File f = new File(d, "stubs/backend-seed.json");
            if (f.isFile()) return f;
        }
        return new File("stubs/backend-seed.json");
    }
}
