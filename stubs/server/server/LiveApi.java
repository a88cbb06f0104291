/* Stand-in for the app's API server: live rooms (start, end, audience, managers, bans, gifts, barrage), playback and videos, music, shop lives. */
package server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/*
 * Tables: activities (type 2 live now: room_id, play_address, start_time; ended lives become type 3 playback with end_time;
 * is_keep "1" asks to drop the recording); viewers (live_id, user_id, time); kicks (live_id, user_id); managers (anchor_id,
 * user_id); bans (anchor_id, user_id); gifts (gift_id, name, img, price, is_running, is_special); gift_logs (uid, user_id,
 * gift_id, price, live_id, time); report_reasons (type, name); music (music_id, song_name, singer, path, time, intime);
 * video_collects (uid, about_id, is_type).
 */
final class LiveApi {
    private LiveApi() {
    }

    /** Price of one barrage message. */
    static final double BARRAGE = 1;

    static Rec act(Store s, String id) {
        Rec a = s.find("activities", "a_id", id);
        if (a == null) throw Req.fail("活动不存在");
        return a;
    }

    /** The room named by live_id: an activity id, a room id, or an anchor whose live is on. */
    static Rec room(Req r) {
        String id = r.need("live_id");
        Rec a = r.store.find("activities", "a_id", id);
        if (a == null) a = r.store.find("activities", "room_id", id);
        if (a == null) for (Rec x : r.store.where("activities", "user_id", id)) if (x.is("type", "2")) a = x;
        if (a == null) throw Req.fail("直播不存在");
        return a;
    }

    static boolean manages(Store s, String anchor, String uid) {
        return !s.where("managers", m -> m.is("anchor_id", anchor) && m.is("user_id", uid)).isEmpty();
    }

    /** The caller must be the room's anchor or one of its managers. */
    private static String anchorOf(Req r, Rec a) {
        String anchor = a.s("user_id");
        if (!anchor.equals(r.uid()) && !manages(r.store, anchor, r.uid())) throw Req.fail("没有权限");
        return anchor;
    }

    static Rec user(Store s, String id) {
        Rec u = s.user(id);
        return u == null ? new Rec() : u;
    }

    /** The room as WangHongBean reads it. */
    static Rec wanghong(Req r, Rec a) {
        Rec u = user(r.store, a.s("user_id"));
        return Rec.of("live_id", a.s("a_id"), "activity_id", a.s("a_id"), "ID", a.s("user_id"), "name", u.s("username"), "room_id", a.s("room_id"),
                "nums", a.s("count"), "time", a.s("start_time"), "start_time", a.s("start_time"), "money", Store.num(u.d("get_money")), "is_wheat", "1",
                "qiniu_token", a.s("stream_token"), "qiniu_room_id", a.s("room_id"), "qiniu_room_name", a.s("room_id"), "state", 1,
                "play_address", a.s("play_address"), "push_flow_address", a.s("push_address"), "url", r.base + "/live/" + a.s("a_id"),
                "grade_img", u.s("grade_img"), "qrcode_path", "");
    }

    /** Opens activity a as the anchor's live room (ending any other live of theirs). */
    static Rec start(Req r, Rec a) {
        for (Rec o : r.store.where("activities", x -> x != a && x.is("user_id", a.s("user_id")) && x.is("type", "2"))) end(r.store, o);
        String room = "room" + a.s("a_id");
        a.with("type", "2", "room_id", room, "count", "0", "zan", "0", "start_time", Store.now(), "play_address", "rtmp://127.0.0.1/live/" + room,
                "push_address", "rtmp://127.0.0.1/live/" + room, "stream_token", UUID.randomUUID().toString().replace("-", ""));
        return wanghong(r, a);
    }

    /** Ends a live: the audience leaves, the room becomes playback unless the anchor dropped the recording. */
    static Rec end(Store s, Rec a) {
        if (a.is("type", "2")) {
            a.with("type", "3", "end_time", Store.now());
            s.remove("viewers", v -> v.is("live_id", a.s("a_id")));
        }
        if (a.is("is_keep", "1")) TrendsApi.drop(s, a);
        return Rec.of("url", a.s("play_address"), "watch_nums", a.s("count"), "light_up_count", a.s("zan"));
    }

