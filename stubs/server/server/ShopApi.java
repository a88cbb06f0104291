/* Stand-in for the app's API server: shops (info, types, goods, search) and the applications to open one. */
package server;

import java.util.ArrayList;
import java.util.List;

/*
 * Tables: shops (merchants_id = the owner's user_id, merchants_name, merchants_img, merchants_content, merchants_province,
 * merchants_city, merchants_country, contact_name, contact_mobile, company_name, business_img, postage, time);
 * shop_classes (class_uuid, merchants_id, class_name, sort; goods.shop_class names one); shop_follows (uid, merchants_id, time; UserApi writes it);
 * merchant_applies (uid, apply_state 1 in review / 2 passed / 3 refused, pay_state, deposit, the company data and images).
 */
final class ShopApi {
    private ShopApi() {
    }

    private static final String[] APPLY = {"contact_name", "contact_mobile", "merchants_name", "merchants_address", "business_number", "merchants_province",
            "merchants_city", "merchants_country", "legal_face_img", "legal_opposite_img", "legal_hand_img", "legal_img", "business_img"};

    static Rec shop(Store s, String id) {
        Rec sh = s.find("shops", "merchants_id", id);
        if (sh == null) throw Req.fail("店铺不存在");
        return sh;
    }

    static String sales(Store s, String shopId) {
        double n = 0;
        for (Rec g : s.where("goods", "merchants_id", shopId)) n += g.d("sales");
        return Store.num(n);
    }

    /** The live room the user is in now: {live_id, play_address, room_id, title}, live_id "0" when none. */
    private static Rec live(Store s, String uid) {
        for (Rec a : s.where("activities", "user_id", uid)) {
            if (a.is("type", "2")) return Rec.of("live_id", a.s("a_id"), "play_address", a.s("play_address"), "room_id", a.s("room_id"), "title", a.s("title"));
        }
        return Rec.of("live_id", "0", "play_address", "", "room_id", "", "title", "");
    }

    /** The shop as the shop lists read it; member_id is the owner (= merchants_id). */
    private static Rec listed(Store s, Rec sh) {
        String id = sh.s("merchants_id");
        Rec v = sh.copy("merchants_id", "merchants_name", "merchants_img", "merchants_content", "contact_name", "contact_mobile").with("member_id", id,
                "fans_count", String.valueOf(s.where("shop_follows", "merchants_id", id).size()), "total_sales", sales(s, id), "month_sales", sales(s, id));
        v.putAll(live(s, id));
        return v;
    }

    /** Apply state of a user: "0" none, 1 in review, 2 passed, 3 refused. */
    static String applyState(Store s, String uid) {
        Rec a = s.find("merchant_applies", "uid", uid);
        return a == null ? "0" : a.s("apply_state");
    }

    private static Rec apply(Req r) {
        String uid = r.uid();
        if ("2".equals(applyState(r.store, uid))) throw Req.fail("您已是入驻商家");
        Rec a = r.store.find("merchant_applies", "uid", uid);
        List<Rec> c = r.store.table("company");
        if (a == null) a = r.store.add("merchant_applies", "id", Rec.of("uid", uid, "pay_state", "0", "apply_state", "0", "deposit", c.isEmpty() ? "0" : c.get(0).s("deposit")));
        for (String k : APPLY) if (!r.s(k).isEmpty()) a.put(k, r.s(k));
        a.put("time", Store.now());
        return a;
    }

