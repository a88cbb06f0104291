/* Stand-in for the app's API server: one request (its parameters, the checked user) as a handler sees it. */
package server;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Req {
    /** Thrown by a handler to answer {"status":status,"data":message}. */
    public static class Fail extends RuntimeException {
        final String status;

        Fail(String status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** One file of a multipart/form-data request. */
    public static class Upload {
        public final String filename, type;
        public final byte[] bytes;

        Upload(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    /** A reply sent as it is (not wrapped in status/data). */
    public static class Raw {
        final int code;
        final String type;
        final byte[] bytes;

        public Raw(int code, String type, byte[] bytes) {
            this.code = code;
            this.type = type;
            this.bytes = bytes;
        }
    }

    public final Store store;
    public final String path;
    public final Map<String, String> params;
    /** The user whose uid and token the request carried; null on calls without a token. */
    Rec user;
    /** The files of a multipart request, by field name. */
    Map<String, Upload> files = Collections.emptyMap();
    /** This server's address as the caller reached it, e.g. http://127.0.0.1:8080. */
    String base = "";

    Req(Store store, String path, Map<String, String> params) {
        this.store = store;
        this.path = path;
        this.params = params;
    }

    /** Reads a multipart/form-data body: text fields into params, file fields into files. */
    static void multipart(byte[] body, String type, Map<String, String> params, Map<String, Upload> files) {
        int bi = type.indexOf("boundary=");
        if (bi < 0) return;
        byte[] sep = ("--" + type.substring(bi + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, sep, 0);
        while (at >= 0) {
            int start = at + sep.length + 2, next = indexOf(body, sep, start);
            if (next < 0 || start >= body.length) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] value = Arrays.copyOfRange(body, headEnd + 4, Math.max(headEnd + 4, next - 2));
            String name = attr(head, "name"), file = attr(head, "filename"), ct = "application/octet-stream";
            for (String line : head.split("\r\n")) if (line.toLowerCase().startsWith("content-type:")) ct = line.substring(13).trim();
            if (name != null && file != null) files.put(name, new Upload(file, ct, value));
            else if (name != null) params.put(name, new String(value, StandardCharsets.UTF_8));
            at = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 4;
        return head.substring(from, head.indexOf('"', from));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    public static Fail fail(String msg) {
        return new Fail("error", msg);
    }

    public static Fail pending(String msg) {
        return new Fail("pending", msg);
    }

    public String s(String k) {
        String v = params.get(k);
        return v == null ? "" : v.trim();
    }

    /** A required parameter: an error reply when it is missing. */
    public String need(String k) {
        String v = s(k);
        if (v.isEmpty()) throw fail("缺少参数 " + k);
        return v;
    }

    public int i(String k, int def) {
        try {
            return Integer.parseInt(s(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The signed-in user (routes registered with auth always have one). */
    public Rec user() {
        if (user == null) throw pending("token failed");
        return user;
    }

    /** The caller's uid: the signed-in user's, else the uid sent (calls that send no token). */
    public String uid() {
        return user != null ? user.s("user_id") : s("uid");
    }

    /** The page asked for (page or p, from 1) of l, pagesize (or def) per page. */
    public <T> List<T> page(List<T> l, int def) {
        int p = Math.max(1, i(params.containsKey("page") ? "page" : "p", 1));
        int n = i("pagesize", def);
        return Store.page(l, p, n > 0 ? n : def);
    }
}
