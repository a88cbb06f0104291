/* Stand-in for the app's API server: the mall's goods (classes, details with specs, search, collect, comments) and articles. */
package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;

/*
 * Tables: goods (goods_id, merchants_id, class_uuid, shop_class, goods_name, goods_img, goods_now_price,
 * goods_origin_price, sales, stock, status 1 on sale / 0 off); spec_values (specification_id, goods_id, group, value);
 * skus (sku_id, goods_id, spec_ids "1,3", price, stock, img); goods_collects, goods_history (uid, goods_id, time);
 * comments (comment_id, goods_id, uid, order_merchants_id, mark, comment_desc, img "a,b", reply, time).
 */
final class GoodsApi {
    private GoodsApi() {
    }

    static String fmt(String secs) {
        try {
            return secs.isEmpty() ? "" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(Long.parseLong(secs) * 1000));
        } catch (NumberFormatException e) {
            return secs;
        }
    }

    static Rec goods(Store s, String id) {
        Rec g = s.find("goods", "goods_id", id);
        if (g == null) throw Req.fail("商品不存在");
        return g;
    }

    static boolean onSale(Rec g) {
        return !g.is("status", "0");
    }

    /** A goods item as the goods lists read it. */
    static Rec brief(Rec g) {
        return g.copy("goods_id", "goods_img", "goods_name", "goods_now_price", "goods_origin_price", "merchants_id").with("total_sales", g.s("sales"));
    }

    static List<Rec> briefs(List<Rec> l) {
        List<Rec> out = new ArrayList<>();
        for (Rec g : l) out.add(brief(g));
        return out;
    }

    static List<Rec> skus(Store s, String gid) {
        return s.where("skus", "goods_id", gid);
    }

    static String skuNames(Store s, Rec sku) {
        List<String> n = new ArrayList<>();
        for (String id : sku.s("spec_ids").split(",")) {
            Rec v = s.find("spec_values", "specification_id", id.trim());
            if (v != null) n.add(v.s("value"));
        }
        return String.join(",", n);
    }

    static int stock(Store s, Rec g) {
        List<Rec> k = skus(s, g.s("goods_id"));
        if (k.isEmpty()) return g.i("stock");
        int n = 0;
        for (Rec x : k) n += x.i("stock");
        return n;
    }

    /** One goods in one spec (sku id; "" for goods without specs): price, names, stock, shop. */
    static Rec item(Store s, String gid, String skuId) {
        Rec g = goods(s, gid);
        Rec it = g.copy("goods_id", "goods_img", "goods_name", "goods_now_price", "merchants_id")
                .with("specification_id", "", "specification_names", "", "specification_img", g.s("goods_img"), "stock", g.i("stock"), "on_sale", onSale(g));
        List<Rec> k = skus(s, gid);
        if (k.isEmpty()) return it;
        for (Rec x : k) {
            if (x.is("sku_id", skuId)) return it.with("goods_now_price", x.s("price"), "specification_id", skuId, "specification_names", skuNames(s, x),
                    "specification_img", x.s("img").isEmpty() ? g.s("goods_img") : x.s("img"), "stock", x.i("stock"));
        }
        throw Req.fail("请选择商品规格");
    }

    /** Takes n from the stock of the goods or its sku (n < 0 puts back). */
    static void takeStock(Store s, String gid, String skuId, int n) {
        Rec t = skuId.isEmpty() ? s.find("goods", "goods_id", gid) : s.find("skus", "sku_id", skuId);
        if (t != null) t.put("stock", String.valueOf(t.i("stock") - n));
    }

    static boolean inClass(Store s, String cls, String want) {
        if (cls.equals(want)) return true;
        Rec c = s.find("classes", "class_uuid", cls);
        return c != null && c.is("parent_uuid", want);
    }

    /** Goods on sale matching name, class (with its sub-classes), shop and area, sorted by type: 2 sales, 3 price high first, 4 low first. */
    static List<Rec> search(Req r) {
        String name = r.s("name"), cls = r.s("class_uuid"), shop = r.s("merchants_id"), area = r.s("area");
        List<Rec> l = r.store.where("goods", g -> onSale(g) && g.s("goods_name").contains(name) && (cls.isEmpty() || inClass(r.store, g.s("class_uuid"), cls))
                && (shop.isEmpty() || g.is("merchants_id", shop)) && (area.isEmpty() || inArea(r.store.find("shops", "merchants_id", g.s("merchants_id")), area)));
        String t = r.s("type");
        if ("2".equals(t)) Store.byDesc(l, "sales");
        else if ("3".equals(t)) Store.byDesc(l, "goods_now_price");
        else if ("4".equals(t)) Store.byAsc(l, "goods_now_price");
        if (!name.isEmpty()) {
            Rec k = r.store.find("key_words", "word", name);
            if (k == null) r.store.table("key_words").add(Rec.of("word", name, "hits", "1"));
            else k.put("hits", String.valueOf(k.i("hits") + 1));
        }
        return l;
    }

    private static boolean inArea(Rec shop, String area) {
        return shop != null && (area.equals(shop.s("merchants_country")) || area.equals(shop.s("merchants_city")) || area.equals(shop.s("merchants_province")));
    }

    private static Object goodsPage(Req r) {
        List<Rec> l = briefs(r.page(search(r), 10));
        return Rec.of("goodsBean", l, "list", l);
    }

    private static List<Rec> classes(Store s, String parent) {
        List<Rec> out = new ArrayList<>();
        for (Rec c : Store.byAsc(s.where("classes", "parent_uuid", parent), "sort")) {
            out.add(Rec.of("class_id", c.s("class_uuid"), "class_uuid", c.s("class_uuid"), "class_name", c.s("title"), "class_img", c.s("img"), "template_img", c.s("img")));
        }
        return out;
    }

    private static Rec comment(Store s, Rec c) {
        Rec u = s.user(c.s("uid"));
        Rec v = c.copy("mark", "comment_desc").with("create_time", fmt(c.s("time")), "username", u == null ? "" : u.s("username"),
                "header_img", u == null ? "" : u.s("img"), "img", c.s("img").isEmpty() ? new ArrayList<String>() : Arrays.asList(c.s("img").split(",")));
        if (!c.s("reply").isEmpty()) v.put("reply", Rec.of("comment_desc", c.s("reply")));
        return v;
    }

    static void routes() {
        // the goods page: price, stock, specs grouped, collected by the caller; a visit is kept as a footprint
        Server.on("/app/Mall/goods_info", false, r -> {
            Rec g = goods(r.store, r.need("goods_id"));
            String uid = r.uid(), gid = g.s("goods_id");
            Map<String, List<Rec>> groups = new LinkedHashMap<>();
            for (Rec v : Store.byAsc(r.store.where("spec_values", "goods_id", gid), "specification_id")) {
                groups.computeIfAbsent(v.s("group"), k -> new ArrayList<>()).add(Rec.of("specification_id", v.s("specification_id"), "specification_value", v.s("value")));
            }
            List<Rec> specs = new ArrayList<>();
            for (Map.Entry<String, List<Rec>> e : groups.entrySet()) specs.add(Rec.of("specification_value", e.getKey(), "specificationBeans", e.getValue()));
            boolean collected = !r.store.where("goods_collects", c -> c.is("uid", uid) && c.is("goods_id", gid)).isEmpty();
            if (!uid.isEmpty()) {
                r.store.remove("goods_history", h -> h.is("uid", uid) && h.is("goods_id", gid));
                r.store.table("goods_history").add(Rec.of("uid", uid, "goods_id", gid, "time", Store.now()));
            }
            return brief(g).with("goods_stock", String.valueOf(stock(r.store, g)), "is_stop", onSale(g) ? "0" : "1", "is_collect", collected ? 1 : 0,
                    "goodsSpecificationBeans", specs);
        });
        // the sku whose spec values are exactly specification_ids (one per group, any order)
        Server.on("/app/Mall/get_specification", false, r -> {
            Rec g = goods(r.store, r.need("goods_id"));
            TreeSet<String> want = new TreeSet<>(Arrays.asList(r.need("specification_ids").replace(" ", "").split(",")));
            for (Rec k : skus(r.store, g.s("goods_id"))) {
                if (want.equals(new TreeSet<>(Arrays.asList(k.s("spec_ids").replace(" ", "").split(","))))) {
                    return Rec.of("specification_id", k.s("sku_id"), "specification_names", skuNames(r.store, k), "specification_sale_price", k.s("price"),
                            "specification_stock", k.s("stock"), "specification_img", k.s("img").isEmpty() ? g.s("goods_img") : k.s("img"));
                }
            }
            throw Req.fail("该规格不存在");
        });
        // collects the goods or, when collected, lets it go: "1" collected now, "2" not
        Server.on("/app/Mall/goods_collect", true, r -> {
            String uid = r.uid(), gid = goods(r.store, r.need("goods_id")).s("goods_id");
            if (r.store.remove("goods_collects", c -> c.is("uid", uid) && c.is("goods_id", gid))) return "2";
            r.store.table("goods_collects").add(Rec.of("uid", uid, "goods_id", gid, "time", Store.now()));
            return "1";
        });
        Server.on("/app/mall/collect", true, r -> {
            List<Rec> l = new ArrayList<>();
            for (Rec c : Store.byDesc(r.store.where("goods_collects", "uid", r.uid()), "time")) {
                Rec g = r.store.find("goods", "goods_id", c.s("goods_id"));
                if (g != null) l.add(brief(g));
            }
            List<Rec> p = r.page(l, 10);
            return Rec.of("list", p, "goodsBean", p);
        });
        Server.on("/app/Mall/goods_comment", false, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : r.page(Store.byDesc(r.store.where("comments", "goods_id", r.need("goods_id")), "comment_id"), 10)) out.add(comment(r.store, c));
            return out;
        });
        Server.on("/App/Mall/goods_class", false, r -> classes(r.store, "0"));
        Server.on("/app/Mall/parent_class", false, r -> classes(r.store, "0"));
        Server.on("/app/Mall/seed_class", false, r -> classes(r.store, r.need("class_uuid")));
        // goods search: name, class_uuid, merchants_id, area; type 1 all, 2 by sales, 3/4 by price; p or page
        Server.on("/App/Mall/searchGoods", false, GoodsApi::goodsPage);
        Server.on("/app/Mall/class_goods", false, GoodsApi::goodsPage);
        // a shop's best sellers
        Server.on("/api/Home/maybeEnjoy", false, r -> {
            String shop = r.s("merchants_id");
            return Rec.of("goods", briefs(r.page(Store.byDesc(r.store.where("goods", g -> onSale(g) && (shop.isEmpty() || g.is("merchants_id", shop))), "sales"), 10)));
        });
        // the goods shown in a live room (the activity's goods_id, comma-separated)
        Server.on("/App/merchant/live_goods", false, r -> {
            Rec a = r.store.find("activities", "a_id", r.need("a_id"));
            if (a == null) throw Req.fail("直播不存在");
            List<Rec> out = new ArrayList<>();
            for (String id : a.s("goods_id").split(",")) {
                Rec g = r.store.find("goods", "goods_id", id.trim());
                if (g != null && onSale(g)) out.add(brief(g));
            }
            return out;
        });
        Server.on("/app/home/article_class", false, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : r.store.table("article_class")) out.add(c.copy("class_id", "title"));
            return out;
        });
        Server.on("/app/home/article_view", false, r -> {
            Rec a = r.store.find("articles", "id", r.need("id"));
            if (a == null) throw Req.fail("文章不存在");
            a.put("browse", String.valueOf(a.i("browse") + 1));
            return a.copy().with("time", fmt(a.s("time")));
        });
        Server.on("/app/Home/company_info", false, r -> {
            List<Rec> c = r.store.table("company");
            return Rec.of("tel", c.isEmpty() ? "" : c.get(0).s("tel"));
        });
    }
}
