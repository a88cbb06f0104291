/* Stand-in for the app's API server: the wallet (balance, recharge charges left unpaid until a test's notify call, earnings, withdrawals, records, identity check). */
package server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/*
 * Tables: price_list (price_id, price, meters, give); recharges (charge_id, uid, money, meters, channel, paid 0/1, time, paid_time);
 * withdrawals (withdraw_record_id, user_id, amount, from get_money|seller_money, zfbname, zfbnumber, withdraw_type, type
 * 1 pending / 2 paid / 3 refused, intime). Users: money (balance), get_money (gift earnings). Sales are read from OrderApi's
 * orders and order_goods: lines whose seller is the user, in paid orders; settled once the order is received.
 */
final class WalletApi {
    private WalletApi() {
    }

    static String sha256(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double withdrawn(Store s, String uid, String from, String type) {
        return UserApi.sum(s.where("withdrawals", w -> w.is("user_id", uid) && w.is("from", from) && w.is("type", type)), "amount");
    }

    /** Goods the user sold (as seller) in paid orders, newest first, as Salerecordbean reads them; settled "1" once received. */
    static List<Rec> sales(Store s, String uid) {
        List<Rec> out = new ArrayList<>();
        for (Rec l : s.where("order_goods", "seller", uid)) {
            Rec o = s.find("orders", "order_merchants_id", l.s("order_merchants_id"));
            if (o == null || o.is("order_state", "wait_pay") || o.is("order_state", "cancel")) continue;
            Rec a = s.find("activities", "a_id", l.s("live_id"));
            out.add(l.copy("goods_name", "goods_img", "goods_num", "specification_price").with("order_no", o.s("order_no"),
                    "all", Store.num(l.d("specification_price") * l.d("goods_num")), "title", a == null ? "" : a.s("title"), "type", a == null ? "" : a.s("type"),
                    "time", o.s("pay_time"), "settled", o.is("order_state", "wait_assessment") || o.is("order_state", "end") ? "1" : "0"));
        }
        return Store.byDesc(out, "time");
    }

    /** Settled sales not yet withdrawn or being withdrawn. */
    static double sellerMoney(Store s, String uid) {
        List<Rec> l = sales(s, uid);
        l.removeIf(x -> !x.is("settled", "1"));
        return UserApi.sum(l, "all") - withdrawn(s, uid, "seller_money", "1") - withdrawn(s, uid, "seller_money", "2");
    }

    /** Marks an unpaid charge paid and adds its diamonds to the balance (the billing service's notice; only tests send it). */
    static Rec markPaid(Store s, String id) {
        Rec c = s.find("recharges", "charge_id", id);
        if (c == null) throw Req.fail("订单不存在");
        if (c.is("paid", "1")) throw Req.fail("订单已支付");
        Rec u = s.user(c.s("uid"));
        if (u == null) throw Req.fail("用户不存在");
        c.with("paid", "1", "paid_time", Store.now());
        u.put("money", Store.num(u.d("money") + c.d("meters")));
        return c;
    }

    static void routes() {
        Server.on("/App/User/my_money", true, r -> Store.num(r.user().d("money")));
        Server.on("/App/Index/price_list", true, r -> UserApi.map(Store.byAsc(new ArrayList<Rec>(r.store.table("price_list")), "price"),
                p -> p.copy("price_id", "price", "meters", "give")));
        // a recharge of money (yuan) for meters (diamonds, bonus included) by type alipay or wx: stored unpaid;
        // answers what the payment SDK is handed (alipay: an order string, wx: the pay request)
        Server.on("/App/pingxx/ping", true, r -> {
            double money = Rec.of("v", r.s("money")).d("v"), meters = Rec.of("v", r.s("meters")).d("v");
            if (money <= 0 || meters <= 0) throw Req.fail("充值金额不正确");
            String type = r.need("type");
            if (!"alipay".equals(type) && !"wx".equals(type)) throw Req.fail("不支持的支付方式");
            Rec c = r.store.add("recharges", "charge_id", Rec.of("uid", r.uid(), "money", Store.num(money), "meters", Store.num(meters), "channel", type,
                    "paid", "0", "time", Store.now()));
            String id = c.s("charge_id"), nonce = UUID.randomUUID().toString().replace("-", "");
            if ("alipay".equals(type)) {
                String order = "out_trade_no=" + id + "&total_amount=" + c.s("money") + "&subject=" + c.s("meters") + "钻石&timestamp=" + c.s("time");
                // The order string holds only these four fields and is signed with a plain SHA-256
                // hex digest of itself. A real Alipay app payment string also carries fields such
                // as app_id and method and is signed with the merchant's RSA key, so the Alipay
                // SDK would not accept this one.
                return order + "&sign=" + sha256(order);
            }
            // The appid and partnerid are fixed, and the sign hashes only the charge id, nonce and
            // timestamp. WeChat Pay's APP pay request signs all of its fields together with the
            // merchant's API key.
            return Rec.of("appid", "wxstandin", "partnerid", "standin", "prepayid", id, "noncestr", nonce, "timestamp", c.s("time"),
                    "package", "Sign=WXPay", "sign", sha256(id + nonce + c.s("time")));
        });
        // id (or out_trade_no / prepayid): the charge to mark paid
        Server.on("/App/pingxx/recharge_notify", false, r -> {
            String id = r.s("id").isEmpty() ? r.s("out_trade_no").isEmpty() ? r.need("prepayid") : r.s("out_trade_no") : r.s("id");
            return markPaid(r.store, id);
        });
        Server.on("/app/User/recharge_record", true, r -> UserApi.map(r.page(Store.byDesc(r.store.where("recharges",
                c -> c.is("uid", r.uid()) && c.is("paid", "1")), "paid_time"), 20), c -> Rec.of("meters", c.s("meters"), "intime", UserApi.date(c.s("paid_time")))));
        // gift earnings: all received, left to withdraw, withdrawn, being withdrawn
        Server.on("/App/User/earnings", true, r -> {
            String uid = r.uid();
            return Rec.of("all", Store.num(UserApi.sum(r.store.where("gift_logs", "user_id", uid), "price")), "get_money", Store.num(r.user().d("get_money")),
                    "tx_end", Store.num(withdrawn(r.store, uid, "get_money", "2")), "ready_end", Store.num(withdrawn(r.store, uid, "get_money", "1")));
        });
        // sale earnings: settled, waiting to settle, left to withdraw, withdrawn, being withdrawn
        Server.on("/App/User/income", true, r -> {
            String uid = r.uid();
            List<Rec> all = sales(r.store, uid);
            double total = UserApi.sum(all, "all");
            all.removeIf(x -> !x.is("settled", "1"));
            double settled = UserApi.sum(all, "all");
            return Rec.of("sum_end", Store.num(settled), "sum_wait", Store.num(total - settled), "seller_money", Store.num(sellerMoney(r.store, uid)), "tx_end", Store.num(withdrawn(r.store, uid, "seller_money", "2")),
                    "ready_end", Store.num(withdrawn(r.store, uid, "seller_money", "1")));
        });
        // seller_money: the amount, taken from the gift earnings when they cover it, else from the sale earnings
        Server.on("/App/Pingxx/take_income", true, r -> {
            double amount = Rec.of("v", r.need("seller_money")).d("v");
            if (amount <= 0) throw Req.fail("提现金额不正确");
            Rec u = r.user();
            String from = u.d("get_money") >= amount ? "get_money" : sellerMoney(r.store, u.s("user_id")) >= amount ? "seller_money" : null;
            if (from == null) throw Req.fail("可提现金额不足");
            if ("get_money".equals(from)) u.put(from, Store.num(u.d(from) - amount));
            r.store.add("withdrawals", "withdraw_record_id", Rec.of("user_id", u.s("user_id"), "amount", Store.num(amount), "from", from,
                    "zfbname", r.need("zfbname"), "zfbnumber", r.need("zfbnumber"), "withdraw_type", r.s("withdraw_type"), "type", "1", "intime", Store.now()));
            return Rec.of("data", "提现申请已提交");
        });
        Server.on("/app/user/tx_list", true, r -> UserApi.map(Store.byDesc(r.store.where("withdrawals", "user_id", r.uid()), "intime"),
                w -> w.copy("withdraw_record_id", "user_id", "amount", "zfbname", "zfbnumber", "withdraw_type", "type", "intime").with("date", UserApi.date(w.s("intime")))));
        // gifts received: type 1 in a live room
        Server.on("/App/User/activity_income", true, r -> UserApi.map(r.page(Store.byDesc(r.store.where("gift_logs", "user_id", r.uid()), "time"), 20), g -> {
            Rec gift = r.store.find("gifts", "gift_id", g.s("gift_id"));
            return Rec.of("name", gift == null ? "礼物" : gift.s("name"), "img", gift == null ? "" : gift.s("img"), "number", "1", "sum", g.s("price"),
                    "type", g.s("live_id").isEmpty() ? "2" : "1", "intime", UserApi.date(g.s("time")));
        }));
        Server.on("/App/User/user_income", false, r -> UserApi.map(sales(r.store, r.uid()), x -> x.with("time", UserApi.date(x.s("time")))));
        // Alipay sign-in: params signed for the auth request; then the code it gave marks the user verified
        Server.on("/App/User/get_sign", false, r -> sha256(r.need("params")));
        Server.on("/App/User/alipay_approve", true, r -> {
            // The code is only required, never exchanged with Alipay, so any code given marks the
            // user verified.
            r.need("code");
            r.user().put("is_authen", "2");
            return "认证成功";
        });
    }
}
