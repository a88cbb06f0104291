/* Stand-in for the app's API server: the in-memory store (tables of records), users, tokens, SMS codes, follows. */
package server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Predicate;

public class Store {
    private final Map<String, List<Rec>> tables = new LinkedHashMap<>();
    private final Map<String, String> sms = new HashMap<>();
    private final Random random = new Random();

    public synchronized List<Rec> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** Adds r to the table, giving it the next number under idKey when it has none. */
    public synchronized Rec add(String table, String idKey, Rec r) {
        if (r.s(idKey).isEmpty()) {
            int max = 0;
            for (Rec o : table(table)) max = Math.max(max, o.i(idKey));
            r.put(idKey, String.valueOf(max + 1));
        }
        table(table).add(r);
        return r;
    }

    public synchronized Rec find(String table, String key, String value) {
        for (Rec r : table(table)) if (r.is(key, value)) return r;
        return null;
    }

    public synchronized List<Rec> where(String table, Predicate<Rec> p) {
        List<Rec> out = new ArrayList<>();
        for (Rec r : table(table)) if (p.test(r)) out.add(r);
        return out;
    }

    public List<Rec> where(String table, String key, String value) {
        return where(table, r -> r.is(key, value));
    }

    public synchronized boolean remove(String table, Predicate<Rec> p) {
        return table(table).removeIf(p);
    }

    /** Records sorted by a numeric field, largest first. */
    public static List<Rec> byDesc(List<Rec> l, String key) {
        l.sort(Comparator.comparingDouble((Rec r) -> -r.d(key)));
        return l;
    }

    /** Records sorted by a numeric field, smallest first. */
    public static List<Rec> byAsc(List<Rec> l, String key) {
        l.sort(Comparator.comparingDouble((Rec r) -> r.d(key)));
        return l;
    }

    /** Page p (from 1) of size n. */
    public static <T> List<T> page(List<T> l, int p, int n) {
        int from = Math.max(0, (p - 1) * n);
        return from >= l.size() ? Collections.<T>emptyList() : new ArrayList<>(l.subList(from, Math.min(l.size(), from + n)));
    }

    /** A number as the app shows it: "12" or "12.5". */
    public static String num(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(Math.round(v * 100) / 100.0);
    }

    // users and tokens

    public Rec user(String uid) {
        return uid == null || uid.isEmpty() ? null : find("users", "user_id", uid);
    }

    public Rec userByPhone(String phone) {
        return phone.isEmpty() ? null : find("users", "phone", phone);
    }

    /** A new user with the defaults of a fresh account, plus the given fields. */
    public synchronized Rec newUser(Rec fields) {
        Rec u = add("users", "user_id", Rec.of("username", "", "img", "", "sex", "1", "grade", "1", "money", "0", "type", "1"));
        u.putAll(fields);
        String id = u.s("user_id");
        if (u.s("username").isEmpty()) u.put("username", "用户" + id);
        u.put("hx_username", "zb" + id);
        u.put("hx_password", Long.toHexString(random.nextLong()));
        u.put("alias", "zb" + id);
        return u;
    }

    /** Starts a session: a new token replaces the old one. */
    public synchronized String login(Rec u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        u.put("token", t);
        return t;
    }

    /** The user whose token this is, or null. */
    public synchronized Rec checkToken(String uid, String token) {
        Rec u = user(uid);
        return u != null && !token.isEmpty() && token.equals(u.s("token")) ? u : null;
    }

    public synchronized String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, code);
        return code;
    }

    /** The last code sent to phone and not used yet (tests read it). */
    public synchronized String smsCode(String phone) {
        return sms.get(phone);
    }

    /** True if code is the one sent to phone; it is used up then. */
    public synchronized boolean takeSms(String phone, String code) {
        if (code.isEmpty() || !code.equals(sms.get(phone))) return false;
        sms.remove(phone);
        return true;
    }

    // follows: uid follows user_id2

    public synchronized boolean follows(String uid, String other) {
        for (Rec f : table("follows")) if (f.is("uid", uid) && f.is("user_id2", other)) return true;
        return false;
    }

    public synchronized void follow(String uid, String other, boolean on) {
        remove("follows", f -> f.is("uid", uid) && f.is("user_id2", other));
        if (on) table("follows").add(Rec.of("uid", uid, "user_id2", other, "time", now()));
    }

    public static String now() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    // seed

    /** Loads tables from JSON {"table":[{...},...],...}; a value "now" becomes the current time. */
    public synchronized Store load(Reader json) {
        Map<String, List<Rec>> m = new Gson().fromJson(json, new TypeToken<Map<String, List<Rec>>>() {}.getType());
        for (Map.Entry<String, List<Rec>> e : m.entrySet()) {
            for (Rec r : e.getValue()) {
                for (Map.Entry<String, Object> f : r.entrySet()) if ("now".equals(f.getValue())) f.setValue(now());
                table(e.getKey()).add(r);
            }
        }
        return this;
    }

    /** A store with the seed: -Dserver.seed=FILE, else stubs/server/server/seed.json, else the class path. */
    public static Store seeded() {
        File f = new File(System.getProperty("server.seed", "stubs/server/server/seed.json"));
        try (InputStream in = f.exists() ? Files.newInputStream(f.toPath()) : Store.class.getResourceAsStream("seed.json")) {
            if (in == null) throw new IOException("seed.json not found");
            return new Store().load(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
