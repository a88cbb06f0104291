/* Stand-in for the app's API server: mall orders (place, pay, list, details, cancel, receive, delete, comment), refunds, logistics. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/*
 * Tables: orders (order_merchants_id, order_no, pay_no shared by the shops' orders of one purchase, uid, merchants_id,
 * order_state wait_pay / wait_send / wait_receive / wait_assessment / end / cancel, the address_* fields, order_remark,
 * goods_price, postage_price, coupon_id, coupon_value, order_actual_price, invoice_id, pay_way, logistics_pinyin,
 * logistics_no, create_time, pay_time, send_time, receive_time, refund_id, settlement_state, deleted);
 * order_goods (order_goods_id, order_merchants_id, goods_id, sku_id, goods_name, goods_img, specification_names,
 * specification_img, specification_price, goods_num, seller, live_id, has_refund, refund_id);
 * refunds (refund_id, refund_no, uid, order_merchants_id, order_goods_id "" for the whole order, refund_count, refund_price,
 * refund_reason, refund_desc, refund_img, refund_type, refund_state wait_review / accept / refuse / end, reason_name, times);
 * refund_reasons (reason_name); express (pinyin, name); express_traces (logistics_no, time, station);
 * charges (id, kind order / deposit, ref, uid, channel, amount, subject, paid, time): unpaid until /app/Pingxx/notify.
 */
final class OrderApi {
    private OrderApi() {
    }

    private static final String[] STATES = {"", "wait_pay", "wait_send", "wait_receive", "wait_assessment"};
    private static final String[] ADDRESS = {"address_name", "address_mobile", "address_province", "address_city", "address_country", "address_detailed", "address_zip_code"};

    private static String no(Store s, String table) {
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%03d", s.table(table).size() % 1000);
    }

    private static String str(JsonObject o, String k) {
        JsonElement e = o.get(k);
        return e == null || e.isJsonNull() ? "" : e.getAsString().trim();
    }

    private static Rec order(Req r) {
        Rec o = r.store.find("orders", "order_merchants_id", r.need("order_merchants_id"));
        if (o == null || !o.is("uid", r.uid()) || o.is("deleted", "1")) throw Req.fail("订单不存在");
        return o;
    }

    private static void must(Rec o, String state, String msg) {
        if (!o.is("order_state", state)) throw Req.fail(msg);
    }

    private static List<Rec> lines(Store s, Rec o) {
        return s.where("order_goods", "order_merchants_id", o.s("order_merchants_id"));
    }

    /** Cancels an unpaid order: the stock and the coupon come back. */
    private static void cancel(Store s, Rec o) {
        for (Rec l : lines(s, o)) GoodsApi.takeStock(s, l.s("goods_id"), l.s("sku_id"), -l.i("goods_num"));
        Rec uc = s.find("user_coupons", "id", o.s("coupon_id"));
        if (uc != null) uc.with("status", "1", "order_no", "");
        o.put("order_state", "cancel");
    }

    /** The order as the order list (OrderBean) and the details (OrderBeanNew) read it. */
    private static Rec view(Store s, Rec o) {
        Rec sh = s.find("shops", "merchants_id", o.s("merchants_id"));
        List<Rec> goods = new ArrayList<>();
        int n = 0;
        for (Rec l : lines(s, o)) {
            goods.add(l.copy("order_goods_id", "goods_id", "goods_img", "goods_name", "goods_num", "specification_img", "specification_names", "specification_price", "has_refund", "refund_id"));
            n += l.i("goods_num");
        }
        return o.copy("order_merchants_id", "order_no", "pay_no", "order_state", "order_remark", "order_actual_price", "postage_price", "pay_way",
                "logistics_no", "logistics_pinyin", "settlement_state", "refund_id").with("merchants_name", sh == null ? "" : sh.s("merchants_name"),
                "merchants_img", sh == null ? "" : sh.s("merchants_img"), "contact_mobile", sh == null ? "" : sh.s("contact_mobile"), "totalNum", String.valueOf(n),
                "orderBeans", goods, "address", o.copy(ADDRESS), "coupon_value", o.d("coupon_value") > 0 ? o.s("coupon_value") : "",
                "create_time", GoodsApi.fmt(o.s("create_time")), "pay_time", GoodsApi.fmt(o.s("pay_time")), "send_time", GoodsApi.fmt(o.s("send_time")),
                "receive_time", GoodsApi.fmt(o.s("receive_time")));
    }

