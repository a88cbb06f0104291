/* Stand-in for the app's API server: HTTP on 127.0.0.1, form or query parameters in, {"status","data"} JSON out. */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public class Server {
    public interface Handler {
        /** The reply's data; throw Req.fail / Req.pending for the other replies. */
        Object handle(Req r);
    }

    private static class Route {
        final boolean auth;
        final Handler h;

        Route(boolean auth, Handler h) {
            this.auth = auth;
            this.h = h;
        }
    }

    private static final Map<String, Route> ROUTES = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    static {
        LoginApi.routes();
        HomeApi.routes();
        MarketApi.routes();
        UserApi.routes();
        LiveApi.routes();
        TrendsApi.routes();
        WalletApi.routes();
        GoodsApi.routes();
        ShopApi.routes();
        CartApi.routes();
        OrderApi.routes();
        AddressApi.routes();
    }

    /**
     * Registers path (any case, doubled slashes allowed); auth: the call must carry a valid uid and token.
     * An open call's token is checked only when it names a user: a blank uid is a guest.
     */
    public static void on(String path, boolean auth, Handler h) {
        ROUTES.put(norm(path), new Route(auth, h));
    }

    static String norm(String path) {
        String p = ("/" + path).replaceAll("/+", "/").toLowerCase(Locale.ROOT);
        return p.length() > 1 && p.endsWith("/") ? p.substring(0, p.length() - 1) : p;
    }

    private final HttpServer http;
    private final Store store;

    /** Starts on 127.0.0.1:port (0: a free port), with the seed data or empty. */
    public static Server start(int port, boolean seed) {
        return new Server(seed ? Store.seeded() : new Store(), port);
    }

    public Server(Store store, int port) {
        this.store = store;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        http.createContext("/", this::serve);
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for Host.hostUrl. */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public Store store() {
        return store;
    }

    public void stop() {
        http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        String path = ex.getRequestURI().getRawPath();
        int amp = path.indexOf('&');
        if (amp >= 0) {
            parse(path.substring(amp + 1), p);
            path = path.substring(0, amp);
        }
        parse(ex.getRequestURI().getRawQuery(), p);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = read(ex.getRequestBody());
        Map<String, Req.Upload> files = new LinkedHashMap<>();
        if (type != null && type.startsWith("multipart/form-data")) Req.multipart(body, type, p, files);
        else if (type == null || type.contains("urlencoded")) parse(new String(body, StandardCharsets.UTF_8), p);
        String key = norm(URLDecoder.decode(path, "UTF-8"));
        Route route = ROUTES.get(key);
        if (route == null && key.startsWith("/files/")) route = ROUTES.get("/files");
        if (route == null && p.containsKey("c") && p.containsKey("a")) route = ROUTES.get(norm("/app/" + p.get("c") + "/" + p.get("a")));
        int code = 200;
        Map<String, Object> out = new LinkedHashMap<>();
        byte[] b;
        Req.Raw raw = null;
        synchronized (store) {
            try {
                if (route == null) {
                    code = 404;
                    throw Req.fail("no such endpoint: " + key);
                }
                Req r = new Req(store, key, p);
                r.files = files;
                r.base = "http://" + ex.getRequestHeaders().getFirst("Host");
                if (route.auth || (p.containsKey("token") && !r.s("uid").isEmpty())) {
                    r.user = store.checkToken(r.s("uid"), r.s("token"));
                    if (r.user == null) throw Req.pending("token failed");
                }
                Object data = route.h.handle(r);
                if (data instanceof Req.Raw) code = (raw = (Req.Raw) data).code;
                out.put("status", "ok");
                out.put("data", data == null ? "" : data);
            } catch (Req.Fail f) {
                out.put("status", f.status);
                out.put("data", f.getMessage());
            } catch (RuntimeException e) {
                code = 500;
                out.put("status", "error");
                out.put("data", String.valueOf(e));
            }
            b = raw != null ? raw.bytes : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", raw != null ? raw.type : "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static void parse(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? kv : kv.substring(0, eq), "UTF-8");
            into.put(k, eq < 0 ? "" : URLDecoder.decode(kv.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) b.write(buf, 0, n);
        return b.toByteArray();
    }
}
