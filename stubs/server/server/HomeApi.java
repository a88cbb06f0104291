/* Stand-in for the app's API server: the home tab (live rooms and activities, banners, charts, follows, paid rooms). */
package server;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeApi {
    private HomeApi() {
    }

    /** Seconds back for the chart types 1 hour, 2 day, 3 week, 4 month; other types count all. */
    private static final long[] WINDOW = {0, 3600, 86400, 7 * 86400, 30 * 86400};

    /**
     * An activity (table activities, key a_id; type 1 preview, 2 live now, 3 replay, 4 video, 5 photos, 6 article)
     * as LiveBean reads it, with its anchor's name and avatar.
     */
    static Rec live(Store s, Rec a) {
        Rec v = a.copy().with("live_id", a.s("a_id"));
        Rec u = s.user(a.s("user_id"));
        if (u != null) v.with("username", u.s("username"), "header_img", u.s("img"), "grade", u.s("grade"), "hx_username", u.s("hx_username"));
        return v;
    }

    static List<Rec> lives(Store s, List<Rec> l) {
        List<Rec> out = new ArrayList<>();
        for (Rec a : l) out.add(live(s, a));
        return out;
    }

    /** The home lists: their lives (types 1-3) carry the share link that the room's own replies give, and id, the anchor's id as the login reply gives it. */
    private static List<Rec> rooms(Req r, List<Rec> l) {
        List<Rec> out = lives(r.store, l);
        for (Rec v : out) if (v.i("type") <= 3) v.with("url", r.base + "/live/" + v.s("a_id"), "id", v.s("user_id"));
        return out;
    }

    /** Nearest to the log/lag sent first. */
    private static void near(List<Rec> l, Req r) {
        double x = parse(r.s("log")), y = parse(r.s("lag"));
        l.sort(Comparator.comparingDouble((Rec a) -> Math.pow(a.d("log") - x, 2) + Math.pow(a.d("lag") - y, 2)));
    }

    private static double parse(String v) {
        try {
            return Double.parseDouble(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static boolean sameArea(String sent, String have) {
        return sent.isEmpty() || "全国".equals(sent) || (!have.isEmpty() && (sent.contains(have) || have.contains(sent)));
    }

    private static Rec liveOf(Req r) {
        Rec a = r.store.find("activities", "a_id", r.need("live_id"));
        if (a == null) throw Req.fail("直播不存在");
        return a;
    }

    /** Free rooms, the anchor's own and rooms paid for (table live_pays) may be watched. */
    private static boolean paid(Req r, Rec a) {
        String uid = r.uid();
        return a.d("price") <= 0 || a.is("user_id", uid)
                || !r.store.where("live_pays", p -> p.is("uid", uid) && p.is("live_id", a.s("a_id"))).isEmpty();
    }

    static void routes() {
        // type 1 followed anchors ({list, tuijian}), 2 all, 3 nearest; a_type 1..3 one kind, 4 videos/photos/articles; title: search (no uid: open, the search screen sends none)
        Server.on("/App/Index/activity_list", false, r -> {
            if (!r.s("uid").isEmpty()) r.user();
            String at = r.s("a_type"), title = r.s("title"), uid = r.uid();
            List<Rec> l = Store.byDesc(r.store.where("activities", a -> (at.isEmpty() || ("4".equals(at) ? a.i("type") >= 4 : a.is("type", at)))
                    && a.s("title").contains(title)), "count");
            if ("3".equals(r.s("type"))) near(l, r);
            if (!"1".equals(r.s("type"))) return rooms(r, r.page(l, 10));
            l.removeIf(a -> !r.store.follows(uid, a.s("user_id")));
            List<Rec> tuijian = new ArrayList<>();
            for (Rec u : r.store.where("users", "type", "2")) {
                if (!u.is("user_id", uid) && !r.store.follows(uid, u.s("user_id"))) tuijian.add(u.copy("user_id", "username", "img", "city").with("is_follow", "1"));
            }
            return Rec.of("list", rooms(r, r.page(l, 10)), "tuijian", tuijian);
        });
        // rooms live now; type 3 nearest first, 4 official anchors only; sex "" all, 1 male, 2 female; province
        Server.on("/App/Index/live_list", true, r -> {
            String sex = r.s("sex"), province = r.s("province"), type = r.s("type");
            List<Rec> l = Store.byDesc(r.store.where("activities", a -> {
                Rec u = r.store.user(a.s("user_id"));
                return a.is("type", "2") && u != null && (sex.isEmpty() || u.is("sex", sex)) && sameArea(province, u.s("province"))
                        && (!"4".equals(type) || u.is("official", "1"));
            }), "count");
            if ("3".equals(type)) near(l, r);
            return rooms(r, r.page(l, 10));
        });
        // type 1 (or none) the home tab's banners, 2 the market's, 3 the header of "maybe enjoy"
        Server.on("/App/Index/banner_list", false, r -> Store.byAsc(r.store.where("banners", "type", r.s("type").isEmpty() ? "1" : r.s("type")), "sort"));
        Server.on("/App/Index/check_anchor_state", true, r -> {
            String id = r.s("user_id").isEmpty() ? r.need("anchor_id") : r.s("user_id");
            if (r.store.user(id) == null) throw Req.fail("主播不存在");
            for (Rec a : r.store.where("activities", "user_id", id)) if (a.is("type", "2")) return live(r.store, a);
            throw Req.fail("主播已下播");
        });
        Server.on("/App/Index/recommend_list", true, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : r.page(Store.byDesc(r.store.where("activities", "type", "2"), "count"), 10)) out.add(live(r.store, a).with("watch_nums", a.s("count")));
            return out;
        });
        // anchors by gifts received (table gift_logs: uid, user_id, price, time); type 1 hour, 2 day, 3 week, 4 month, 5 all
        Server.on("/App/user/charts", false, r -> {
            int t = r.i("type", 5);
            long since = t >= 1 && t <= 4 ? System.currentTimeMillis() / 1000 - WINDOW[t] : 0;
            Map<String, Double> sum = new LinkedHashMap<>();
            for (Rec g : r.store.table("gift_logs")) if (g.d("time") >= since) sum.merge(g.s("user_id"), g.d("price"), Double::sum);
            List<Rec> out = new ArrayList<>();
            for (Map.Entry<String, Double> e : sum.entrySet()) {
                Rec u = r.store.user(e.getKey());
                if (u == null) continue;
                out.add(u.copy("user_id", "username", "img", "grade", "grade_img").with("count", Store.num(e.getValue()),
                        "is_follow", r.store.follows(r.uid(), e.getKey()) ? "2" : "1"));
            }
            return Store.page(Store.byDesc(out, "count"), 1, 50);
        });
        // type 1 follow, 2 stop following user_id2
        Server.on("/App/Index/follow", true, r -> {
            String uid = r.uid(), other = r.need("user_id2");
            if (r.store.user(other) == null) throw Req.fail("用户不存在");
            if (uid.equals(other)) throw Req.fail("不能关注自己");
            boolean on = !"2".equals(r.s("type"));
            r.store.follow(uid, other, on);
            return on ? "关注成功" : "取消关注成功";
        });
        Server.on("/App/index/check_pay", true, r -> {
            Rec a = liveOf(r);
            return Rec.of("pay_status", paid(r, a) ? "1" : "0", "price", a.s("price"), "live_id", a.s("a_id"));
        });
        Server.on("/App/index/check_see", true, r -> {
            Rec a = liveOf(r);
            return Rec.of("see_status", paid(r, a) ? "0" : "1", "price", a.s("price"), "live_id", a.s("a_id"));
        });
        // pays the room's price (times mins when sent) from the wallet to the anchor
        Server.on("/App/index/live_pay", true, r -> {
            Rec a = liveOf(r), u = r.user();
            if (!paid(r, a)) {
                double price = a.d("price") * Math.max(1, r.i("mins", 1));
                if (u.d("money") < price) throw Req.fail("余额不足");
                u.put("money", Store.num(u.d("money") - price));
                Rec anchor = r.store.user(a.s("user_id"));
                if (anchor != null) anchor.put("money", Store.num(anchor.d("money") + price));
                r.store.table("live_pays").add(Rec.of("uid", u.s("user_id"), "live_id", a.s("a_id"), "price", Store.num(price), "time", Store.now()));
            }
            return Rec.of("money", u.s("money"));
        });
    }
}
