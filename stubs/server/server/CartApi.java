/* Stand-in for the app's API server: the shopping cart and the order confirmation (from the cart or one goods). */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/* Table carts: car_id, uid, goods_id, sku_id, goods_num, seller, a_id ("0": not bought from a live room), time. */
final class CartApi {
    private CartApi() {
    }

    private static Rec car(Req r, String id) {
        Rec c = r.store.find("carts", "car_id", id);
        if (c == null || !c.is("uid", r.uid())) throw Req.fail("购物车商品不存在");
        return c;
    }

    /** A line to buy: the goods item in its spec with goods_num, seller and live_id; fails when it can't be had. */
    static Rec line(Store s, String gid, String sku, int num, String seller, String live) {
        Rec it = GoodsApi.item(s, gid, sku);
        if (!Boolean.TRUE.equals(it.get("on_sale"))) throw Req.fail(it.s("goods_name") + " 已下架");
        if (num < 1) throw Req.fail("购买数量不正确");
        if (num > it.i("stock")) throw Req.fail(it.s("goods_name") + " 库存不足");
        return it.with("goods_num", String.valueOf(num), "seller", seller, "live_id", live);
    }

    /** Usable coupons of the user (unused, in their time) for goods amounts per shop. */
    static List<Rec> coupons(Store s, String uid, Map<String, Double> byShop) {
        double all = 0;
        for (double v : byShop.values()) all += v;
        long now = System.currentTimeMillis() / 1000;
        List<Rec> out = new ArrayList<>();
        for (Rec uc : s.where("user_coupons", c -> c.is("uid", uid) && c.is("status", "1"))) {
            Rec c = s.find("coupons", "coupon_id", uc.s("coupon_id"));
            if (c == null || c.d("start_time") > now || c.d("end_time") < now) continue;
            String shop = c.s("merchants_id");
            double base = "0".equals(shop) ? all : byShop.getOrDefault(shop, -1.0);
            if (base >= 0 && base >= c.d("full")) out.add(Rec.of("id", uc.s("id"), "title", c.s("title"), "value", c.s("value"), "merchants_id", shop));
        }
        return out;
    }

    /** ConfirmOrderBean: lines grouped by shop, amount with postage, number of pieces, usable coupons. */
    private static Rec confirm(Req r, List<Rec> lines) {
        if (lines.isEmpty()) throw Req.fail("请选择商品");
        Map<String, Rec> shops = new LinkedHashMap<>();
        Map<String, Double> byShop = new LinkedHashMap<>();
        double postage = 0;
        int num = 0;
        for (Rec l : lines) {
            String id = l.s("merchants_id");
            Rec sh = shops.get(id);
            if (sh == null) {
                Rec s = ShopApi.shop(r.store, id);
                shops.put(id, sh = s.copy("merchants_id", "merchants_name", "merchants_img").with("goods", new ArrayList<Rec>()));
                postage += s.d("postage");
            }
            @SuppressWarnings("unchecked") List<Rec> g = (List<Rec>) sh.get("goods");
            g.add(l.copy("goods_id", "goods_img", "goods_name", "goods_now_price", "goods_num", "specification_id", "specification_names", "seller", "live_id"));
            byShop.merge(id, l.d("goods_now_price") * l.i("goods_num"), Double::sum);
            num += l.i("goods_num");
        }
        double amount = postage;
        for (double v : byShop.values()) amount += v;
        return Rec.of("amount", Store.num(amount), "num", String.valueOf(num), "postage_price", Store.num(postage),
                "coupon", coupons(r.store, r.uid(), byShop), "list", new ArrayList<>(shops.values()));
    }