    private static String owner(Req r, String key) {
        String id = r.s(key).isEmpty() ? r.need("mid") : r.s(key);
        Rec shop = r.store.find("shops", "merchants_id", id);
        if (shop == null) throw Req.fail("店铺不存在");
        return shop.s("user_id");
    }

    private static List<Rec> ofType(Store s, String uid, String type) {
        return Store.byDesc(s.where("activities", a -> a.is("user_id", uid) && a.is("type", type)), "a_id");
    }

    /** Givers to anchor by total, newest window: type 1 day, 2 week, other all time. */
    static Rec contributions(Store s, String anchor, String type) {
        long since = "1".equals(type) ? 86400 : "2".equals(type) ? 7 * 86400 : 0;
        since = since == 0 ? 0 : System.currentTimeMillis() / 1000 - since;
        Map<String, Double> by = new LinkedHashMap<>();
        double total = 0;
        for (Rec g : s.table("gift_logs")) {
            if (!g.is("user_id", anchor) || g.d("time") < since) continue;
            by.merge(g.s("uid"), g.d("price"), Double::sum);
            total += g.d("price");
        }
        List<Rec> list = new ArrayList<>();
        for (Map.Entry<String, Double> e : by.entrySet()) {
            Rec u = s.user(e.getKey());
            if (u != null) list.add(UserApi.pick(u, "user_id", "username", "img", "sex", "grade", "grade_img").with("count", Store.num(e.getValue())));
        }
        return Rec.of("total", Store.num(total), "list", Store.byDesc(list, "count"));
    }

    /** Moves price from the caller's balance to the anchor's earnings. */
    private static void pay(Req r, String anchor, double price) {
        Rec u = r.user();
        if (u.d("money") < price) throw Req.fail("余额不足，请充值");
        u.put("money", Store.num(u.d("money") - price));
        Rec a = r.store.user(anchor);
        if (a != null) a.put("get_money", Store.num(a.d("get_money") + price));
    }

    private static Rec record(Req r, Rec a) {
        return a.copy("a_id", "title", "room_id", "user_id", "play_address").with("live_id", a.s("a_id"), "address", a.s("play_address"),
                "play_img", a.s("img"), "lebel", a.s("detail"), "watch_nums", String.valueOf(UserApi.count(r.store, "viewers", v -> v.is("live_id", a.s("a_id")))),
                "qiniu_room_name", a.s("room_id"), "qiniu_token", a.s("stream_token"), "url", r.base + "/live/" + a.s("a_id"),
                "username", user(r.store, a.s("user_id")).s("username"), "img", a.s("img"), "date", UserApi.date(a.s("start_time")));
    }