    static void routes() {
        // is_follow: 1 followed, 2 not, 0 own shop or not signed in; live_id "0" when the owner is not live
        Server.on("/app/Mall/merchants_info", false, r -> {
            Rec sh = shop(r.store, r.need("merchants_id"));
            String id = sh.s("merchants_id"), uid = r.uid();
            Rec owner = r.store.user(id);
            double marks = 0;
            int n = 0;
            for (Rec c : r.store.table("comments")) {
                Rec g = r.store.find("goods", "goods_id", c.s("goods_id"));
                if (g != null && g.is("merchants_id", id)) {
                    marks += c.d("mark");
                    n++;
                }
            }
            String star = String.format("%.1f", n == 0 ? 5.0 : marks / n);
            boolean follows = !r.store.where("shop_follows", f -> f.is("uid", uid) && f.is("merchants_id", id)).isEmpty();
            return sh.copy("merchants_id", "merchants_name", "merchants_img", "merchants_content", "merchants_province", "merchants_city", "merchants_country",
                    "contact_mobile", "company_name", "business_img").with("member_id", id, "hx_account", owner == null ? "" : owner.s("hx_username"),
                    "create_time", GoodsApi.fmt(sh.s("time")).replaceAll(" .*", ""), "month_sales", sales(r.store, id), "live_id", live(r.store, id).s("live_id"),
                    "is_follow", uid.isEmpty() || uid.equals(id) ? "0" : follows ? "1" : "2", "merchants_star1", star, "merchants_star2", star, "merchants_star3", star);
        });
        Server.on("/app/Mall/merchants_class", false, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : Store.byAsc(r.store.where("shop_classes", "merchants_id", r.need("merchants_id")), "sort")) out.add(c.copy("class_uuid", "class_name"));
            return out;
        });
        // a shop's goods, newest first; class_name: of that shop type only
        Server.on("/app/Mall/merchants_goods", false, r -> {
            String shop = r.need("merchants_id"), cn = r.s("class_name");
            List<Rec> types = r.store.where("shop_classes", c -> c.is("merchants_id", shop) && c.is("class_name", cn));
            List<Rec> l = Store.byDesc(r.store.where("goods", g -> GoodsApi.onSale(g) && g.is("merchants_id", shop)
                    && (cn.isEmpty() || !types.isEmpty() && g.is("shop_class", types.get(0).s("class_uuid")))), "goods_id");
            return Rec.of("list", GoodsApi.briefs(r.page(l, 10)));
        });
        Server.on("/app/merchant/merchants_class_goods", false, r -> {
            String shop = r.need("merchants_id"), cls = r.s("class_uuid");
            List<Rec> l = GoodsApi.briefs(r.page(r.store.where("goods", g -> GoodsApi.onSale(g) && g.is("merchants_id", shop) && (cls.isEmpty() || g.is("shop_class", cls))), 20));
            return Rec.of("list", l, "goodsBean", l);
        });
        // member_type 1: anchors by name, else shops by name; type 2: by sales
        Server.on("/app/Mall/searchMerchants", false, r -> {
            String name = r.s("name");
            List<Rec> out = new ArrayList<>();
            if ("1".equals(r.s("member_type"))) {
                for (Rec u : r.store.where("users", u -> u.is("type", "2") && u.s("username").contains(name))) {
                    String id = u.s("user_id");
                    Rec sh = r.store.find("shops", "merchants_id", id);
                    Rec v = (sh == null ? live(r.store, id) : listed(r.store, sh)).with("member_id", id, "merchants_name", u.s("username"), "merchants_img", u.s("img"),
                            "merchants_content", u.s("autograph"), "fans_count", String.valueOf(r.store.where("follows", "user_id2", id).size()),
                            "total_sales", sh == null ? "0" : sales(r.store, id));
                    out.add(v);
                }
            } else {
                for (Rec sh : r.store.where("shops", sh -> sh.s("merchants_name").contains(name))) out.add(listed(r.store, sh));
            }
            if ("2".equals(r.s("type"))) Store.byDesc(out, "total_sales");
            return Rec.of("merchants_list", r.page(out, 10));
        });
        // shops selling goods of a class (class_id), by name
        Server.on("/App/Mall/search_merchants", false, r -> {
            String cls = r.s("class_id"), name = r.s("merchants_name");
            List<Rec> out = new ArrayList<>();
            for (Rec sh : r.store.where("shops", sh -> sh.s("merchants_name").contains(name))) {
                String id = sh.s("merchants_id");
                if (cls.isEmpty() || !r.store.where("goods", g -> g.is("merchants_id", id) && GoodsApi.inClass(r.store, g.s("class_uuid"), cls)).isEmpty()) out.add(listed(r.store, sh));
            }
            return out;
        });
        // step 1 of opening a shop: the company data
        Server.on("/app/Merchant/message_authentication", true, r -> {
            for (String k : new String[]{"contact_name", "contact_mobile", "merchants_name", "merchants_address", "business_number", "merchants_province"}) r.need(k);
            apply(r);
            return "提交成功";
        });
        // the application (step 2 with the materials, or the short form): in review until an operator decides
        Server.on("/App/Merchant/sub_new", true, r -> {
            r.need("merchants_name");
            r.need("contact_mobile");
            apply(r).put("apply_state", "1");
            return "提交申请成功";
        });
        Server.on("/app/Merchant/material_info", true, r -> {
            Rec a = r.store.find("merchant_applies", "uid", r.uid());
            if (a == null) throw Req.fail("尚未提交入驻申请");
            Rec out = a.copy("apply_state", "pay_state", "deposit");
            for (String k : APPLY) out.put(k, a.s(k));
            return out;
        });
    }
}
