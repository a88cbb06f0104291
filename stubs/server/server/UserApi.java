/* Stand-in for the app's API server: /App/User/* (profiles, follows, shop follows, blacklist, reminders, phone, albums, messages). */
package server;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Predicate;

/*
 * Tables: users (also autograph, birth_day, province, city, get_money earnings, seller_money, is_remind, is_authen);
 * follows (uid, user_id2, is_remind); shop_follows (uid, merchants_id, time); shields (shield_id, uid, user_id2, intime);
 * user_imgs (user_imgs_id, user_id, imgs, time); reports (uid, user_id | a_id, why, time); messages (message_id, uid
 * "0" for all, title, content, intime); about (mobile, email, wechat, qq, imgs, clause).
 */
final class UserApi {
    private UserApi() {
    }

    /** "2" for yes, "1" for no, as the app's flags read. */
    static String yes(boolean b) {
        return b ? "2" : "1";
    }

    static String date(String secs) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(Long.parseLong(secs) * 1000));
        } catch (NumberFormatException e) {
            return secs;
        }
    }

    static <T> List<Rec> map(List<T> l, Function<T, Rec> f) {
        List<Rec> out = new ArrayList<>();
        for (T t : l) out.add(f.apply(t));
        return out;
    }

    static double sum(List<Rec> l, String key) {
        double d = 0;
        for (Rec x : l) d += x.d(key);
        return d;
    }

    static int count(Store s, String table, Predicate<Rec> p) {
        return s.where(table, p).size();
    }

    /** The given fields of r, "" for those it lacks. */
    static Rec pick(Rec r, String... keys) {
        Rec out = new Rec();
        for (String k : keys) out.put(k, r.s(k));
        return out;
    }

    /** The user named by the parameter key, or an error reply. */
    static Rec userOf(Req r, String key) {
        Rec u = r.store.user(r.need(key));
        if (u == null) throw Req.fail("用户不存在");
        return u;
    }

    static String fans(Store s, String uid) {
        return String.valueOf(count(s, "follows", f -> f.is("user_id2", uid)));
    }

    static String follows(Store s, String uid) {
        return String.valueOf(count(s, "follows", f -> f.is("uid", uid)));
    }

    /** A user as the list items read it (AttentionBean, FansBean, HeadImageBean.ListBean); is_follow as seen by viewer. */
    static Rec brief(Store s, Rec u, String viewer) {
        String id = u.s("user_id");
        return pick(u, "user_id", "username", "img", "sex", "grade", "grade_img", "autograph", "province", "city", "type", "hx_username")
                .with("id", id, "user_id2", id, "name", u.s("username"), "fans_count", fans(s, id), "follow_count", follows(s, id),
                        "is_follow", yes(s.follows(viewer, id)), "money", Store.num(u.d("money")), "get_money", Store.num(u.d("get_money")),
                        "give_count", Store.num(sum(s.where("gift_logs", "uid", id), "price")));
    }

    /** A user's home as UserCenterBean reads it. */
    static Rec center(Store s, Rec u, String viewer) {
        String id = u.s("user_id");
        Rec live = null;
        for (Rec a : s.where("activities", "user_id", id)) if (a.is("type", "2")) live = HomeApi.live(s, a);
        if (live != null) live.with("is_follow", yes(s.follows(viewer, id)), "money", u.s("money"), "get_money", Store.num(u.d("get_money")),
                "sex", u.s("sex"), "province", u.s("province"), "city", u.s("city"), "id", id, "img", u.s("img"));
        return brief(s, u, viewer).with("header_img", u.s("img"), "signature", u.s("autograph"), "birth_day", u.s("birth_day"),
                "phone", u.s("phone"), "area", u.s("area"), "address", u.s("province") + u.s("city"), "follow", follows(s, id), "follow_to", fans(s, id),
                "is_live", yes(live != null), "live", live, "is_authen", u.s("is_authen"), "apply_state", ShopApi.applyState(s, id),
                "live_count", String.valueOf(count(s, "activities", a -> a.is("user_id", id) && a.is("type", "3"))),
                "imgs_count", String.valueOf(count(s, "user_imgs", i -> i.is("user_id", id))),
                "company", u.s("company"), "duty", u.s("duty"), "wx_openid", u.s("openid1"), "qq_openid", u.s("openid2"));
    }

    /** Followers (type 1) or followed users (type 2) of uid, as seen by viewer. */
    private static List<Rec> followList(Req r, String uid, String viewer) {
        boolean fans = "1".equals(r.s("type"));
        List<Rec> out = new ArrayList<>();
        for (Rec f : Store.byDesc(r.store.where("follows", f -> f.is(fans ? "user_id2" : "uid", uid)), "time")) {
            Rec u = r.store.user(f.s(fans ? "uid" : "user_id2"));
            if (u != null) out.add(brief(r.store, u, viewer));
        }
        return r.page(out, 10);
    }

    /** Albums grouped by day (ImgsBean), ten days a page. */
    private static Rec albums(Req r, String uid) {
        Map<String, List<Rec>> days = new LinkedHashMap<>();
        List<Rec> all = Store.byDesc(r.store.where("user_imgs", "user_id", uid), "time");
        for (Rec i : all) days.computeIfAbsent(date(i.s("time")).split(" ")[0], k -> new ArrayList<>()).add(i.copy("imgs", "user_imgs_id"));
        List<Rec> list = new ArrayList<>();
        for (Map.Entry<String, List<Rec>> e : days.entrySet()) list.add(Rec.of("time", e.getKey(), "list", e.getValue()));
        return Rec.of("count", String.valueOf(all.size()), "list", r.page(list, 10));
    }

    /** The user's lives kept for playback (type 3), as RecordBean reads them. */
    static List<Rec> records(Req r, String uid) {
        return map(r.page(Store.byDesc(r.store.where("activities", a -> a.is("user_id", uid) && a.is("type", "3")), "a_id"), 10), a ->
                a.copy("a_id", "title", "room_id", "user_id", "play_address").with("url", a.s("play_address"), "live_store_id", a.s("a_id"), "live_id", a.s("a_id"),
                        "play_img", a.s("img"), "play_number", a.s("count"), "watch_nums", a.s("count"), "date", date(a.s("end_time")),
                        "intime", date(a.s("start_time")), "lebel", a.s("detail")));
    }

    private static Rec shop(Req r, String id) {
        Rec s = r.store.find("shops", "merchants_id", id);
        if (s == null) throw Req.fail("店铺不存在");
        return s;
    }

    static void routes() {
        Server.on("/app/user/user_info", true, r -> center(r.store, r.user(), r.uid()));
        Server.on("/App/User/other_center", true, r -> center(r.store, userOf(r, "user_id"), r.uid()));
        Server.on("/App/Index/get_live_info", true, r -> center(r.store, userOf(r, "user_id"), r.uid()));
        // follow is 1 not followed, 2 followed (Zhubobean reads a number)
        Server.on("/App/User/anchor_info", false, r -> {
            Rec u = userOf(r, "user_id");
            return pick(u, "user_id", "username", "img", "province").with("fans", fans(r.store, u.s("user_id")),
                    "follow", r.store.follows(r.uid(), u.s("user_id")) ? 2 : 1);
        });
        Server.on("/App/User/anchor_store", false, r -> HomeApi.lives(r.store, r.page(Store.byDesc(
                r.store.where("activities", a -> a.is("user_id", userOf(r, "user_id").s("user_id")) && a.is("type", "3")), "a_id"), 10)));
        Server.on("/App/User/anchor_activity", false, r -> HomeApi.lives(r.store, Store.byDesc(
                r.store.where("activities", a -> a.is("user_id", userOf(r, "user_id").s("user_id")) && a.is("type", "1")), "a_id")));
        // type 1 my fans, 2 whom I follow
        Server.on("/App/user/follow_list", true, r -> followList(r, r.uid(), r.uid()));
        Server.on("/App/User/other_follow_list", true, r -> followList(r, userOf(r, "user_id").s("user_id"), r.uid()));
        Server.on("/App/Index/search", true, r -> {
            String k = r.s("keywords");
            return r.page(map(r.store.where("users", u -> !k.isEmpty() && (u.s("username").contains(k) || u.is("user_id", k))),
                    u -> brief(r.store, u, r.uid())), 10);
        });
        // buyers / anchors by name, most fans first
        Server.on("/App/Index/searchUser", false, r -> {
            String k = r.s("name");
            List<Rec> l = map(r.store.where("users", u -> u.s("username").contains(k)), u -> pick(u, "user_id", "username", "img", "autograph")
                    .with("fans", fans(r.store, u.s("user_id")), "get_money", Store.num(u.d("get_money"))));
            return r.page(Store.byDesc(l, "fans"), 10);
        });
        // shops followed: user_id2 is the shop's merchants_id; type 1 follow, 2 stop, none toggles
        Server.on("/App/User/follow_merchants", true, r -> {
            String id = shop(r, r.need("user_id2")).s("merchants_id"), uid = r.uid();
            boolean had = r.store.remove("shop_follows", f -> f.is("uid", uid) && f.is("merchants_id", id));
            boolean on = r.s("type").isEmpty() ? !had : "1".equals(r.s("type"));
            if (on) r.store.table("shop_follows").add(Rec.of("uid", uid, "merchants_id", id, "time", Store.now()));
            return on ? "关注成功" : "取消关注成功";
        });
        Server.on("/App/User/user_follow", true, r -> Rec.of("list", map(r.page(Store.byDesc(r.store.where("shop_follows", "uid", r.uid()), "time"), 10), f -> {
            Rec s = r.store.find("shops", "merchants_id", f.s("merchants_id"));
            return Rec.of("member_id", f.s("merchants_id"), "merchants_name", s == null ? "" : s.s("merchants_name"),
                    "merchants_img", s == null ? "" : s.s("merchants_img"), "month_sales", String.valueOf((int) sum(r.store.where("goods", "merchants_id", f.s("merchants_id")), "sales")));
        })));
        // blacklist: type 1 shield user_id2, 2 lift it
        Server.on("/App/Index/shield", true, r -> {
            String uid = r.uid(), other = userOf(r, "user_id2").s("user_id");
            if (uid.equals(other)) throw Req.fail("不能拉黑自己");
            r.store.remove("shields", x -> x.is("uid", uid) && x.is("user_id2", other));
            if ("2".equals(r.s("type"))) return "已取消拉黑";
            r.store.add("shields", "shield_id", Rec.of("uid", uid, "user_id2", other, "intime", Store.now()));
            r.store.follow(uid, other, false);
            return "拉黑成功";
        });
        Server.on("/App/User/shield_list", true, r -> map(Store.byDesc(r.store.where("shields", "uid", r.uid()), "intime"), x -> {
            Rec u = r.store.user(x.s("user_id2"));
            return pick(u == null ? new Rec() : u, "user_id", "username", "img", "sex", "grade_img").with("shield_id", x.s("shield_id"), "intime", date(x.s("intime")));
        }));
        Server.on("/App/User/del_shield", true, r -> {
            if (!r.store.remove("shields", x -> x.is("uid", r.uid()) && x.is("shield_id", r.need("shield_id")))) throw Req.fail("记录不存在");
            return "已移出黑名单";
        });
        Server.on("/App/User/report", true, r -> {
            r.store.table("reports").add(Rec.of("uid", r.uid(), "user_id", userOf(r, "user_id").s("user_id"), "why", r.need("why"), "time", Store.now()));
            return "举报成功";
        });
        // live reminders: the user's switch and one per followed anchor (follow_id is that anchor's id); is_remind 1 on, 2 off
        Server.on("/App/User/remind", true, r -> {
            List<Rec> list = map(r.store.where("follows", "uid", r.uid()), f -> {
                Rec u = r.store.user(f.s("user_id2"));
                return pick(u == null ? new Rec() : u, "username", "img", "sex", "autograph").with("follow_id", f.s("user_id2"),
                        "is_remind", f.s("is_remind").isEmpty() ? "1" : f.s("is_remind"));
            });
            return Rec.of("is_remind", r.user().s("is_remind").isEmpty() ? "1" : r.user().s("is_remind"), "follow_list", r.page(list, 10));
        });
        Server.on("/App/User/up_remind", true, r -> {
            String on = "2".equals(r.need("is_remind")) ? "2" : "1";
            if (!"2".equals(r.s("type"))) r.user().put("is_remind", on);
            else for (Rec f : r.store.where("follows", f -> f.is("uid", r.uid()) && f.is("user_id2", r.need("follow_id")))) f.put("is_remind", on);
            return "设置成功";
        });
        Server.on("/App/User/safe_user", true, r -> Rec.of("is_phone", yes(!r.user().s("phone").isEmpty()), "is_openid", yes(!r.user().s("openid1").isEmpty()),
                "is_qq_openid", yes(!r.user().s("openid2").isEmpty()), "is_weibo", yes(!r.user().s("openid3").isEmpty())));
        Server.on("/App/User/is_bound_phone", true, r -> yes(!r.user().s("phone").isEmpty()));
        // phone + SMS code (sendSMS type 5)
        Server.on("/App/User/bound_phone", true, r -> {
            String phone = r.need("phone");
            Rec other = r.store.userByPhone(phone);
            if (other != null && other != r.user()) throw Req.fail("该手机号已被绑定");
            if (!r.store.takeSms(phone, r.need("yzm"))) throw Req.fail("验证码错误");
            r.user().put("phone", phone);
            return "绑定成功";
        });
        Server.on("/App/User/edit_pwd", true, r -> {
            Rec u = r.user();
            if (!u.s("pwd").isEmpty() && !u.is("pwd", r.s("pwd"))) throw Req.fail("原密码错误");
            if (r.need("new_pwd").length() < 6) throw Req.fail("新密码至少6位");
            u.put("pwd", r.s("new_pwd"));
            return "密码修改成功";
        });
        // form fields, or multipart with the avatar as any file field
        Server.on("/App/User/edit_user", true, r -> {
            Rec u = r.user();
            for (String k : new String[]{"username", "sex", "autograph", "birth_day", "province", "city"}) if (!r.s(k).isEmpty()) u.put(k, r.s(k));
            if (!r.s("signature").isEmpty()) u.put("autograph", r.s("signature"));
            if (!r.s("header_img").isEmpty()) u.put("img", r.s("header_img"));
            // a bound account (type 1 WeChat, 2 QQ) as third_login finds it
            if (!r.s("openid").isEmpty()) u.put("openid" + r.s("type"), r.s("openid"));
            for (Req.Upload f : r.files.values()) u.put("img", TrendsApi.save(r, f.filename, f.bytes));
            return center(r.store, u, r.uid());
        });
        Server.on("/App/User/other_imgs_list", true, r -> albums(r, userOf(r, "user_id").s("user_id")));
        Server.on("/App/User/del_imgs", true, r -> {
            List<String> ids = java.util.Arrays.asList(r.need("user_imgs_id").split(","));
            r.store.remove("user_imgs", i -> i.is("user_id", r.uid()) && ids.contains(i.s("user_imgs_id")));
            return "删除成功";
        });
        Server.on("/App/User/live_list", true, r -> records(r, r.uid()));
        Server.on("/App/User/other_live_list", true, r -> records(r, userOf(r, "user_id").s("user_id")));
        Server.on("/App/User/del_live", true, r -> {
            List<String> ids = java.util.Arrays.asList(r.need("live_store_id").split(","));
            for (Rec a : r.store.where("activities", a -> a.is("user_id", r.uid()) && a.is("type", "3") && ids.contains(a.s("a_id")))) TrendsApi.drop(r.store, a);
            return "删除成功";
        });
        // system messages (to everyone or to the user), newest first
        Server.on("/App/message/message_list", true, r -> map(r.page(Store.byDesc(r.store.where("messages",
                m -> m.is("uid", "0") || m.is("uid", r.uid())), "intime"), 20), m -> m.copy("message_id", "title", "content").with("intime", date(m.s("intime")))));
        // new activity of followed anchors (previews and lives), newest first
        Server.on("/App/user/message", true, r -> Rec.of("list", HomeApi.lives(r.store, r.page(Store.byDesc(r.store.where("activities",
                a -> (a.is("type", "1") || a.is("type", "2")) && r.store.follows(r.uid(), a.s("user_id"))), "a_id"), 20))));
        Server.on("/App/User/about_us", false, r -> {
            List<Rec> l = r.store.table("about");
            return l.isEmpty() ? new Rec() : l.get(0).copy("mobile", "email", "wechat", "qq", "imgs");
        });
        Server.on("/App/User/clause", false, r -> {
            List<Rec> l = r.store.table("about");
            String text = l.isEmpty() ? "" : l.get(0).s("clause");
            return new Req.Raw(200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>服务和隐私条款</title></head><body>"
                    + text.replace("&", "&amp;").replace("<", "&lt;").replace("\n", "<br>") + "</body></html>").getBytes(StandardCharsets.UTF_8));
        });
    }
}