    private static Rec refund(Req r) {
        Rec f = r.store.find("refunds", "refund_id", r.need("refund_id"));
        if (f == null || !f.is("uid", r.uid())) throw Req.fail("售后单不存在");
        return f;
    }

    private static Rec refundView(Store s, Rec f) {
        Rec o = s.find("orders", "order_merchants_id", f.s("order_merchants_id"));
        List<Rec> ls = o == null ? new ArrayList<>() : lines(s, o);
        Rec l = ls.isEmpty() ? new Rec() : ls.get(0);
        for (Rec x : ls) if (x.is("order_goods_id", f.s("order_goods_id"))) l = x;
        Rec sh = o == null ? null : s.find("shops", "merchants_id", o.s("merchants_id"));
        return f.copy("refund_id", "refund_no", "refund_count", "refund_price", "refund_reason", "refund_desc", "refund_img", "refund_state", "reason_name")
                .with("goods_img", l.s("goods_img"), "goods_name", l.s("goods_name"), "specification_names", l.s("specification_names"),
                        "specification_price", l.s("specification_price"), "merchants_name", sh == null ? "" : sh.s("merchants_name"),
                        "merchants_img", sh == null ? "" : sh.s("merchants_img"), "create_time", GoodsApi.fmt(f.s("create_time")),
                        "update_time", GoodsApi.fmt(f.s("update_time")), "refund_time", GoodsApi.fmt(f.s("refund_time")), "refund_up_time", GoodsApi.fmt(f.s("refund_up_time")));
    }

    /** A refund in review for the line l (null: the whole order). */
    private static void newRefund(Req r, Rec o, Rec l, int count, double price, String reason) {
        Rec f = r.store.add("refunds", "refund_id", Rec.of("uid", r.uid(), "order_merchants_id", o.s("order_merchants_id"),
                "order_goods_id", l == null ? "" : l.s("order_goods_id"), "refund_count", String.valueOf(count), "refund_price", Store.num(price), "refund_reason", reason,
                "refund_desc", r.s("refund_desc"), "refund_img", r.s("refund_img"), "refund_type", r.s("refund_type").isEmpty() ? "1" : r.s("refund_type"),
                "refund_state", "wait_review", "reason_name", "", "create_time", Store.now(), "update_time", Store.now()));
        f.put("refund_no", "R" + no(r.store, "orders") + f.s("refund_id"));
        o.put("refund_id", f.s("refund_id"));
        for (Rec x : lines(r.store, o)) if (l == null || x == l) x.with("has_refund", "1", "refund_id", f.s("refund_id"));
    }

    /** Charges the orders of pay_no order_no or, without it, the merchant deposit; unpaid until notified. */
    private static Rec charge(Req r) {
        String uid = r.uid(), no = r.s("order_no"), channel = r.s("type").isEmpty() ? "alipay" : r.s("type");
        double amount = 0;
        String kind = "order", subject = "商城订单";
        if (no.isEmpty()) {
            Rec a = r.store.find("merchant_applies", "uid", uid);
            if (a == null || a.s("apply_state").isEmpty() || "0".equals(a.s("apply_state"))) throw Req.fail("请先提交入驻申请");
            if (a.is("pay_state", "1")) throw Req.fail("保证金已交付");
            kind = "deposit";
            subject = "商家入驻保证金";
            no = uid;
            amount = a.d("deposit");
        } else {
            String pay = no;
            List<Rec> os = r.store.where("orders", o -> o.is("uid", uid) && o.is("pay_no", pay) && o.is("order_state", "wait_pay") && !o.is("deleted", "1"));
            if (os.isEmpty()) throw Req.fail("订单不存在或已支付");
            for (Rec o : os) amount += o.d("order_actual_price");
        }
        return r.store.add("charges", "n", Rec.of("id", "ch_" + UUID.randomUUID().toString().replace("-", "").substring(0, 24), "kind", kind, "ref", no, "uid", uid,
                "channel", channel, "amount", Store.num(amount), "subject", subject, "paid", "0", "time", Store.now()));
    }