    static void routes() {
        // goods_id, specification_id (the sku; "" without specs), goods_num, seller, a_id or live_id: the same line adds up
        Server.on("/App/Mall/insertShopCar", true, r -> {
            String uid = r.uid(), gid = r.need("goods_id"), sku = r.s("specification_id"), seller = r.s("seller");
            String aid = !r.s("a_id").isEmpty() ? r.s("a_id") : !r.s("live_id").isEmpty() ? r.s("live_id") : "0";
            int n = r.i("goods_num", 1);
            if (n < 1) throw Req.fail("购买数量不正确");
            List<Rec> same = r.store.where("carts", c -> c.is("uid", uid) && c.is("goods_id", gid) && c.is("sku_id", sku) && c.is("a_id", aid) && c.is("seller", seller));
            int total = n + (same.isEmpty() ? 0 : same.get(0).i("goods_num"));
            line(r.store, gid, sku, total, seller, aid);
            if (same.isEmpty()) r.store.add("carts", "car_id", Rec.of("uid", uid, "goods_id", gid, "sku_id", sku, "goods_num", String.valueOf(n), "seller", seller, "a_id", aid, "time", Store.now()));
            else same.get(0).put("goods_num", String.valueOf(total));
            return "加入购物车成功";
        });
        // valid_data: lines that can be bought, grouped by shop; invalid_data: lines off sale, sold out or gone
        Server.on("/app/Mall/getShopCars", true, r -> {
            Map<String, Rec> shops = new LinkedHashMap<>();
            List<Rec> invalid = new ArrayList<>();
            for (Rec c : Store.byDesc(r.store.where("carts", "uid", r.uid()), "car_id")) {
                Rec v = c.copy("car_id", "goods_id", "goods_num", "a_id");
                Rec a = r.store.find("activities", "a_id", c.s("a_id"));
                v.with("live_name", a == null ? "" : a.s("title"), "live_img", a == null ? "" : a.s("img"));
                Rec it;
                try {
                    it = GoodsApi.item(r.store, c.s("goods_id"), c.s("sku_id"));
                } catch (Req.Fail f) {
                    invalid.add(v);
                    continue;
                }
                v.putAll(it.copy("goods_img", "goods_name", "goods_now_price", "specification_id", "specification_names"));
                Rec sh = r.store.find("shops", "merchants_id", it.s("merchants_id"));
                if (sh == null || !Boolean.TRUE.equals(it.get("on_sale")) || it.i("stock") < 1) {
                    invalid.add(v);
                    continue;
                }
                Rec group = shops.computeIfAbsent(sh.s("merchants_id"), k -> sh.copy("merchants_id", "merchants_name", "merchants_img").with("goods", new ArrayList<Rec>()));
                @SuppressWarnings("unchecked") List<Rec> g = (List<Rec>) group.get("goods");
                g.add(v);
            }
            return Rec.of("valid_data", new ArrayList<>(shops.values()), "invalid_data", invalid);
        });
        // one more / one less of a line: the new amount
        Server.on("/app/Mall/plusShopCar", true, r -> {
            Rec c = car(r, r.need("car_id"));
            line(r.store, c.s("goods_id"), c.s("sku_id"), c.i("goods_num") + 1, c.s("seller"), c.s("a_id"));
            c.put("goods_num", String.valueOf(c.i("goods_num") + 1));
            return c.s("goods_num");
        });
        Server.on("/app/Mall/minusShopCar", true, r -> {
            Rec c = car(r, r.need("car_id"));
            if (c.i("goods_num") <= 1) throw Req.fail("不能再减少了");
            c.put("goods_num", String.valueOf(c.i("goods_num") - 1));
            return c.s("goods_num");
        });
        Server.on("/app/Mall/delShopCar", true, r -> {
            List<String> ids = Arrays.asList(r.need("car_ids").replace(" ", "").split(","));
            String uid = r.uid();
            if (!r.store.remove("carts", c -> c.is("uid", uid) && ids.contains(c.s("car_id")))) throw Req.fail("购物车商品不存在");
            return "删除成功";
        });
        // confirms the cart lines car_ids
        Server.on("/app/Order/confirmOrderInfo", true, r -> {
            List<Rec> lines = new ArrayList<>();
            for (String id : r.need("car_ids").replace(" ", "").split(",")) {
                Rec c = car(r, id);
                lines.add(line(r.store, c.s("goods_id"), c.s("sku_id"), c.i("goods_num"), c.s("seller"), "0".equals(c.s("a_id")) ? "" : c.s("a_id")));
            }
            return confirm(r, lines);
        });
        // confirms one goods bought now: goods_id, specification_id, goods_num, seller, live_id
        Server.on("/app/Order/confirmGoodsInfo", true, r -> confirm(r, new ArrayList<>(Arrays.asList(
                line(r.store, r.need("goods_id"), r.s("specification_id"), r.i("goods_num", 1), r.s("seller"), r.s("live_id"))))));
    }
}
