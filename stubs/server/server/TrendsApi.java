/* Stand-in for the app's API server: activities and trends (details, comments, likes, favourites, posts, tags, history), uploads and Qiniu-style storage. */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/*
 * Tables: activity_comments (activity_comments_id, a_id, user_id, type 1 comment / 2 reply, reply_to, content, time);
 * zans (uid, a_id); collects (uid, a_id, time); activity_history (uid, a_id, time); goods_history (uid, goods_id, time);
 * tags (name, hot); files (name, type, bytes: served at /files/<name>); upload_tokens (token, deadline).
 * Activity types: 1 preview, 2 live, 3 playback, 4 video, 5 photos, 6 article; trends are 4 to 6.
 */
final class TrendsApi {
    private TrendsApi() {
    }

    /** Keeps an uploaded file in memory; answers the URL this server serves it at. */
    static String save(Req r, String filename, byte[] bytes) {
        int dot = filename.lastIndexOf('.');
        String name = (UUID.randomUUID().toString().replace("-", "") + (dot >= 0 ? filename.substring(dot) : "")).toLowerCase(Locale.ROOT);
        return put(r, name, bytes);
    }

    private static String put(Req r, String name, byte[] bytes) {
        name = name.toLowerCase(Locale.ROOT);
        String n = name;
        r.store.remove("files", f -> f.is("name", n));
        r.store.table("files").add(Rec.of("name", name, "bytes", bytes));
        return r.base + "/files/" + name;
    }

    /** Removes an activity and what refers to it (comments, likes, favourites, footprints, audience). */
    static void drop(Store s, Rec a) {
        String id = a.s("a_id");
        s.table("activities").remove(a);
        for (String t : new String[]{"activity_comments", "zans", "collects", "activity_history", "viewers", "video_collects"}) {
            s.remove(t, x -> x.is("a_id", id) || x.is("live_id", id) || x.is("about_id", id));
        }
    }

    private static boolean has(Store s, String table, String uid, String aid) {
        return !s.where(table, x -> x.is("uid", uid) && x.is("a_id", aid)).isEmpty();
    }

    /** Flips uid's mark on a in table; true when it is now set. */
    private static boolean toggle(Store s, String table, String uid, Rec a) {
        String id = a.s("a_id");
        if (s.remove(table, x -> x.is("uid", uid) && x.is("a_id", id))) return false;
        s.table(table).add(Rec.of("uid", uid, "a_id", id, "time", Store.now()));
        return true;
    }

    private static Rec like(Store s, String uid, Rec a) {
        boolean on = toggle(s, "zans", uid, a);
        a.put("zan", String.valueOf(Math.max(0, a.i("zan") + (on ? 1 : -1))));
        return a;
    }

    private static int comments(Store s, String aid) {
        return UserApi.count(s, "activity_comments", c -> c.is("a_id", aid));
    }

    /** An activity as the detail screens read it (LiveBean and Dynamicdetailsbean2). */
    private static Rec detail(Req r, Rec a) {
        String uid = r.uid(), id = a.s("a_id");
        Rec v = HomeApi.live(r.store, a);
        return v.with("name", v.s("username"), "comments", String.valueOf(comments(r.store, id)), "is_collect", has(r.store, "collects", uid, id) ? "1" : "2",
                "is_zan", UserApi.yes(has(r.store, "zans", uid, id)), "imgs", a.s("imgs").isEmpty() ? a.s("url") : a.s("imgs"),
                "img_height", a.s("img_height").isEmpty() ? "600" : a.s("img_height"), "tag", a.s("tag"),
                "summary", a.s("summary").isEmpty() ? a.s("detail") : a.s("summary"), "url", a.s("url"));
    }

    /** A trend as TrendsListBean reads it: type 1 picture, 2 video; zan 1 when the viewer likes it. */
    private static Rec trend(Req r, Rec a) {
        return HomeApi.live(r.store, a).with("id", a.s("a_id"), "type", a.is("type", "4") ? "2" : "1",
                "url", a.is("type", "4") || a.s("imgs").isEmpty() ? a.s("url") : a.s("imgs").split(",")[0],
                "count", String.valueOf(comments(r.store, a.s("a_id"))), "zan", has(r.store, "zans", r.uid(), a.s("a_id")) ? "1" : "2",
                "play_time", a.s("play_time").isEmpty() ? a.s("intime") : a.s("play_time"), "summary", a.s("summary"), "tag", a.s("tag"));
    }

