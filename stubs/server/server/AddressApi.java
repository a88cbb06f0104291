/* Stand-in for the app's API server: the buyer's addresses, invoice titles and coupons. */
package server;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/*
 * Tables: addresses (address_id, uid, address_name, address_mobile, address_province, address_city, address_country,
 * address_detailed, address_zip_code, is_default); invoices (id, uid, invoice_type gs / dw / gr, invoice_up,
 * invoice_tax_number, invoice_email); coupons (coupon_id, merchants_id "0" for all shops, title, value, full, start_time,
 * end_time); user_coupons (id, uid, coupon_id, status 1 unused / 2 used, order_no).
 */
final class AddressApi {
    private AddressApi() {
    }

    private static final String[] ADDRESS = {"address_name", "address_mobile", "address_province", "address_city", "address_country", "address_detailed", "address_zip_code"};
    private static final String[] INVOICE = {"invoice_type", "invoice_up", "invoice_tax_number", "invoice_email"};

    private static Rec mine(Req r, String table, String key) {
        Rec x = r.store.find(table, key, r.need(key));
        if (x == null || !x.is("uid", r.uid())) throw Req.fail("addresses".equals(table) ? "地址不存在" : "发票信息不存在");
        return x;
    }

    private static List<Rec> addresses(Req r) {
        return r.store.where("addresses", "uid", r.uid());
    }

    private static void setDefault(Req r, Rec a) {
        for (Rec x : addresses(r)) x.put("is_default", x == a ? "1" : "0");
    }

    private static Rec view(Rec a) {
        return a.copy(ADDRESS).with("address_id", a.s("address_id"), "is_default", a.s("is_default"));
    }

    /** The invoice fields sent, checked: a company (gs) or unit (dw) title needs its tax number. */
    private static Rec invoice(Req r, Rec into) {
        if (!Arrays.asList("gs", "dw", "gr").contains(r.need("invoice_type"))) throw Req.fail("发票类型不正确");
        r.need("invoice_up");
        r.need("invoice_email");
        if (!"gr".equals(r.s("invoice_type"))) r.need("invoice_tax_number");
        for (String k : INVOICE) into.put(k, "gr".equals(r.s("invoice_type")) && k.equals("invoice_tax_number") ? "" : r.s(k));
        return into;
    }

    static void routes() {
        Server.on("/app/Address/queryAddressList", true, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec a : Store.byDesc(addresses(r), "is_default")) out.add(view(a));
            return out;
        });
        Server.on("/app/Address/queryDefaultAddress", true, r -> {
            for (Rec a : addresses(r)) if (a.is("is_default", "1")) return view(a);
            return new Rec();
        });
        // with address_id: edits it, else adds one; is_default 1 (or the first address) makes it the default
        Server.on("/app/Address/insertAddress", true, r -> {
            for (String k : new String[]{"address_name", "address_mobile", "address_province", "address_detailed"}) r.need(k);
            boolean edit = !r.s("address_id").isEmpty();
            Rec a = edit ? mine(r, "addresses", "address_id") : r.store.add("addresses", "address_id", Rec.of("uid", r.uid(), "is_default", "0"));
            for (String k : ADDRESS) a.put(k, r.s(k));
            if ("1".equals(r.s("is_default")) || addresses(r).size() == 1) setDefault(r, a);
            return edit ? "修改成功" : "添加成功";
        });
        Server.on("/app/Address/delAddress", true, r -> {
            Rec a = mine(r, "addresses", "address_id");
            r.store.remove("addresses", x -> x == a);
            List<Rec> left = addresses(r);
            if (a.is("is_default", "1") && !left.isEmpty()) setDefault(r, left.get(0));
            return "删除成功";
        });
        Server.on("/app/Address/saveDefaultAddress", true, r -> {
            setDefault(r, mine(r, "addresses", "address_id"));
            return "设置成功";
        });
        Server.on("/app/address/query_invoice_list", true, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec i : r.store.where("invoices", "uid", r.uid())) out.add(i.copy(INVOICE).with("id", i.s("id")));
            return out;
        });
        Server.on("/app/address/insert_invoice", true, r -> {
            r.store.add("invoices", "id", invoice(r, Rec.of("uid", r.uid())));
            return "添加成功";
        });
        Server.on("/app/address/save_invoice", true, r -> {
            invoice(r, mine(r, "invoices", "id"));
            return "修改成功";
        });
        Server.on("/app/address/del_invoice", true, r -> {
            Rec i = mine(r, "invoices", "id");
            r.store.remove("invoices", x -> x == i);
            return "删除成功";
        });
        // status 1 unused, 2 used, 3 expired (none: all)
        Server.on("/api/User/my_coupon", true, r -> {
            long now = System.currentTimeMillis() / 1000;
            List<Rec> out = new ArrayList<>();
            for (Rec uc : Store.byDesc(r.store.where("user_coupons", "uid", r.uid()), "id")) {
                Rec c = r.store.find("coupons", "coupon_id", uc.s("coupon_id"));
                if (c == null) continue;
                String st = uc.is("status", "2") ? "2" : c.d("end_time") < now ? "3" : "1";
                if (!r.s("status").isEmpty() && !r.s("status").equals(st)) continue;
                Rec sh = r.store.find("shops", "merchants_id", c.s("merchants_id"));
                out.add(c.copy("title", "value", "start_time", "end_time").with("id", uc.s("id"), "status", st, "merchants_name", sh == null ? "全场通用" : sh.s("merchants_name")));
            }
            return Rec.of("list", r.page(out, 10));
        });
    }
}
