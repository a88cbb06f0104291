/* Stand-in for the app's API server: the market's home (classes, dressed sections, goods, articles, key words). */
package server;

import java.util.ArrayList;
import java.util.List;

final class MarketApi {
    private MarketApi() {
    }

    static void routes() {
        // top classes shown on the market home (table classes: class_uuid, parent_uuid, title, img, is_home, sort)
        Server.on("/app/Home/home_class", true, r -> {
            List<Rec> out = new ArrayList<>();
            for (Rec c : Store.byAsc(r.store.where("classes", c -> c.is("is_home", "1")), "sort")) out.add(c.copy("class_uuid", "title", "img"));
            return out;
        });
        // the market home's sections (table dress: layout, width, height, img, type, title, jump, seedBeans)
        Server.on("/app/Home/dress", true, r -> Store.byAsc(new ArrayList<>(r.store.table("dress")), "sort"));
        // goods on sale, best sellers first (table goods), under the header image of banner type 3
        Server.on("/app/Home/maybeEnjoy", false, r -> {
            List<Rec> goods = Store.byDesc(r.store.where("goods", g -> !g.is("status", "0")), "sales");
            List<Rec> head = r.store.where("banners", "type", "3");
            return Rec.of("b_img", head.isEmpty() ? "" : head.get(0).s("b_img"), "goods", r.page(goods, 10));
        });
        // articles, newest first, of one class when class_id is sent (table articles)
        Server.on("/app/home/article", false, r -> {
            String cls = r.s("class_id");
            List<Rec> l = Store.byDesc(r.store.where("articles", a -> cls.isEmpty() || a.is("class_id", cls)), "id");
            List<Rec> out = new ArrayList<>();
            for (Rec a : r.page(l, 10)) out.add(a.copy("id", "class_id", "title", "author", "img", "browse", "time"));
            return Rec.of("list", out);
        });
        // search key words, most searched first, comma-separated (table key_words: word, hits)
        Server.on("/app/home/key_words", false, r -> {
            StringBuilder b = new StringBuilder();
            for (Rec k : Store.byDesc(new ArrayList<>(r.store.table("key_words")), "hits")) b.append(b.length() > 0 ? "," : "").append(k.s("word"));
            return b.toString();
        });
    }
}
