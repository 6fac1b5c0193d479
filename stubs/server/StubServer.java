/*
 * Stand-in for the app's backend (BlockChainApi.Host), which can't be had. A small in-process HTTP
 * server on a free loopback port: it answers the form POSTs the app sends through Retrofit
 * (paths like "KKBitCoin/LogOns", looked up by their last segment) with the JSON envelopes the app
 * reads, computed from what it stores in memory (Store), and takes the Aliyun OSS uploads
 * (PUT /BUCKET/KEY) and serves them back (GET /BUCKET/KEY).
 */
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class StubServer {

    /** One endpoint: the request's form (and query) fields in, the answer (an envelope) out. */
    public interface Handler {
        Object handle(Map<String, String> form);
    }

    public final Store store = new Store();
    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final Gson gson = new Gson();
    private HttpServer http;

    /** Starts a server on 127.0.0.1 and a free port, with every endpoint installed. */
    public static StubServer start() throws IOException {
        StubServer s = new StubServer();
        Accounts.install(s);
        Users.install(s);
        Articles.install(s);
        Teams.install(s);
        Games.install(s);
        Tasks.install(s);
        s.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    /** The base URL to put in the system property api.host, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    private final Map<Class<?>, Object> parts = new HashMap<>();

    /** Keeps a domain part (its own data, e.g. Articles) for the other parts to read through part(). */
    void add(Object part) {
        parts.put(part.getClass(), part);
    }

    public <T> T part(Class<T> type) {
        return type.cast(parts.get(type));
    }

    /** Registers the handler of the endpoint whose path ends in name, e.g. "LogOns". */
    public void on(String name, Handler handler) {
        handlers.put(name, handler);
    }

    /** An endpoint for logged-in callers only: the caller (the form's UserId + UserKey login) and the form in. */
    public interface CallerHandler {
        Object handle(Store.User caller, Map<String, String> form);
    }

    /** Registers an endpoint for logged-in callers only; any other call is answered loggedOut(). */
    public void onLoggedIn(String name, CallerHandler handler) {
        on(name, f -> {
            Store.User u = store.caller(f);
            return u == null ? loggedOut() : handler.handle(u, f);
        });
    }

    /** The last SMS code sent to the phone (there is no real SMS), or null. */
    public String smsCodeFor(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Bytes uploaded with PUT under this path ("/BUCKET/KEY"), or null. */
    public byte[] upload(String path) {
        synchronized (store) {
            return uploads.get(path);
        }
    }

    // ---- envelopes (BaseEntity, BaseEntityString, BaseEntityDouble, SmsCodeBean) ----

    /**
     * IsSuccess true, State 0; objData a list (BaseEntity), a String or a double. Build answers from
     * ArrayList and LinkedHashMap: this Gson (2.8.5) cannot write the JDK's private list classes
     * (Collections.emptyList, List.of) on Java 17.
     */
    public static Map<String, Object> ok(Object objData) {
        Map<String, Object> e = envelope(true, 0, "操作成功");
        e.put("ObjData", objData);
        return e;
    }

    /** IsSuccess true with a list of the given beans. */
    public static Map<String, Object> list(Object... beans) {
        return ok(new ArrayList<>(Arrays.asList(beans)));
    }

    public static Map<String, Object> fail(int state, String msg) {
        Map<String, Object> e = envelope(false, state, msg);
        e.put("ObjData", new ArrayList<>());
        return e;
    }

    /** The answer to a UserId/UserKey pair that is not the user's current login. */
    public static Map<String, Object> loggedOut() {
        return fail(1, "您的账号已在其他设备登录");
    }

    private static Map<String, Object> envelope(boolean success, int state, String msg) {
        Map<String, Object> e = new LinkedHashMap<>();
        e.put("IsSuccess", success);
        e.put("State", state);
        e.put("Msg", msg);
        return e;
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            byte[] body = readAll(ex.getRequestBody());
            if (method.equals("PUT")) {
                synchronized (store) {
                    uploads.put(path, body);
                }
                send(ex, 200, "application/octet-stream", new byte[0]);
                return;
            }
            byte[] file = method.equals("GET") ? upload(path) : null;
            if (file != null) {
                send(ex, 200, contentType(path), file);
                return;
            }
            Handler handler = handlers.get(path.substring(path.lastIndexOf('/') + 1));
            if (handler == null) {
                System.err.println("StubServer: no endpoint " + method + " " + path);
                send(ex, 404, "text/plain", "no such endpoint".getBytes(StandardCharsets.UTF_8));
                return;
            }
            Map<String, String> form = new HashMap<>();
            parseForm(ex.getRequestURI().getRawQuery(), form);
            parseForm(new String(body, StandardCharsets.UTF_8), form);
            Object answer;
            synchronized (store) {
                answer = handler.handle(form);
            }
            if (answer instanceof byte[]) { // a page or file a handler serves (an H5 page, an APK)
                send(ex, 200, contentType(path), (byte[]) answer);
                return;
            }
            send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void parseForm(String raw, Map<String, String> form) throws IOException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".html")) return "text/html; charset=utf-8";
        if (p.endsWith(".apk")) return "application/vnd.android.package-archive";
        return "application/octet-stream";
    }

    private static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(body);
            }
        }
    }
}
