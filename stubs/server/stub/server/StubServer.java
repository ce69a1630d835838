/*
 * Stand-in of the app's backend (and of the map vendor's web geocoding) for tests, written from the
 * app's callers. This file: the HTTPS server on 127.0.0.1:443 (one per JVM), request decoding
 * (query, form-urlencoded, multipart, JSON), the reply envelope, sessions, and serving stored files.
 *
 * Sessions: login answers result.token and sets the cookie SESSION=<token>; a request is signed in
 * when it carries "Authorization: <token>" (a "Bearer " prefix is accepted) or that cookie.
 * Own-backend replies are always HTTP 200 with {"success","code","message"[,"result"]}; a signed-out
 * call gets {"success":false,"code":401,"message":"用户未登陆!!"}.
 */
package stub.server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    public static final String DEVELOPER_USER = "developer", DEVELOPER_PASSWORD = "dev123456";
    public static final String SUPPLIER_USER = "supplier", SUPPLIER_PASSWORD = "sup123456";
    public static final String DEALER_USER = "dealer", DEALER_PASSWORD = "dea123456";
    /** The text the app's login-expiry step matches. */
    public static final String LOGIN_EXPIRED = "用户未登陆!!";
    public static final String SESSION_COOKIE = "SESSION";
    public static final String HOST = System.getProperty("stub.host", "127.0.0.1");
    public static final int PORT = 443;

    private static final String JVM_MARK = "stub.server.running";
    private static HttpsServer server;
    private static ExecutorService executor;
    private static volatile Store store = new Store();

    private StubServer() {
    }

    /**
     * Starts the server once per JVM (later calls return at once) with the PKCS12 key store holding
     * the self-signed certificate of the app's hosts.
     */
    public static synchronized void start(String keyStorePath, char[] password) {
        if (server != null) {
            return;
        }
        if (System.getProperties().containsKey(JVM_MARK)) {
            // Started by another class loader of this JVM (e.g. another test sandbox); that one serves.
            System.err.println("stub.server: already running in this JVM (" + System.getProperty(JVM_MARK) + ")");
            return;
        }
        try {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStorePath)) {
                ks.load(in, password);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, password);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            HttpsServer s = HttpsServer.create(new InetSocketAddress(HOST, PORT), 64);
            s.setHttpsConfigurator(new HttpsConfigurator(ssl));
            executor = Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-server");
                t.setDaemon(true);
                return t;
            });
            s.setExecutor(executor);
            s.createContext("/", StubServer::handle);
            s.start();
            server = s;
            System.setProperty(JVM_MARK, "https://" + HOST + ":" + PORT);
        } catch (Exception e) {
            throw new IllegalStateException("stub.server: cannot start on " + HOST + ":" + PORT + ": " + e, e);
        }
    }

    /** The live state, for tests to read or seed (synchronize on it for compound changes). */
    public static Store store() {
        return store;
    }

    /** Throws away all state (sessions included) and seeds it again. */
    public static void reset() {
        store = new Store();
    }

    public static synchronized boolean isRunning() {
        return server != null;
    }

    // ---------------------------------------------------------------- request model

    /** A failure answered with the error envelope. */
    static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    static final class Part {
        String name, filename, contentType;
        byte[] data;

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    static final class Req {
        String method, path, contentType = "";
        Headers headers;
        byte[] body;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> form = new LinkedHashMap<>();
        final List<Part> parts = new ArrayList<>();
        final Map<String, List<String>> outHeaders = new LinkedHashMap<>();
        Object json;

        /** A parameter from the query, the form body or a text part of a multipart body. */
        String param(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            if (form.containsKey(name)) {
                return form.get(name);
            }
            for (Part p : parts) {
                if (name.equals(p.name) && p.filename == null) {
                    return p.text();
                }
            }
            return null;
        }

        Part filePart(String name) {
            for (Part p : parts) {
                if (name.equals(p.name) && p.filename != null) {
                    return p;
                }
            }
            return null;
        }

        @SuppressWarnings("unchecked")
        Map<String, Object> jsonObject() {
            if (!(json instanceof Map)) {
                throw new Fail(400, "请求体不是有效的JSON对象");
            }
            return (Map<String, Object>) json;
        }

        String header(String name) {
            return headers.getFirst(name);
        }

        String cookie(String name) {
            List<String> all = headers.get("Cookie");
            if (all == null) {
                return null;
            }
            for (String line : all) {
                for (String c : line.split(";")) {
                    int eq = c.indexOf('=');
                    if (eq > 0 && c.substring(0, eq).trim().equals(name)) {
                        return c.substring(eq + 1).trim();
                    }
                }
            }
            return null;
        }

        void addHeader(String name, String value) {
            outHeaders.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
        }
    }

    // ---------------------------------------------------------------- dispatch

    private static void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if (r.path.startsWith("/files/")) {
                serveFile(ex, r);
            } else if (r.path.startsWith("/v3/geocode/")) {
                Map<String, Object> body;
                synchronized (store) {
                    body = Geo.handle(store, r);
                }
                if (body == null) {
                    send(ex, r, 404, Json.obj("status", "0", "info", "INVALID_REQUEST", "infocode", "20003"));
                } else {
                    send(ex, r, 200, body);
                }
            } else {
                Map<String, Object> env;
                Store st = store;
                synchronized (st) {
                    env = dispatch(st, r);
                }
                int http = env.containsKey("http") ? (Integer) env.remove("http") : 200;
                send(ex, r, http, env);
            }
        } catch (Throwable t) {
            t.printStackTrace();
            byte[] b = Json.write(fail(500, "服务器内部错误")).getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            ex.sendResponseHeaders(500, b.length);
            ex.getResponseBody().write(b);
        } finally {
            ex.close();
        }
    }

    private static Map<String, Object> dispatch(Store st, Req r) {
        String path = r.path.startsWith("/") ? r.path.substring(1) : r.path;
        Routes routes = new Routes(st, r);
        String expected = Routes.methodOf(path);
        if (expected == null) {
            Map<String, Object> m = fail(404, "接口不存在: /" + path);
            m.put("http", 404);
            return m;
        }
        if (!expected.equals(r.method)) {
            Map<String, Object> m = fail(405, "请求方法不支持: " + r.method);
            m.put("http", 405);
            return m;
        }
        Store.User user = st.userByToken(token(r));
        if (user == null && !Routes.isPublic(path)) {
            return fail(401, LOGIN_EXPIRED);
        }
        try {
            Object result = routes.handle(path, user);
            return ok(result);
        } catch (Fail f) {
            return fail(f.code, f.getMessage());
        } catch (IllegalArgumentException e) {
            return fail(400, "参数错误: " + e.getMessage());
        }
    }

    static String token(Req r) {
        String auth = r.header("Authorization");
        if (auth != null && !auth.isBlank()) {
            auth = auth.trim();
            return auth.regionMatches(true, 0, "Bearer ", 0, 7) ? auth.substring(7).trim() : auth;
        }
        return r.cookie(SESSION_COOKIE);
    }

    static Map<String, Object> ok(Object result) {
        Map<String, Object> m = Json.obj("success", true, "code", 200, "message", "success");
        if (result != null) {
            m.put("result", result);
        }
        return m;
    }

    static Map<String, Object> fail(int code, String message) {
        return Json.obj("success", false, "code", code, "message", message == null ? "" : message);
    }

    private static void serveFile(HttpExchange ex, Req r) throws IOException {
        Store.StoredFile f;
        synchronized (store) {
            f = store.fileByUrl(r.path);
        }
        if (f == null || !("GET".equals(r.method) || "HEAD".equals(r.method))) {
            send(ex, r, 404, fail(404, "文件不存在"));
            return;
        }
        ex.getResponseHeaders().set("Content-Type", f.mime);
        ex.getResponseHeaders().set("Content-Disposition",
                "inline; filename*=UTF-8''" + java.net.URLEncoder.encode(f.name, StandardCharsets.UTF_8).replace("+", "%20"));
        if ("HEAD".equals(r.method)) {
            ex.sendResponseHeaders(200, -1);
            return;
        }
        ex.sendResponseHeaders(200, f.bytes.length == 0 ? -1 : f.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(f.bytes);
        }
    }

    private static void send(HttpExchange ex, Req r, int status, Map<String, Object> body) throws IOException {
        byte[] b = Json.write(body).getBytes(StandardCharsets.UTF_8);
        Headers h = ex.getResponseHeaders();
        h.set("Content-Type", "application/json;charset=UTF-8");
        for (Map.Entry<String, List<String>> e : r.outHeaders.entrySet()) {
            for (String v : e.getValue()) {
                h.add(e.getKey(), v);
            }
        }
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(b);
        }
    }

    // ---------------------------------------------------------------- decoding

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod().toUpperCase();
        r.path = ex.getRequestURI().getPath();
        r.headers = ex.getRequestHeaders();
        String ct = r.header("Content-Type");
        r.contentType = ct == null ? "" : ct;
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        decodePairs(ex.getRequestURI().getRawQuery(), r.query);
        String lower = r.contentType.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            decodePairs(new String(r.body, StandardCharsets.UTF_8), r.form);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(r);
        } else if (lower.contains("json") && r.body.length > 0) {
            try {
                r.json = Json.parse(new String(r.body, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                r.json = null; // reported by the route that needs it
            }
        }
        return r;
    }

    static void decodePairs(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** multipart/form-data: parts split on the boundary, each with Content-Disposition name/filename. */
    static void parseMultipart(Req r) {
        String boundary = null;
        for (String p : r.contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase().startsWith("boundary=")) {
                boundary = p.substring(9);
                if (boundary.length() > 1 && boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            throw new Fail(400, "multipart 缺少 boundary");
        }
        byte[] body = r.body;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int after = pos + delim.length;
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') {
                break; // closing delimiter
            }
            int headStart = skipLineEnd(body, after);
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (headEnd < 0) {
                throw new Fail(400, "multipart 格式错误");
            }
            int dataStart = headEnd + 4;
            byte[] next = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int dataEnd = indexOf(body, next, dataStart);
            if (dataEnd < 0) {
                throw new Fail(400, "multipart 未结束");
            }
            Part part = new Part();
            String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            for (String line : head.split("\r\n")) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String hn = line.substring(0, colon).trim().toLowerCase();
                String hv = line.substring(colon + 1).trim();
                if (hn.equals("content-disposition")) {
                    part.name = dispositionParam(hv, "name");
                    String fn = dispositionParam(hv, "filename");
                    if (fn != null) {
                        part.filename = URLDecoder.decode(fn, StandardCharsets.UTF_8);
                    }
                } else if (hn.equals("content-type")) {
                    part.contentType = hv;
                }
            }
            part.data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            r.parts.add(part);
            pos = dataEnd + 2;
        }
    }

    private static String dispositionParam(String header, String key) {
        for (String p : header.split(";")) {
            p = p.trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String v = p.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
                    v = v.substring(1, v.length() - 1);
                }
                return v;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] b, int i) {
        if (i < b.length && b[i] == '\r') {
            i++;
        }
        if (i < b.length && b[i] == '\n') {
            i++;
        }
        return i;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) {
                if (hay[i + j] != needle[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
