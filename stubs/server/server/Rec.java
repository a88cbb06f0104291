/* Stand-in for the app's API server: one stored record (a row), field name -> value. */
package server;

import java.util.LinkedHashMap;
import java.util.Map;

public class Rec extends LinkedHashMap<String, Object> {
    public static Rec of(Object... kv) {
        return new Rec().with(kv);
    }

    public Rec with(Object... kv) {
        for (int i = 0; i + 1 < kv.length; i += 2) put((String) kv[i], kv[i + 1]);
        return this;
    }

    /** A copy, or with keys given only those keys. */
    public Rec copy(String... keys) {
        Rec r = new Rec();
        if (keys.length == 0) r.putAll(this);
        for (String k : keys) if (containsKey(k)) r.put(k, get(k));
        return r;
    }

    public String s(String k) {
        Object v = get(k);
        return v == null ? "" : String.valueOf(v);
    }

    public double d(String k) {
        try {
            return Double.parseDouble(s(k));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public int i(String k) {
        return (int) d(k);
    }

    public boolean is(String k, String v) {
        return s(k).equals(v);
    }

    static Rec from(Map<?, ?> m) {
        Rec r = new Rec();
        for (Map.Entry<?, ?> e : m.entrySet()) r.put(String.valueOf(e.getKey()), e.getValue());
        return r;
    }
}