    static void routes() {
        // 2 may go live (anchors and verified users), 1 must verify first
        Server.on("/App/Index/is_user", true, r -> UserApi.yes(r.user().is("type", "2") || r.user().is("is_authen", "2")));
        // title, log, lag, goods_id; the cover as an optional file
        Server.on("/App/Index/start_live", true, r -> {
            if (!r.user().is("type", "2") && !r.user().is("is_authen", "2")) throw Req.fail("请先实名认证");
            Rec u = r.user(), a = r.store.add("activities", "a_id", Rec.of("user_id", u.s("user_id"), "title", r.s("title"), "detail", "", "img", u.s("img"),
                    "shi", u.s("city"), "address", u.s("province") + u.s("city"), "price", "0", "log", r.s("log"), "lag", r.s("lag"), "goods_id", r.s("goods_id")));
            for (Req.Upload f : r.files.values()) a.put("img", TrendsApi.save(r, f.filename, f.bytes));
            return start(r, a);
        });
        // a preview of the caller's goes live
        Server.on("/App/Index/start_activity", true, r -> {
            Rec a = act(r.store, r.need("a_id"));
            if (!a.is("user_id", r.uid())) throw Req.fail("没有权限");
            return start(r, a);
        });
        Server.on("/App/Index/end_live", true, r -> {
            Rec a = act(r.store, r.need("live_id"));
            if (!a.is("user_id", r.uid())) throw Req.fail("没有权限");
            return end(r.store, a);
        });
        // is_keep 1: drop the recording of the caller's current or last live, 0: keep it for playback
        Server.on("/App/Index/record_live", true, r -> {
            List<Rec> l = Store.byDesc(r.store.where("activities", a -> a.is("user_id", r.uid()) && !a.s("room_id").isEmpty()
                    && (a.is("type", "2") || a.is("type", "3"))), "a_id");
            if (l.isEmpty()) throw Req.fail("没有直播记录");
            Rec a = l.get(0);
            a.put("is_keep", "1".equals(r.s("is_keep")) ? "1" : "0");
            if (a.is("type", "3") && a.is("is_keep", "1")) TrendsApi.drop(r.store, a);
            return a.is("is_keep", "1") ? "已删除" : "已保存";
        });
        // the anchor is back in the room
        Server.on("/App/Index/home_live", true, r -> {
            List<Rec> l = ofType(r.store, r.uid(), "2");
            if (l.isEmpty()) throw Req.fail("当前没有直播");
            return HomeApi.live(r.store, l.get(0));
        });
        Server.on("/App/Index/into_live", true, r -> {
            Rec a = room(r);
            String id = a.s("a_id"), uid = r.uid();
            if (!a.is("type", "2") && !a.is("type", "3")) throw Req.fail("直播未开始");
            if (!r.store.where("kicks", k -> k.is("live_id", id) && k.is("user_id", uid)).isEmpty()) throw Req.fail("你已被踢出该直播间");
            if (!r.store.where("shields", x -> x.is("uid", a.s("user_id")) && x.is("user_id2", uid)).isEmpty()) throw Req.fail("主播已将你拉黑");
            boolean again = r.store.remove("viewers", v -> v.is("live_id", id) && v.is("user_id", uid));
            if (!uid.equals(a.s("user_id"))) {
                r.store.table("viewers").add(Rec.of("live_id", id, "user_id", uid, "time", Store.now()));
                if (!again) a.put("count", String.valueOf(a.i("count") + 1));
            }
            return Rec.of("is_follow", UserApi.yes(r.store.follows(uid, a.s("user_id"))), "is_lignt_up", "1", "prompt", "欢迎来到" + a.s("title"));
        });
        // a viewer is in one room at a time, so leaving drops them from every audience; leaving an ended room is no error
        Server.on("/App/Index/out_live", true, r -> {
            r.store.remove("viewers", v -> v.is("user_id", r.uid()));
            return "已退出直播间";
        });
        // the audience, newest first: {count, list}
        Server.on("/App/Index/show_viewer", true, r -> {
            Rec a = room(r);
            List<Rec> l = UserApi.map(Store.byDesc(r.store.where("viewers", v -> v.is("live_id", a.s("a_id"))), "time"),
                    v -> UserApi.brief(r.store, user(r.store, v.s("user_id")), r.uid()));
            return Rec.of("count", String.valueOf(l.size()), "list", r.page(l, 20));
        });
        Server.on("/App/Index/kicking", true, r -> {
            Rec a = room(r);
            anchorOf(r, a);
            String other = UserApi.userOf(r, "user_id").s("user_id");
            r.store.remove("viewers", v -> v.is("live_id", a.s("a_id")) && v.is("user_id", other));
            r.store.table("kicks").add(Rec.of("live_id", a.s("a_id"), "user_id", other));
            return "已踢出";
        });
        // type 1 make user_id a manager of the caller's rooms, 2 revoke
        Server.on("/App/Index/live_manag", true, r -> {
            String other = UserApi.userOf(r, "user_id").s("user_id"), uid = r.uid();
            r.store.remove("managers", m -> m.is("anchor_id", uid) && m.is("user_id", other));
            if ("2".equals(r.s("type"))) return "已取消管理员";
            r.store.table("managers").add(Rec.of("anchor_id", uid, "user_id", other));
            return "设置成功";
        });
        Server.on("/App/Index/management_list", true, r -> {
            String anchor = r.s("live_id").isEmpty() ? r.uid() : room(r).s("user_id");
            return r.page(UserApi.map(r.store.where("managers", "anchor_id", anchor), m -> UserApi.pick(user(r.store, m.s("user_id")), "user_id", "username", "img", "autograph")), 10);
        });
        // 2 the caller manages this room's anchor, 1 not
        Server.on("/App/Index/is_mangement", true, r -> UserApi.yes(manages(r.store, room(r).s("user_id"), r.uid())));
        // type 1 ban user_id from talking in the anchor's rooms, 2 lift it
        Server.on("/App/Index/banned", true, r -> {
            String anchor = anchorOf(r, room(r)), other = UserApi.userOf(r, "user_id").s("user_id");
            r.store.remove("bans", b -> b.is("anchor_id", anchor) && b.is("user_id", other));
            if ("2".equals(r.s("type"))) return "已取消禁言";
            r.store.table("bans").add(Rec.of("anchor_id", anchor, "user_id", other));
            return "禁言成功";
        });
        // user_id as seen from this room: 2 yes, 1 no
        Server.on("/App/Index/check_user", true, r -> {
            String anchor = room(r).s("user_id"), other = UserApi.userOf(r, "user_id").s("user_id");
            return Rec.of("is_shield", UserApi.yes(!r.store.where("shields", x -> x.is("uid", r.uid()) && x.is("user_id2", other)).isEmpty()),
                    "is_banned", UserApi.yes(!r.store.where("bans", b -> b.is("anchor_id", anchor) && b.is("user_id", other)).isEmpty()),
                    "is_management", UserApi.yes(manages(r.store, anchor, other)));
        });
        // a barrage message costs BARRAGE from the balance, paid to the anchor
        Server.on("/App/Index/screen_price", true, r -> {
            Rec a = room(r);
            if (!r.store.where("bans", b -> b.is("anchor_id", a.s("user_id")) && b.is("user_id", r.uid())).isEmpty()) throw Req.fail("你已被禁言");
            pay(r, a.s("user_id"), BARRAGE);
            return Rec.of("money", r.user().s("money"));
        });
        Server.on("/App/Index/gift_list", true, r -> UserApi.map(Store.byAsc(new ArrayList<>(r.store.table("gifts")), "price"),
                g -> g.copy("gift_id", "name", "img", "price").with("is_running", g.s("is_running").isEmpty() ? "1" : g.s("is_running"),
                        "is_special", g.s("is_special").isEmpty() ? "0" : g.s("is_special"))));
        // the gift's price leaves the sender's balance and goes to the anchor's earnings
        Server.on("/App/Index/give_gift", true, r -> {
            Rec a = room(r), g = r.store.find("gifts", "gift_id", r.need("gift_id"));
            if (g == null) throw Req.fail("礼物不存在");
            if (a.is("user_id", r.uid())) throw Req.fail("不能给自己送礼");
            pay(r, a.s("user_id"), g.d("price"));
            r.store.table("gift_logs").add(Rec.of("uid", r.uid(), "user_id", a.s("user_id"), "gift_id", g.s("gift_id"), "price", g.s("price"),
                    "live_id", a.s("a_id"), "type", "1", "time", Store.now()));
            return Rec.of("money", r.user().s("money"));
        });
        Server.on("/App/Index/get_money", true, r -> UserApi.pick(r.user(), "money", "grade"));
        Server.on("/App/Index/get_get_money", true, r -> Store.num(UserApi.userOf(r, "user_id").d("get_money")));
        Server.on("/App/User/total_list", true, r -> contributions(r.store, r.uid(), r.s("type")));
        Server.on("/App/User/other_total_list", true, r -> contributions(r.store, UserApi.userOf(r, "user_id").s("user_id"), r.s("type")));
        // the top giver of all time
        Server.on("/App/User/my_master", true, r -> {
            List<?> l = (List<?>) contributions(r.store, UserApi.userOf(r, "user_id").s("user_id"), "3").get("list");
            if (l.isEmpty()) return null;
            Rec top = (Rec) l.get(0);
            return Rec.of("is_master", "2", "master_id", top.s("user_id"), "img", top.s("img"), "grade_img", top.s("grade_img"));
        });
        Server.on("/App/Index/report_why", false, r -> UserApi.map(r.store.where("report_reasons", x -> r.s("type").isEmpty() || x.is("type", r.s("type"))),
                x -> x.copy("name")));
        Server.on("/App/Index/music_list", false, r -> {
            String k = r.s("keyworks");
            return r.page(UserApi.map(r.store.where("music", m -> m.s("song_name").contains(k) || m.s("singer").contains(k)),
                    m -> m.copy("music_id", "song_name", "singer", "path", "time", "intime")), 10);
        });
        Server.on("/App/Index/video_list", false, r -> r.page(UserApi.map(Store.byDesc(r.store.where("activities", "type", "4"), "a_id"), a -> {
            Rec u = user(r.store, a.s("user_id"));
            return a.copy("a_id", "title", "url", "user_id").with("img", u.s("img"), "username", u.s("username"), "video_img", a.s("img"));
        }), 10));
        // a playback (state 2) or video (1) was played
        Server.on("/App/Index/play_store", true, r -> {
            Rec a = act(r.store, r.need("live_store_id"));
            a.put("count", String.valueOf(a.i("count") + 1));
            return a.s("count");
        });
        // favourite videos (is_type 1) and playbacks (2): state 1 add, 2 remove
        Server.on("/App/Info/collection", true, r -> {
            String id = act(r.store, r.need("about_id")).s("a_id"), uid = r.uid();
            r.store.remove("video_collects", c -> c.is("uid", uid) && c.is("about_id", id));
            if ("2".equals(r.s("state"))) return "取消收藏";
            r.store.table("video_collects").add(Rec.of("uid", uid, "about_id", id, "is_type", r.s("is_type"), "time", Store.now()));
            return "收藏成功";
        });
        Server.on("/App/Index/video_is_collection", true, r -> UserApi.yes(!r.store.where("video_collects",
                c -> c.is("uid", r.uid()) && c.is("about_id", r.need("vi_id"))).isEmpty()));
        // a shop's owner: live now (RecordBean, empty when off air), playbacks, videos
        Server.on("/app/live/merchants_live", false, r -> {
            List<Rec> l = ofType(r.store, owner(r, "member_id"), "2");
            return l.isEmpty() ? null : record(r, l.get(0));
        });
        Server.on("/app/live/playback_list", false, r -> {
            List<Rec> l = ofType(r.store, owner(r, "member_id"), "3");
            return Rec.of("count", String.valueOf(l.size()), "list", UserApi.map(r.page(l, 10), a -> a.copy("a_id", "title").with("live_store_id", a.s("a_id"),
                    "play_img", a.s("img"), "play_number", a.s("count"), "url", a.s("play_address"), "date", UserApi.date(a.s("end_time")))));
        });
        Server.on("/app/live/video_list", false, r -> Rec.of("list", UserApi.map(r.page(ofType(r.store, owner(r, "mid"), "4"), 10), a ->
                Rec.of("video_id", a.s("a_id"), "title", a.s("title"), "video_img", a.s("img"), "url", a.s("url"), "watch_nums", a.s("count").isEmpty() ? "0" : a.s("count"),
                        "date", UserApi.date(a.s("intime"))))));
        Server.on("/app/live/play_video", false, r -> {
            Rec a = act(r.store, r.need("video_id"));
            a.put("count", String.valueOf(a.i("count") + 1));
            return a.s("count");
        });
        Server.on("/app/Live/live_info", true, r -> record(r, room(r)));
        // 1 the live (live_id, else the shop member_id's) is on air, 2 not
        Server.on("/app/live/check_anchor_state", false, r -> {
            if (!r.s("live_id").isEmpty()) {
                Rec a = r.store.find("activities", "a_id", r.s("live_id"));
                return a != null && a.is("type", "2") ? "1" : "2";
            }
            return ofType(r.store, owner(r, "member_id"), "2").isEmpty() ? "2" : "1";
        });
    }
}