    static void routes() {
        // json: InsertOrder (address_id, coupon_ids, orderBeans per shop with orderGoodsBeans); car_ids leave the cart; invoice_id
        Server.on("/app/Order/insertMallOrder", true, r -> {
            String uid = r.uid();
            JsonObject j = JsonParser.parseString(r.need("json")).getAsJsonObject();
            Rec addr = r.store.find("addresses", "address_id", str(j, "address_id"));
            if (addr == null || !addr.is("uid", uid)) throw Req.fail("请选择收货地址");
            String inv = r.s("invoice_id");
            Rec invoice = r.store.find("invoices", "id", inv);
            if (!inv.isEmpty() && !"0".equals(inv) && (invoice == null || !invoice.is("uid", uid))) throw Req.fail("发票信息不存在");
            if (!j.has("orderBeans") || j.getAsJsonArray("orderBeans").size() == 0) throw Req.fail("请选择商品");
            List<Rec> shops = new ArrayList<>();
            List<List<Rec>> all = new ArrayList<>();
            Map<String, Double> byShop = new LinkedHashMap<>();
            Map<String, Integer> want = new LinkedHashMap<>();
            for (JsonElement e : j.getAsJsonArray("orderBeans")) {
                JsonObject ob = e.getAsJsonObject();
                Rec sh = ShopApi.shop(r.store, str(ob, "merchants_id"));
                List<Rec> ls = new ArrayList<>();
                for (JsonElement ge : ob.getAsJsonArray("orderGoodsBeans")) {
                    JsonObject g = ge.getAsJsonObject();
                    int n;
                    try {
                        n = Integer.parseInt(str(g, "goods_num"));
                    } catch (NumberFormatException x) {
                        n = 0;
                    }
                    Rec l = CartApi.line(r.store, str(g, "goods_id"), str(g, "specification_id"), n, str(g, "seller"), str(g, "live_id"));
                    if (!l.is("merchants_id", sh.s("merchants_id"))) throw Req.fail("商品不属于该店铺");
                    int sum = want.merge(l.s("goods_id") + "/" + l.s("specification_id"), n, Integer::sum);
                    if (sum > l.i("stock")) throw Req.fail(l.s("goods_name") + " 库存不足");
                    byShop.merge(sh.s("merchants_id"), l.d("goods_now_price") * n, Double::sum);
                    ls.add(l.with("remark", str(ob, "order_remark")));
                }
                if (ls.isEmpty()) throw Req.fail("请选择商品");
                shops.add(sh);
                all.add(ls);
            }
            List<Rec> usable = CartApi.coupons(r.store, uid, byShop), chosen = new ArrayList<>();
            for (String id : str(j, "coupon_ids").split(",")) {
                if (id.trim().isEmpty()) continue;
                Rec c = null;
                for (Rec u : usable) if (u.is("id", id.trim())) c = u;
                if (c == null) throw Req.fail("优惠券不可用");
                chosen.add(c);
            }
            String payNo = no(r.store, "orders");
            for (int i = 0; i < shops.size(); i++) {
                Rec sh = shops.get(i);
                String id = sh.s("merchants_id");
                double price = byShop.get(id), post = sh.d("postage"), off = 0;
                String couponId = "";
                for (Rec c : chosen) {
                    if (c.is("merchants_id", id) || (c.is("merchants_id", "0") && i == 0)) {
                        if (!couponId.isEmpty()) throw Req.fail("每个订单只能使用一张优惠券");
                        couponId = c.s("id");
                        off = Math.min(c.d("value"), price);
                        r.store.find("user_coupons", "id", couponId).with("status", "2", "order_no", payNo);
                    }
                }
                Rec o = r.store.add("orders", "order_merchants_id", Rec.of("order_no", payNo + (i + 1), "pay_no", payNo, "uid", uid, "merchants_id", id,
                        "order_state", "wait_pay", "order_remark", all.get(i).get(0).s("remark"), "goods_price", Store.num(price), "postage_price", Store.num(post),
                        "coupon_id", couponId, "coupon_value", Store.num(off), "order_actual_price", Store.num(price + post - off), "invoice_id", inv,
                        "pay_way", "", "logistics_pinyin", "", "logistics_no", "", "create_time", Store.now(), "pay_time", "", "send_time", "", "receive_time", "",
                        "refund_id", "", "settlement_state", "0", "deleted", "0"));
                o.putAll(addr.copy(ADDRESS));
                for (Rec l : all.get(i)) {
                    r.store.add("order_goods", "order_goods_id", Rec.of("order_merchants_id", o.s("order_merchants_id"), "goods_id", l.s("goods_id"),
                            "sku_id", l.s("specification_id"), "goods_name", l.s("goods_name"), "goods_img", l.s("goods_img"), "specification_names", l.s("specification_names"),
                            "specification_img", l.s("specification_img"), "specification_price", l.s("goods_now_price"), "goods_num", l.s("goods_num"),
                            "seller", l.s("seller"), "live_id", l.s("live_id"), "has_refund", "0", "refund_id", ""));
                    GoodsApi.takeStock(r.store, l.s("goods_id"), l.s("specification_id"), l.i("goods_num"));
                }
            }
            List<String> cars = Arrays.asList(r.s("car_ids").replace(" ", "").split(","));
            r.store.remove("carts", c -> c.is("uid", uid) && cars.contains(c.s("car_id")));
            return Rec.of("order_id", payNo, "order_no", payNo);
        });
        // state 0 all, 1 to pay, 2 to send, 3 to receive, 4 to comment (or the state's name)
        Server.on("/app/Order/queryOrderByState", true, r -> {
            int i = r.i("state", 0);
            String st = i > 0 && i < STATES.length ? STATES[i] : "0".equals(r.s("state")) ? "" : r.s("state");
            List<Rec> out = new ArrayList<>();
            for (Rec o : r.page(Store.byDesc(r.store.where("orders", o -> o.is("uid", r.uid()) && !o.is("deleted", "1") && (st.isEmpty() || o.is("order_state", st))),
                    "order_merchants_id"), 10)) out.add(view(r.store, o));
            return out;
        });
        Server.on("/app/Order/queryOrderView", true, r -> view(r.store, order(r)));
        Server.on("/app/Order/cancelOrder", true, r -> {
            Rec o = order(r);
            must(o, "wait_pay", "该订单不能取消");
            cancel(r.store, o);
            return "订单已取消";
        });
        Server.on("/app/Order/delOrder", true, r -> {
            Rec o = order(r);
            if (o.is("order_state", "wait_pay")) cancel(r.store, o);
            if (!Arrays.asList("cancel", "end", "wait_assessment").contains(o.s("order_state"))) throw Req.fail("该订单不能删除");
            o.put("deleted", "1");
            return "删除成功";
        });
        Server.on("/app/Order/hurry_order", true, r -> {
            Rec o = order(r);
            must(o, "wait_send", "该订单不能催单");
            o.put("hurry_time", Store.now());
            return "已提醒商家尽快发货";
        });
        Server.on("/app/Order/receiveOrder", true, r -> {
            Rec o = order(r);
            must(o, "wait_receive", "该订单不能确认收货");
            o.with("order_state", "wait_assessment", "receive_time", Store.now());
            return "确认收货成功";
        });
        // refund of a paid order not sent yet: the whole order
        Server.on("/app/Order/return_order", true, r -> {
            Rec o = order(r);
            must(o, "wait_send", "该订单不能退款");
            Rec f = r.store.find("refunds", "refund_id", o.s("refund_id"));
            if (f != null && !f.is("refund_state", "refuse")) throw Req.fail("已申请退款");
            int n = 0;
            for (Rec l : lines(r.store, o)) n += l.i("goods_num");
            newRefund(r, o, null, n, o.d("order_actual_price"), "未发货，申请退款");
            return "退款申请已提交，请等待商家审核";
        });
        // mark 1..5 and comment_desc for every goods of a received order
        Server.on("/app/Order/comment_order", true, r -> {
            Rec o = order(r);
            must(o, "wait_assessment", "该订单不能评价");
            int mark = r.i("mark", 0);
            if (mark < 1 || mark > 5) throw Req.fail("请评分");
            String desc = r.need("comment_desc");
            for (Rec l : lines(r.store, o)) {
                r.store.add("comments", "comment_id", Rec.of("goods_id", l.s("goods_id"), "uid", r.uid(), "order_merchants_id", o.s("order_merchants_id"),
                        "mark", String.valueOf(mark), "comment_desc", desc, "img", r.s("img"), "reply", "", "time", Store.now()));
            }
            o.put("order_state", "end");
            return "评价成功";
        });
        // after-sale for one goods of a paid order: order_goods_id, refund_count, refund_reason, refund_desc, refund_type, refund_img
        Server.on("/App/Order/apply_refund", true, r -> {
            Rec o = order(r);
            if (!Arrays.asList("wait_send", "wait_receive", "wait_assessment", "end").contains(o.s("order_state"))) throw Req.fail("该订单不能申请售后");
            Rec l = r.store.find("order_goods", "order_goods_id", r.need("order_goods_id"));
            if (l == null || !l.is("order_merchants_id", o.s("order_merchants_id"))) throw Req.fail("订单商品不存在");
            if (l.is("has_refund", "1")) throw Req.fail("该商品已申请售后");
            int n = r.i("refund_count", l.i("goods_num"));
            if (n < 1 || n > l.i("goods_num")) throw Req.fail("退款数量不正确");
            newRefund(r, o, l, n, l.d("specification_price") * n, r.need("refund_reason"));
            return "申请已提交，请等待商家审核";
        });
        Server.on("/app/Order/order_refund_reason", false, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec x : r.store.table("refund_reasons")) out.add(x.copy("reason_name"));
            return out;
        });
        Server.on("/app/Order/refund_list", true, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec f : r.page(Store.byDesc(r.store.where("refunds", "uid", r.uid()), "refund_id"), 10)) out.add(refundView(r.store, f));
            return out;
        });
        Server.on("/app/Order/refund_order_view", true, r -> refundView(r.store, refund(r)));
        // takes back a refund the shop has not decided on
        Server.on("/app/Order/del_refund", true, r -> {
            Rec f = refund(r);
            if (!f.is("refund_state", "wait_review")) throw Req.fail("商家已处理，不能撤销");
            r.store.remove("refunds", x -> x == f);
            for (Rec l : r.store.where("order_goods", "refund_id", f.s("refund_id"))) l.with("has_refund", "0", "refund_id", "");
            for (Rec o : r.store.where("orders", "refund_id", f.s("refund_id"))) o.put("refund_id", "");
            return "已撤销退款申请";
        });
        // traces of a parcel, newest first; state 2 on the way, 3 received
        Server.on("/app/Express/getTracesByJson", false, r -> {
            String no = r.need("logistics_no"), py = r.s("logistics_pinyin");
            Rec ex = r.store.find("express", "pinyin", py);
            List<Rec> traces = new ArrayList<>();
            for (Rec t : Store.byDesc(r.store.where("express_traces", "logistics_no", no), "time")) {
                traces.add(Rec.of("acceptTime", GoodsApi.fmt(t.s("time")), "acceptStation", t.s("station")));
            }
            boolean got = !r.store.where("orders", o -> o.is("logistics_no", no) && Arrays.asList("wait_assessment", "end").contains(o.s("order_state"))).isEmpty();
            return Rec.of("logisticCode", no, "shipperCode", ex == null ? py : ex.s("name"), "state", got ? "3" : traces.isEmpty() ? "0" : "2", "traces", traces);
        });
        // order_no (pay_no), type wx / alipay: what the WeChat or Alipay SDK takes; the charge stays unpaid
        Server.on("/app/Pingxx/ping1", true, r -> {
            Rec c = charge(r);
            if ("wx".equals(c.s("channel"))) {
                // WeChat Pay's app parameters carry an appid and partnerid issued by WeChat, a
                // prepayid returned by its unified order call, and a sign made over the parameters
                // with the merchant key. Here appid and partnerid are fixed, prepayid is the
                // charge id, and sign is only the charge record's hash code in hex.
                return Rec.of("appid", "wx_stand_in", "partnerid", "stand_in", "prepayid", c.s("id"), "noncestr", UUID.randomUUID().toString().replace("-", ""),
                        "timestamp", c.s("time"), "package", "Sign=WXPay", "sign", Integer.toHexString(c.hashCode()));
            }
            try {
                // Alipay's app-pay order string puts out_trade_no, total_amount and subject inside
                // a JSON biz_content field and ends with sign and sign_type. This string puts them
                // at the top level, adds charge_id, and carries no signature.
                return "app_id=stand_in&method=alipay.trade.app.pay&charset=utf-8&out_trade_no=" + c.s("ref") + "&total_amount=" + c.s("amount")
                        + "&subject=" + URLEncoder.encode(c.s("subject"), StandardCharsets.UTF_8.name()) + "&charge_id=" + c.s("id");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        });
        // order_no (pay_no; none: the merchant deposit), type: a Ping++ charge, unpaid
        Server.on("/app/Pingxx/ping2", true, r -> {
            Rec c = charge(r);
            // A Ping++ charge holds channel-specific payment parameters in credential. Here
            // credential holds only the charge id under the channel's name, and livemode and paid
            // are always false. The amount is sent in cents, as Ping++ expects: 12.5 becomes 1250.
            return Rec.of("id", c.s("id"), "object", "charge", "created", Long.parseLong(c.s("time")), "livemode", false, "paid", false, "channel", c.s("channel"),
                    "order_no", c.s("ref"), "amount", Math.round(c.d("amount") * 100), "currency", "cny", "subject", c.s("subject"), "body", c.s("subject"),
                    "credential", Rec.of("object", "credential", c.s("channel"), Rec.of("charge_id", c.s("id"))));
        });
        // the billing service's word that charge id was paid (tests call it): orders go to be sent, a deposit is paid
        Server.on("/app/Pingxx/notify", false, r -> {
            // Ping++ tells the server of a payment by posting a signed event, such as
            // charge.succeeded, whose data holds the charge. This route instead reads the charge
            // id from a plain id or charge_id parameter and checks no signature. A second call for
            // an already paid charge changes nothing and still answers paid.
            Rec c = r.store.find("charges", "id", r.s("id").isEmpty() ? r.need("charge_id") : r.s("id"));
            if (c == null) throw Req.fail("支付单不存在");
            if (!c.is("paid", "1")) {
                c.with("paid", "1", "paid_time", Store.now());
                if (c.is("kind", "deposit")) {
                    Rec a = r.store.find("merchant_applies", "uid", c.s("ref"));
                    if (a != null) a.put("pay_state", "1");
                }
                for (Rec o : r.store.where("orders", o -> c.is("kind", "order") && o.is("pay_no", c.s("ref")) && o.is("order_state", "wait_pay"))) {
                    o.with("order_state", "wait_send", "pay_time", Store.now(), "pay_way", "wx".equals(c.s("channel")) ? "微信" : "支付宝");
                    for (Rec l : lines(r.store, o)) {
                        Rec g = r.store.find("goods", "goods_id", l.s("goods_id"));
                        if (g != null) g.put("sales", String.valueOf(g.i("sales") + l.i("goods_num")));
                    }
                }
            }
            return Rec.of("id", c.s("id"), "paid", true);
        });
    }
}
