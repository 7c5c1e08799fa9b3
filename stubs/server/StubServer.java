// Stands in for the backend the client calls: its REST API under BaseURI and, on the same port, its WebSocket paths.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * In-process HTTP server on 127.0.0.1 answering the REST calls of MailService, StorageService and
 * UsersService from its own state. A request that names a user must carry that user's signatures
 * (checked through the runner's Keys); the headers decide 401, 406, 423, 440 and 498 as the client expects.
 */
public final class StubServer {
    /** The client's key formats, which the server needs to seal, name and check keys (set by the runner). */
    public interface Keys {
        /** Seals data for the holder of a serialized PublicUserKey (the envelopes of a single send). */
        byte[] seal(byte[] publicUserKey, byte[] data);

        /** The public key of a serialized PublicUserKey as a 498 answer carries it (the client compares its proposed key with it). */
        byte[] publicKey(byte[] publicUserKey);

        /** Whether the signature over data was made by the holder of a serialized PublicUserKey. */
        boolean verify(byte[] publicUserKey, byte[] data, byte[] signature);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final SecureRandom RANDOM = new SecureRandom();
    static final long CODE_LIFETIME = TimeUnit.MINUTES.toMillis(15);
    static final int MAX_CODE_FAILURES = 5;
    /** The host of the links it mails: the app's setting linksHostName (res/values/strings.xml), whose links open the app. */
    static final String LINK_HOST = "mitanex.example";
    /** Calls that act for a new or another address, not for the signing account: its device is not checked (Add Account works from a locked one). */
    private static final String[][] FOR_ANOTHER_ADDRESS = {
        {"POST", "/users"}, {"POST", "/users/verify"}, {"PUT", "/users"}, {"GET", "/users/approvers/secret"}, {"GET", "/users/approvers/info"}};

    final Store store = new Store();
    Keys keys;
    /** Device keys older than this are answered with 440 until the device updates them. */
    private long deviceKeyLifetimeMillis = TimeUnit.DAYS.toMillis(90);
    /** Devices whose client_version is below this one are answered with 406; none are until a run sets it. */
    private String lowestClientVersion;

    private final MailHandler mail = new MailHandler(this);
    private final StorageHandler storage = new StorageHandler(this);
    private final UsersHandler users = new UsersHandler(this);
    private final ApprovalsHandler approvals = new ApprovalsHandler(this);
    private final OrgsHandler orgs = new OrgsHandler(this);
    private final DriveHandler drive = new DriveHandler(this);
    final NotifyHandler notifications = new NotifyHandler(this);
    private HttpServer http;
    private ExecutorService executor;
    private SocketFront front;

    /** Listens on 127.0.0.1; port 0 takes a free port. The WebSocket paths share the port with REST. */
    public StubServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::exchange);
        executor = Executors.newCachedThreadPool();
        http.setExecutor(executor);
        http.start();
        front = new SocketFront(http.getAddress().getPort());
        front.handle("/collection_ws", drive);
        front.handle("/relay_ws", new RelayHandler(this, users));
        front.handle("/notify_ws", notifications);
        front.start(port);
        return this;
    }

    public int port() {
        return front.port();
    }

    public void stop() {
        front.stop();
        http.stop(0);
        executor.shutdownNow();
    }

    // region Runner side: what the product gets from e-mail or from an org's administrators

    public void keys(Keys keys) {
        this.keys = keys;
    }

    /** How long a device key serves before the device must update it (90 days unless a run shortens it). */
    public void deviceKeyLifetime(long millis) {
        synchronized (store) {
            deviceKeyLifetimeMillis = millis;
        }
    }

    /** The lowest client version the backend still serves (null: every one). */
    public void lowestClientVersion(String version) {
        synchronized (store) {
            lowestClientVersion = version;
        }
    }

    /** The code e-mailed for a pending registration (also logged), or null. */
    public String verificationCode(String email) {
        synchronized (store) {
            Store.Pending p = store.pending.get(Store.key(email));
            return p == null ? null : p.code;
        }
    }

    /** The recover link last mailed to a user (also logged), or null. */
    public String recoverLink(String email) {
        synchronized (store) {
            Store.User u = store.user(email);
            return u == null || u.recoverySecret == null ? null : "https://" + LINK_HOST + "/recover?user_id="
                    + URLEncoder.encode(u.id, StandardCharsets.UTF_8) + "&secret=" + u.recoverySecret;
        }
    }

    /** The data of the push the backend sends a user about the newest message in their inbox (type new_message, read_message or mark_unread). */
    public Map<String, String> pushData(String email, String type) {
        synchronized (store) {
            Store.User u = store.user(email);
            Store.Mail m = store.mail.get(u.mailCollectionID);
            Object inbox = m.mailboxes.stream().filter(b -> "inbox".equals(b.get("role"))).findFirst().get().get("mailbox_id");
            Map<String, Object> newest = null;
            int unread = 0;
            for (Map<String, Object> msg : m.messages) {
                if (!inbox.equals(msg.get("mailbox_id")) || (boolean) msg.get("is_deleted")) continue;
                if (!String.valueOf(msg.get("flags")).contains("\\Seen")) unread++;
                if (newest == null || (int) msg.get("uid") > (int) newest.get("uid")) newest = msg;
            }
            return Map.of("user_id", u.id, "unread_count", String.valueOf(unread), "message_id", (String) newest.get("id"),
                    "thread_id", (String) newest.get("thread_id"), "type", type);
        }
    }

    /** An org whose admin group holds the given Base64 PublicUserKey. */
    public void addOrg(String entityID, String displayName, String adminGroupKey) {
        synchronized (store) {
            Store.Org org = new Store.Org();
            org.id = entityID;
            org.displayName = displayName;
            org.adminGroupID = id();
            org.adminGroupKey = adminGroupKey;
            store.orgs.put(entityID, org);
        }
    }

    /** Provisions an e-mail into an org: registering it makes an org account. */
    public void addOrgMember(String entityID, String email, String displayName, boolean admin) {
        synchronized (store) {
            store.orgs.get(entityID).members.put(Store.key(email), new String[]{displayName, admin ? "admin" : "member"});
        }
    }

    public void setOrgValue(String entityID, String key, String value) {
        synchronized (store) {
            store.orgs.get(entityID).values.put(key, value);
        }
    }

    /** An org admin asks to take an existing account into the org; the user answers it as an approval. */
    public String requestSubsume(String entityID, String requesterID, String userID) {
        synchronized (store) {
            Store.Request r = new Store.Request();
            r.id = id();
            r.requester = requesterID;
            r.type = "subsume_account";
            r.entityID = entityID;
            r.collectionID = store.user(userID).mailCollectionID;
            r.data = GSON.toJsonTree(map("entity_id", entityID, "subsume_user_id", store.canon(userID))).getAsJsonObject();
            r.payload = GSON.toJson(map("user_id", requesterID, "type", r.type, "data", r.data, "timestamp", now(),
                    "expiration", iso(new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3))), "device_id", ""));
            r.expires = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(3);
            r.responses.put(store.canon(userID), "pending");
            store.requests.put(r.id, r);
            return r.id;
        }
    }

    /** Whether the user has a /notify_ws socket that passed its challenge. */
    public boolean listening(String userID) {
        return notifications.listening(userID);
    }

    /** Closes the user's /notify_ws sockets. */
    public void closeListeners(String userID) {
        notifications.close(userID);
    }

    /** Stores an event for the user (e.g. an org's request to set the approval group); its id. */
    public String addEvent(String userID, String payload) {
        synchronized (store) {
            return notifications.addEvent(userID, payload);
        }
    }

    // endregion

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        try {
            Call c = new Call(ex);
            synchronized (store) {
                reply = route(c);
            }
        } catch (Fail f) {
            status = f.status;
            reply = f.body;
        } catch (RuntimeException e) {
            status = 400;
            reply = map("error", String.valueOf(e));
        }
        byte[] out = GSON.toJson(reply == null ? map() : reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(status, out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object route(Call c) {
        if (!"v8".equals(c.header("Accept-Version")) || outdated(c.header("x-device-metadata"))) throw new Fail(406);
        authenticate(c);
        switch (c.seg(0) + "/" + c.seg(1)) {
            case "users/orgs": return orgs.handle(c);
            case "users/requests": case "users/approvals": case "users/approvers": return approvals.handle(c);
            case "users/events": return notifications.events(c);
        }
        switch (c.seg(0)) {
            case "mail": return mail.handle(c);
            case "storage": return storage.handle(c);
            case "users": return users.handle(c);
        }
        throw new Fail(404);
    }

    /** Whether a device's metadata names a client_version below the lowest one served, compared number by number. */
    private boolean outdated(String metadata) {
        if (lowestClientVersion == null || metadata == null) return false;
        String[] have = Call.str(JsonParser.parseString(metadata).getAsJsonObject(), "client_version").split("\\.");
        String[] need = lowestClientVersion.split("\\.");
        for (int i = 0; i < Math.max(have.length, need.length); i++) {
            int a = i < have.length ? Integer.parseInt(have[i]) : 0, b = i < need.length ? Integer.parseInt(need[i]) : 0;
            if (a != b) return a < b;
        }
        return false;
    }

    /**
     * The checks a request that names a user gets: the user key of the named version signs the device's or
     * the backup's signature of "path;method;body", or that text itself (ServiceFactory's three ways).
     */
    private void authenticate(Call c) {
        String userID = c.header("x-user-id");
        if (userID == null) return;
        Store.User u = store.user(userID);
        if (u == null) throw new Fail(401);
        String keyVersion = c.header("x-user-key-version"), deviceID = c.header("x-device-id");
        byte[] text = c.signedText(), deviceSignature = c.signature("x-device-signature"), backupSignature = c.signature("x-backup-signature");
        byte[] userSigned = backupSignature != null ? backupSignature : deviceSignature != null ? deviceSignature : text;
        if (!verify(keyVersion == null ? null : u.keys.get(Integer.parseInt(keyVersion)), userSigned, c.signature("x-user-signature"))) throw new Fail(401);
        if (backupSignature != null && (u.backupID == null || !u.backupID.equals(c.header("x-backup-id")) || !verify(u.backupKey, text, backupSignature))) {
            throw new Fail(401);
        }
        if (deviceSignature != null && deviceID == null) throw new Fail(401);
        if (deviceID != null && Arrays.stream(FOR_ANOTHER_ADDRESS).noneMatch(p -> c.at(p[0], p[1]))) {
            Store.Device d = u.devices.get(deviceID);
            if (d == null) throw new Fail(401);
            if (d.deleted || d.lockedBy != null) {
                throw new Fail(423, errors(map("deleted", d.deleted, "lock_by_user_id", d.lockedBy)));
            }
            if (!String.valueOf(d.keyVersion).equals(c.header("x-device-key-version"))) throw new Fail(401);
            if (!verify(d.publicKey, text, deviceSignature)) throw new Fail(401);
            if (System.currentTimeMillis() - d.keyTime > deviceKeyLifetimeMillis && !c.at("PUT", "/users/devices/keys/*")) {
                throw new Fail(440);
            }
        }
        if (Integer.parseInt(keyVersion) < u.keyVersion) {
            byte[] raw = keys == null ? null : keys.publicKey(unb64(u.keys.get(u.keyVersion)));
            throw new Fail(498, errors(map("expected_version", u.keyVersion, "expected_public_key", raw == null ? null : b64(raw))));
        }
    }

    // region Helpers shared by the handlers

    /** Whether the signature over data was made by the holder of the Base64 PublicUserKey (false without the runner's key operations). */
    boolean verify(String publicUserKey, byte[] data, byte[] signature) {
        return keys != null && publicUserKey != null && data != null && signature != null && keys.verify(unb64(publicUserKey), data, signature);
    }

    static Map<String, Object> errors(Map<String, Object> cause) {
        return map("errors", List.of(map("cause", cause)));
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static String id() {
        return UUID.randomUUID().toString();
    }

    static String code() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    static String iso(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        return f.format(date);
    }

    static String now() {
        return iso(new Date());
    }

    static String b64(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    static byte[] unb64(String s) {
        return Base64.getDecoder().decode(s);
    }

    static void log(String message) {
        System.err.println("[stub server] " + message);
    }

    /** An answer other than 200; the body is JSON (HTTPError parses the 423 and 498 ones). */
    static final class Fail extends RuntimeException {
        final int status;
        final Object body;

        Fail(int status) {
            this(status, map("status", status));
        }

        Fail(int status, Object body) {
            super(status + " " + body, null, false, false);
            this.status = status;
            this.body = body;
        }
    }

    /** One request: method, decoded path segments, query, JSON body and headers. */
    static final class Call {
        final String method;
        final String[] seg;
        final Map<String, String> query = new HashMap<>();
        final JsonObject body;
        private final String text;
        private final HttpExchange ex;

        Call(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod();
            seg = Arrays.stream(ex.getRequestURI().getRawPath().split("/")).filter(s -> !s.isEmpty())
                    .map(s -> URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8)).toArray(String[]::new);
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) {
                for (String pair : q.split("&")) {
                    String[] kv = pair.split("=", 2);
                    query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
                }
            }
            text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            body = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
        }

        String header(String name) {
            return ex.getRequestHeaders().getFirst(name);
        }

        /** What a request's signatures sign: path, method and body joined by ";". */
        byte[] signedText() {
            return (ex.getRequestURI().getPath() + ";" + method + ";" + text).getBytes(StandardCharsets.UTF_8);
        }

        /** A Base64 signature header, or null. */
        byte[] signature(String name) {
            String v = header(name);
            return v == null ? null : unb64(v);
        }

        String seg(int i) {
            return i < seg.length ? seg[i] : "";
        }

        /** True for this method and path; a "*" segment matches any one segment. */
        boolean at(String m, String pattern) {
            String[] p = pattern.substring(1).split("/");
            if (!method.equals(m) || p.length != seg.length) return false;
            for (int i = 0; i < p.length; i++) if (!p[i].equals("*") && !p[i].equals(seg[i])) return false;
            return true;
        }

        /** A query parameter the call can't do without (400 when absent). */
        String q(String name) {
            String v = query.get(name);
            if (v == null) throw new Fail(400, map("error", "missing " + name));
            return v;
        }

        /** A body string, or null. */
        String str(String name) {
            return str(body, name);
        }

        /** A body string the call can't do without (400 when absent). */
        String need(String name) {
            String v = str(name);
            if (v == null) throw new Fail(400, map("error", "missing " + name));
            return v;
        }

        static String str(JsonObject o, String name) {
            JsonElement e = o == null ? null : o.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
    }

    // endregion
}