    private static Rec mine(Req r) {
        Rec a = LiveApi.act(r.store, r.need("a_id"));
        if (!a.is("user_id", r.uid())) throw Req.fail("没有权限");
        return a;
    }

    private static String hash(byte[] b) {
        try {
            return Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-1").digest(b));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Req.Raw json(int code, String json) {
        return new Req.Raw(code, "application/json", json.getBytes(StandardCharsets.UTF_8));
    }

    static void routes() {
        Server.on("/App/Index/activity_detail", false, r -> {
            Rec a = LiveApi.act(r.store, r.need("a_id"));
            String uid = r.uid();
            if (!uid.isEmpty()) {
                r.store.remove("activity_history", h -> h.is("uid", uid) && h.is("a_id", a.s("a_id")));
                r.store.table("activity_history").add(Rec.of("uid", uid, "a_id", a.s("a_id"), "time", Store.now()));
            }
            return detail(r, a);
        });
        Server.on("/App/Index/activity_comment_list", true, r -> UserApi.map(r.page(Store.byDesc(r.store.where("activity_comments", "a_id", r.need("a_id")),
                "activity_comments_id"), 10), c -> {
            Rec u = LiveApi.user(r.store, c.s("user_id")), to = LiveApi.user(r.store, c.s("reply_to"));
            return c.copy("activity_comments_id", "content", "type", "user_id").with("username", u.s("username"), "img", u.s("img"),
                    "username2", to.s("username"), "times", UserApi.date(c.s("time")));
        }));
        // type 1 comment, 2 reply to activity_comments_id
        Server.on("/App/Index/comment_activity", true, r -> {
            Rec a = LiveApi.act(r.store, r.need("a_id"));
            String to = "";
            if ("2".equals(r.s("type"))) {
                Rec c = r.store.find("activity_comments", "activity_comments_id", r.need("activity_comments_id"));
                if (c == null) throw Req.fail("评论不存在");
                to = c.s("user_id");
            }
            r.store.add("activity_comments", "activity_comments_id", Rec.of("a_id", a.s("a_id"), "user_id", r.uid(), "type", to.isEmpty() ? "1" : "2",
                    "reply_to", to, "content", r.need("content"), "time", Store.now()));
            return "评论成功";
        });
        // the comment's writer or the activity's owner
        Server.on("/App/Trends/del_comments", true, r -> {
            String id = r.s("activity_comments_id").isEmpty() ? r.need("id") : r.s("activity_comments_id");
            Rec c = r.store.find("activity_comments", "activity_comments_id", id);
            if (c == null) throw Req.fail("评论不存在");
            Rec a = r.store.find("activities", "a_id", c.s("a_id"));
            if (!c.is("user_id", r.uid()) && (a == null || !a.is("user_id", r.uid()))) throw Req.fail("没有权限");
            r.store.table("activity_comments").remove(c);
            return "删除成功";
        });
        Server.on("/App/Index/activity_zan", true, r -> has(r.store, "zans", r.uid(), like(r.store, r.uid(), LiveApi.act(r.store, r.need("a_id"))).s("a_id"))
                ? "点赞成功" : "取消点赞");
        Server.on("/App/Trends/like", true, r -> has(r.store, "zans", r.uid(), like(r.store, r.uid(), LiveApi.act(r.store, r.need("trends_id"))).s("a_id"))
                ? "点赞成功" : "取消点赞");
        Server.on("/App/Index/collect_activity", true, r -> toggle(r.store, "collects", r.uid(), LiveApi.act(r.store, r.need("a_id"))) ? "收藏成功" : "取消收藏");
        Server.on("/App/Index/collect", true, r -> {
            List<Rec> l = new ArrayList<>();
            for (Rec c : Store.byDesc(r.store.where("collects", "uid", r.uid()), "time")) {
                Rec a = r.store.find("activities", "a_id", c.s("a_id"));
                if (a != null) l.add(HomeApi.live(r.store, a));
            }
            return Rec.of("list", r.page(l, 20));
        });
        Server.on("/App/Trends/report", true, r -> {
            r.store.table("reports").add(Rec.of("uid", r.uid(), "a_id", LiveApi.act(r.store, r.need("id")).s("a_id"), "why", r.s("why"), "time", Store.now()));
            return "举报成功";
        });
        // a post (type 1 with url: photos, 4 video) or a preview (type 1); answers {a_id}
        Server.on("/App/Index/create_activity", true, r -> {
            String type = r.need("type"), url = r.s("url");
            if ("1".equals(type) && !url.isEmpty() && r.s("plate").isEmpty()) type = "5";
            Rec u = r.user();
            Rec a = r.store.add("activities", "a_id", Rec.of("user_id", u.s("user_id"), "type", type, "title", r.s("title"), "summary", r.s("summary"),
                    "detail", r.s("summary"), "tag", r.s("tag"), "url", url, "imgs", "5".equals(type) ? url : "", "img", "5".equals(type) ? url : r.s("plate"),
                    "goods_id", r.s("goods_id").replaceAll("^,+|,+$", ""), "log", r.s("log"), "lag", r.s("lag"), "count", "0", "zan", "0", "price", "0",
                    "shi", u.s("city"), "address", u.s("province") + u.s("city"), "intime", Store.now(), "play_time", "1".equals(type) ? "" : Store.now()));
            for (String t : r.s("tag").split(",")) {
                if (t.trim().isEmpty()) continue;
                Rec tag = r.store.find("tags", "name", t.trim());
                if (tag == null) r.store.table("tags").add(tag = Rec.of("name", t.trim(), "hot", "0"));
                tag.put("hot", String.valueOf(tag.i("hot") + 1));
            }
            return Rec.of("a_id", a.s("a_id"));
        });
        Server.on("/App/Index/del_activity", true, r -> {
            drop(r.store, mine(r));
            return "删除成功";
        });
        Server.on("/App/Index/activity_record", true, r -> UserApi.map(r.page(Store.byDesc(r.store.where("activities", "user_id", r.uid()), "a_id"), 20),
                a -> a.copy("a_id", "img", "title", "type").with("intime", UserApi.date(a.s("intime").isEmpty() ? a.s("start_time") : a.s("intime")))));
        Server.on("/App/Index/pre_play", true, r -> UserApi.map(Store.byDesc(r.store.where("activities", a -> a.is("user_id", r.uid()) && a.is("type", "1")), "a_id"),
                a -> trend(r, a).with("type", "1")));
        Server.on("/App/Index/activity_histroy", true, r -> {
            List<Rec> l = new ArrayList<>();
            for (Rec h : Store.byDesc(r.store.where("activity_history", "uid", r.uid()), "time")) {
                Rec a = r.store.find("activities", "a_id", h.s("a_id"));
                if (a != null) l.add(HomeApi.live(r.store, a));
            }
            return r.page(l, 20);
        });
        Server.on("/App/Index/goods_histroy", true, r -> {
            List<Rec> l = new ArrayList<>();
            for (Rec h : Store.byDesc(r.store.where("goods_history", "uid", r.uid()), "time")) {
                Rec g = r.store.find("goods", "goods_id", h.s("goods_id"));
                if (g != null) l.add(g.copy("goods_id", "goods_name", "goods_img", "goods_now_price"));
            }
            return r.page(l, 20);
        });
        Server.on("/App/Index/del_activity_histroy", true, r -> r.store.remove("activity_history", h -> h.is("uid", r.uid())) ? "已清空" : "没有足迹");
        Server.on("/App/Index/del_goods_histroy", true, r -> r.store.remove("goods_history", h -> h.is("uid", r.uid())) ? "已清空" : "没有足迹");
        // trends (types 4 to 6), newest first; type 1 only of followed users
        Server.on("/App/Trends/trends_list", true, r -> UserApi.map(r.page(Store.byDesc(r.store.where("activities", a -> a.i("type") >= 4
                && (!"1".equals(r.s("type")) || r.store.follows(r.uid(), a.s("user_id")))), "a_id"), 10), a -> trend(r, a)));
        // users to follow: anchors first, not yet followed, in a new order each time
        Server.on("/App/Trends/follow", true, r -> {
            List<Rec> l = r.store.where("users", u -> !u.is("user_id", r.uid()) && !r.store.follows(r.uid(), u.s("user_id")));
            Collections.shuffle(l);
            return UserApi.map(Store.byDesc(l, "type"), u -> UserApi.pick(u, "user_id", "username", "img"));
        });
        Server.on("/App/Trends/get_follow", true, r -> {
            for (String id : r.need("ids").split(",")) if (r.store.user(id.trim()) != null && !id.trim().equals(r.uid())) r.store.follow(r.uid(), id.trim(), true);
            return "关注成功";
        });
        Server.on("/App/Trends/tag_list", false, r -> UserApi.map(Store.byDesc(new ArrayList<>(r.store.table("tags")), "hot"), t -> t.copy("name")));
        Server.on("/App/Trends/search_tag", true, r -> UserApi.map(Store.byDesc(r.store.where("tags", t -> t.s("name").contains(r.s("name"))), "hot"),
                t -> t.copy("name")));
        // a picture (any file field) for a post; answers its URL and adds it to the album
        Server.on("/App/Trends/upload", true, r -> {
            if (r.files.isEmpty()) throw Req.fail("请选择图片");
            Req.Upload f = r.files.values().iterator().next();
            String url = save(r, f.filename, f.bytes);
            r.store.add("user_imgs", "user_imgs_id", Rec.of("user_id", r.uid(), "imgs", url, "time", Store.now()));
            return url;
        });
        // an upload token in Qiniu's form (access key : sign : url-safe base64 policy), valid one hour; url: where keys are served
        Server.on("/App/Trends/get_qiniu_token", false, r -> {
            long deadline = System.currentTimeMillis() / 1000 + 3600;
            String policy = Base64.getUrlEncoder().encodeToString(("{\"scope\":\"zbaz\",\"deadline\":" + deadline + "}").getBytes(StandardCharsets.UTF_8));
            // Qiniu builds the middle part of an upload token as a url-safe base64 HMAC-SHA1 of
            // the encoded policy, keyed with the account's secret key. Here it is random text, and
            // the policy is not checked against it. A token is accepted at /qiniu/upload only
            // because it is recorded in upload_tokens and its deadline has not passed.
            String token = "standin:" + UUID.randomUUID().toString().replace("-", "") + ":" + policy;
            r.store.table("upload_tokens").add(Rec.of("token", token, "deadline", String.valueOf(deadline)));
            return Rec.of("uptoken", token, "url", r.base + "/files");
        });
        // Qiniu form upload: token, key, file; answers {key, hash} as the SDK reads it (not wrapped)
        Server.on("/qiniu/upload", false, r -> {
            Rec t = r.store.find("upload_tokens", "token", r.s("token"));
            if (t == null || t.d("deadline") < System.currentTimeMillis() / 1000) return json(401, "{\"error\":\"invalid token\"}");
            Req.Upload f = r.files.get("file");
            if (f == null) return json(400, "{\"error\":\"file not specified\"}");
            // Without a key, Qiniu names the file after the hash it reports. For files up to 4 MB,
            // Qiniu's hash is the url-safe base64 of one prefix byte followed by the SHA-1 of the
            // bytes. Here the hash is the plain SHA-1 without that prefix byte, so the same file
            // gets a different key and hash than Qiniu would give it.
            String key = r.s("key").isEmpty() ? hash(f.bytes) : r.s("key");
            put(r, key, f.bytes);
            return json(200, "{\"key\":\"" + key.replace("\\", "\\\\").replace("\"", "\\\"") + "\",\"hash\":\"" + hash(f.bytes) + "\"}");
        });
        Server.on("/files", false, r -> {
            Rec f = r.store.find("files", "name", r.path.substring(Math.min(r.path.length(), 7)));
            if (f == null) return new Req.Raw(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            String n = f.s("name"), type = n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return new Req.Raw(200, type, (byte[]) f.get("bytes"));
        });
    }
}
