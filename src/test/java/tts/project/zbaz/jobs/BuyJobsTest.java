/*
 * Drives the buyer's shopping screens end to end under Robolectric against TestServer, signed in
 * as the user whose rows carry uid "3". It covers the cart, order confirmation and payment, the
 * order list and detail, logistics, rating, after-sale, addresses, coupons, collections, invoices
 * and help. Each test seeds rows through the shared Store, opens a ContentActivity by its
 * "key_fragment" number, finds views by their visible text, taps them and idles the main looper,
 * then checks both the screen and the Store. Started screens are not launched for the test:
 * started() pops the queued intent, open() builds it, and results are handed back by hand through
 * receiveResult.
 */
package tts.project.zbaz.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Rec;
import server.Store;
import tts.project.zbaz.R;
import tts.project.zbaz.TestServer;
import tts.project.zbaz.ui.activity.MainActivity;
import tts.project.zbaz.ui.fragment.market.AddReceiptAddressFragment;
import tts.project.zbaz.ui.fragment.market.ContentActivity;

/**
 * The 1600dp-tall screen lets a RecyclerView create views for many rows at once, so rows searched
 * for by their text exist as child views.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class BuyJobsTest {
    /**
     * Rows read from this Store are polled live in the tests, e.g. lipstick.is("goods_num", "2")
     * turns true once the app's request has changed that row on the server.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestServer.start().store();
        // Signing in can queue started activities; the loop after it pops each one and idles, so
        // started() in a test sees only intents the test itself caused.
        TestServer.signIn("13800000003", "123456");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) idle();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    /**
     * The number picks the screen, e.g. 103 is the cart, 97 my orders and 85 the address list, as
     * the tests below use them.
     */
    static Intent key(int k) {
        return new Intent(RuntimeEnvironment.getApplication(), ContentActivity.class).putExtra("key_fragment", k);
    }

    static ContentActivity open(Intent i) {
        // setup() runs create, start, resume and visible, so the views exist when the activity is
        // returned.
        return Robolectric.buildActivity(ContentActivity.class, i).setup().get();
    }

    /** The first shown TextView under v whose text holds s, or null. */
    static TextView text(View v, String s) {
        // Only a shown view qualifies. The search is depth-first in child order, so the first
        // match in layout order wins, and a match on part of the text counts, e.g. "2" matches a
        // price holding that digit.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(s) && v.isShown()) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = text(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        // Nothing in this subtree; callers poll inside idleUntil to wait for data that loads
        // later.
        return null;
    }

    static Fragment screen(ContentActivity a) {
        // The fragment now in the fragmentContent container; the tests read its private fields
        // through reflection.
        return a.getSupportFragmentManager().findFragmentById(R.id.fragmentContent);
    }

    static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    static String shown(Activity a, int id) {
        // The id must name a TextView on the screen, or the cast or the call on a missing view
        // fails.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks v and idles (ButterKnife takes one click per looper turn). */
    static void tap(View v) {
        v.performClick();
        idle();
    }

    static void idle() {
        // Runs every task that is due on the main looper, including handlers posted by the click.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles until a started the next screen, and returns its intent. */
    static Intent started(Activity a) {
        // A one-element array lets the lambda keep the intent it popped. Each
        // getNextStartedActivity call removes that intent from the queue, so it has to be stored
        // on the poll that finds it.
        Intent[] got = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> (got[0] = shadowOf(a).getNextStartedActivity()) != null));
        return got[0];
    }

    /** The row view of a list that holds v. */
    static View row(View v) {
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        // v must lie inside a RecyclerView. The walk stops at the list's direct child, which is
        // the row whose own buttons (add, spot, reduction and so on) the tests then look up.
        return v;
    }

    /** The 确定 button of the latest dialog. */
    static View okButton() {
        List<TextView> out = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), out);
        // The text must equal 确定 exactly, and the first such view in depth-first order is
        // returned; anything else fails the test.
        for (TextView t : out) if (t.getText().toString().equals("确定")) return t;
        throw new AssertionError("no 确定");
    }

    static void collect(View v, List<TextView> out) {
        // Button is a TextView, so dialog buttons are collected along with the labels.
        if (v instanceof TextView) out.add((TextView) v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    Rec cart(String goods, String sku, int n) {
        // Seeds a cart line of uid "3" with goods, sku and amount n; cart("3", "", 2) is a line
        // with no sku. store.add fills car_id into the returned Rec, which the delete check reads
        // back.
        return store.add("carts", "car_id", Rec.of("uid", "3", "goods_id", goods, "sku_id", sku, "goods_num", String.valueOf(n), "seller", "", "a_id", "0", "time", Store.now()));
    }

    @Test
    public void cartChangesAmountsTotalsTheSelectionAndDeletesIt() {
        Rec lipstick = cart("2", "5", 1);
        cart("3", "", 2);
        ContentActivity a = open(key(103).putExtra("SHOW_LEFT", "1"));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "丝绒口红") != null));
        // With nothing selected, confirming only shows the toast 请选择商品.
        tap(a.findViewById(R.id.tv_ok));
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        // add raises the amount on the server first, so the Store row reaches 2 before the row's
        // text shows it.
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.add));
        assertTrue(TestServer.idleUntil(() -> lipstick.is("goods_num", "2")));
        assertTrue(TestServer.idleUntil(() -> text(row(text(root(a), "丝绒口红")), "2") != null));
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.spot));
        idle();
        // Selecting the line after the change gives 2 × 89 = 178.0, shown with the ￥ sign.
        assertEquals("￥178.0", shown(a, R.id.tv_total_price));
        // reduction takes it back to 1, and the total of the still-selected line follows down to
        // 89.0.
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.reduction));
        assertTrue(TestServer.idleUntil(() -> lipstick.is("goods_num", "1")));
        assertTrue(TestServer.idleUntil(() -> "￥89.0".equals(shown(a, R.id.tv_total_price))));
        // After tv_edit, the same tv_ok removes the selected line once the dialog's 确定 is tapped.
        tap(a.findViewById(R.id.tv_edit));
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.spot));
        tap(a.findViewById(R.id.tv_ok));
        tap(okButton());
        assertTrue(TestServer.idleUntil(() -> store.find("carts", "car_id", lipstick.s("car_id")) == null));
        // Only the second seeded line is left for uid 3.
        assertEquals(1, store.where("carts", "uid", "3").size());
    }

    @Test
    public void selectingAllAfterASelectedAmountChangesCountsEachLineOnce() {
        Rec lipstick = cart("2", "5", 1);
        cart("3", "", 2);
        ContentActivity a = open(key(103).putExtra("SHOW_LEFT", "1"));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "丝绒口红") != null));
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.spot));
        tap(row(text(root(a), "丝绒口红")).findViewById(R.id.add));
        // The line is selected before its amount is raised, which gives 178.0 for two units.
        assertTrue(TestServer.idleUntil(() -> lipstick.is("goods_num", "2") && "￥178.0".equals(shown(a, R.id.tv_total_price))));
        tap(a.findViewById(R.id.check_all));
        // check_all must add the other line once and leave the lipstick line as it was: 178.0 +
        // 79.8 for the two units of goods "3" = 257.8.
        assertEquals("￥257.8", shown(a, R.id.tv_total_price));
    }

    @Test
    public void confirmingTheCartWithCouponAndInvoiceLeavesTheOrderUnpaid() {
        Rec dress = cart("1", "1", 1);
        ContentActivity cartScreen = open(key(103).putExtra("SHOW_LEFT", "1"));
        assertTrue(TestServer.idleUntil(() -> text(root(cartScreen), "碎花连衣裙") != null));
        tap(cartScreen.findViewById(R.id.check_all));
        tap(cartScreen.findViewById(R.id.tv_ok));
        Intent next = started(cartScreen);
        // The next screen must be 101, the order confirmation; the failure message prints the
        // intent and its extras.
        assertEquals(next + " " + next.getExtras(), 101, next.getIntExtra("key_fragment", 0));
        ContentActivity a = open(next);
        // The confirmation waits for the default address before the price is read.
        assertTrue(TestServer.idleUntil(() -> text(root(a), "寄送地址：江苏省苏州市姑苏区人民路 100 号") != null));
        // 129 is the dress line with no coupon yet.
        assertEquals("129", shown(a, R.id.tv_total_price));
        tap(a.findViewById(R.id.tv_coupon_price_tittle));
        idle();
        // The coupon sheet is a DialogFragment added under the tag "ConfirmOrderFragment".
        DialogFragment coupons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ConfirmOrderFragment");
        tap(row(text(coupons.getView(), "全场满100减10")));
        tap(coupons.getView().findViewById(R.id.tv_ok));
        idle();
        // 全场满100减10 applies to 129: 129 − 10 = 119.0.
        assertEquals("119.0", shown(a, R.id.tv_total_price));
        tap(a.findViewById(R.id.tv_invoice));
        Intent inv = started(a);
        // 260 is the invoice list, started so that it returns a result.
        assertEquals(260, inv.getIntExtra("key_fragment", 0));
        ContentActivity invoices = open(inv);
        assertTrue(TestServer.idleUntil(() -> text(root(invoices), "路人甲") != null));
        // Tapping a row finishes the invoice list with a result; Robolectric does not pass it to
        // a, so it is handed over with the request intent inv.
        tap(row(text(root(invoices), "路人甲")));
        assertTrue(invoices.isFinishing());
        shadowOf(a).receiveResult(inv, shadowOf(invoices).getResultCode(), shadowOf(invoices).getResultIntent());
        idle();
        assertEquals("发票信息：路人甲", shown(a, R.id.tv_invoice));
        tap(a.findViewById(R.id.tv_ok));
        idle();
        // payPop is a private field of the confirmation fragment and is read by reflection.
        android.widget.PopupWindow pop = org.robolectric.util.ReflectionHelpers.getField(screen(a), "payPop");
        assertTrue(pop.isShowing());
        // Choosing alipay starts result screen 102 and toasts 支付失败; this is the path the test
        // expects.
        tap(pop.getContentView().findViewById(R.id.alipay));
        Intent result = started(a);
        assertEquals(102, result.getIntExtra("key_fragment", 0));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        ContentActivity paid = open(result);
        assertEquals("支付失败", shown(paid, R.id.tv_result));
        tap(paid.findViewById(R.id.btn_order));
        Intent unpaidTab = started(paid);
        // btn_order opens the order list on state "1", the unpaid tab.
        assertEquals("1", unpaidTab.getStringExtra("state"));
        // The last order row of uid 3 is the one this confirmation created.
        Rec order = store.where("orders", "uid", "3").get(store.where("orders", "uid", "3").size() - 1);
        assertEquals("wait_pay", order.s("order_state"));
        // The Store keeps "119" while the screen showed "119.0".
        assertEquals("119", order.s("order_actual_price"));
        assertEquals("1", order.s("invoice_id"));
        // The result screen's order_id carries the order's pay_no.
        assertEquals(order.s("pay_no"), result.getStringExtra("order_id"));
        assertTrue(store.find("carts", "car_id", dress.s("car_id")) == null);
        // The charge keyed by that pay_no is recorded unpaid, and the cart line is gone.
        assertEquals("0", store.where("charges", "ref", order.s("pay_no")).get(0).s("paid"));
    }

    Rec order(String state) {
        // Seeds one order of uid 3 at merchant 1 in the given state, priced 89 with no postage,
        // with one line of goods "2", sku "5" linked by order_merchants_id. order_no and pay_no
        // are "T" and "P" plus the state, e.g. order("wait_pay") gets pay_no "Pwait_pay", which
        // the payment test looks up in charges.
        Rec o = store.add("orders", "order_merchants_id", Rec.of("order_no", "T" + state, "pay_no", "P" + state, "uid", "3", "merchants_id", "1", "order_state", state,
                "order_actual_price", "89", "postage_price", "0", "coupon_id", "", "logistics_no", "", "logistics_pinyin", "", "settlement_state", "0", "deleted", "0", "refund_id", ""));
        store.add("order_goods", "order_goods_id", Rec.of("order_merchants_id", o.s("order_merchants_id"), "goods_id", "2", "sku_id", "5", "goods_name", "丝绒口红",
                "specification_price", "89", "goods_num", "1", "has_refund", "0", "refund_id", ""));
        return o;
    }

    @Test
    public void myOrdersCancelsAnUnpaidOrderAndConfirmsReceipt() {
        // sent is seeded order 1, which lists as 等待收货.
        Rec unpaid = order("wait_pay"), sent = store.find("orders", "order_merchants_id", "1");
        // State "0" lists orders of both states, so both rows are on screen.
        ContentActivity a = open(key(97).putExtra("state", "0"));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "等待付款") != null && text(root(a), "等待收货") != null));
        // tv_two on the unpaid row cancels it once confirmed; tv_three on the awaiting-receipt row
        // confirms receipt and moves it to wait_assessment.
        tap(row(text(root(a), "等待付款")).findViewById(R.id.tv_two));
        tap(okButton());
        assertTrue(TestServer.idleUntil(() -> unpaid.is("order_state", "cancel") && text(root(a), "已取消") != null));
        tap(row(text(root(a), "等待收货")).findViewById(R.id.tv_three));
        tap(okButton());
        assertTrue(TestServer.idleUntil(() -> sent.is("order_state", "wait_assessment") && text(root(a), "等待评价") != null));
        assertEquals("确认收货成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anOrdersDetailShowsItsLogistics() {
        ContentActivity list = open(key(97).putExtra("state", "3"));
        assertTrue(TestServer.idleUntil(() -> text(root(list), "等待收货") != null));
        // Under state "3" the row's tv_two opens the order detail.
        tap(row(text(root(list), "等待收货")).findViewById(R.id.tv_two));
        ContentActivity detail = open(started(list));
        assertTrue(TestServer.idleUntil(() -> "商家已发货，请耐心等待".equals(shown(detail, R.id.top_tittle))));
        // operation_button2 on the detail starts 24, the logistics screen.
        tap(detail.findViewById(R.id.operation_button2));
        Intent logistics = started(detail);
        assertEquals(24, logistics.getIntExtra("key_fragment", 0));
        ContentActivity a = open(logistics);
        assertTrue(TestServer.idleUntil(() -> text(root(a), "【苏州市】快件到达 姑苏区营业点，正在派件") != null));
        // The carrier, status and tracking number are shown next to the trace.
        assertTrue(text(root(a), "顺丰速运") != null && text(root(a), "运送中") != null && text(root(a), "SF1000000001") != null);
    }

    @Test
    public void aReceivedOrderWithNoTracesShowsItsLogistics() {
        store.find("orders", "order_merchants_id", "1").put("order_state", "wait_assessment");
        // With express_traces emptied and the order received, the logistics screen still shows 已签收
        // and the tracking number; it is opened directly with its two extras.
        store.table("express_traces").clear();
        ContentActivity a = open(key(24).putExtra("logistics_order_no", "shunfeng").putExtra("logistics_no", "SF1000000001"));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "已签收") != null));
        assertTrue(text(root(a), "SF1000000001") != null);
    }

    @Test
    public void aReceivedOrderIsRatedAndCommented() {
        // o is the live seeded row, moved to wait_assessment so that it lists under state "4".
        Rec o = store.find("orders", "order_merchants_id", "1").with("order_state", "wait_assessment");
        ContentActivity list = open(key(97).putExtra("state", "4"));
        assertTrue(TestServer.idleUntil(() -> text(root(list), "等待评价") != null));
        tap(row(text(root(list), "等待评价")).findViewById(R.id.tv_three));
        ContentActivity a = open(started(list));
        tap(a.findViewById(R.id.btn_ok));
        // Submitting without a rating only toasts 请评分; a rating of 4 and a text then let the
        // screen finish.
        assertEquals("请评分", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) a.findViewById(R.id.comments_star)).setRating(4);
        ((EditText) a.findViewById(R.id.et_content)).setText("很好吃");
        tap(a.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(a::isFinishing));
        // Rating ends the order and stores one comment with mark "4" and the typed text.
        assertEquals("end", o.s("order_state"));
        Rec c = store.where("comments", "order_merchants_id", "1").get(0);
        assertEquals("4", c.s("mark"));
        assertEquals("很好吃", c.s("comment_desc"));
    }

    @Test
    public void anAfterSaleNeedsAReasonThenShowsInTheAfterSaleList() {
        store.find("orders", "order_merchants_id", "1").put("order_state", "wait_assessment");
        // 32 is the order detail for order_id "1", whose row offers 申请售后.
        ContentActivity detail = open(key(32).putExtra("order_id", "1"));
        assertTrue(TestServer.idleUntil(() -> text(root(detail), "申请售后") != null));
        tap(row(text(root(detail), "申请售后")).findViewById(R.id.rl_order_state_btn));
        Intent apply = started(detail);
        assertEquals(25, apply.getIntExtra("key_fragment", 0));
        ContentActivity a = open(apply);
        assertTrue(TestServer.idleUntil(() -> "定胜糕礼盒".equals(shown(a, R.id.goods_name))));
        tap(a.findViewById(R.id.apply_refund));
        // With no reason chosen, apply_refund only toasts.
        assertEquals("请选择退款原因", ShadowToast.getTextOfLatestToast());
        // reduction lowers the amount to return before the reason is picked; the stored
        // refund_count is 1.
        tap(a.findViewById(R.id.reduction));
        tap(a.findViewById(R.id.refund_way_con));
        // The reason sheet is a DialogFragment tagged with the class name of the screen's
        // fragment.
        DialogFragment reasons = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag(screen(a).getClass().getName());
        tap(row(text(reasons.getView(), "质量问题")));
        tap(reasons.getView().findViewById(R.id.ok));
        assertEquals("质量问题", shown(a, R.id.refund_way_con));
        tap(a.findViewById(R.id.apply_refund));
        assertTrue(TestServer.idleUntil(a::isFinishing));
        // The first refund of uid 3 is the one just filed.
        Rec f = store.where("refunds", "uid", "3").get(0);
        assertEquals("质量问题", f.s("refund_reason"));
        assertEquals("1", f.s("refund_count"));
        assertEquals("1", f.s("refund_type")); // 未收到货, the checked default
        assertEquals("wait_review", f.s("refund_state"));
        // 98 is the after-sale list; a row there starts 256, the details, which show the reason.
        ContentActivity after = open(key(98));
        assertTrue(TestServer.idleUntil(() -> text(root(after), "定胜糕礼盒") != null));
        tap(row(text(root(after), "定胜糕礼盒")));
        Intent details = started(after);
        assertEquals(256, details.getIntExtra("key_fragment", 0));
        ContentActivity d = open(details);
        assertTrue(TestServer.idleUntil(() -> text(root(d), "质量问题") != null));
    }

    @Test
    public void theMineTabOpensTheBuyingScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_footbar_personCenter));
        // Each pair is a view on the Mine tab and the key_fragment of the screen it must start;
        // rl_all and tv_waitpay both lead to 97.
        int[][] entries = {{R.id.rl_all, 97}, {R.id.tv_waitpay, 97}, {R.id.tv_aftersale, 98}, {R.id.my_address, 85}, {R.id.my_coupon, 86},
                {R.id.my_collection, 96}, {R.id.tv_collection, 272}, {R.id.tv_footer, 288}};
        for (int[] e : entries) {
            tap(main.findViewById(e[0]));
            // started() pops one intent per tap, so every tap must start exactly one screen or
            // later pairs are checked against the wrong intent.
            assertEquals(e[1], started(main).getIntExtra("key_fragment", 0));
        }
    }

    @Test
    public void anAddressBeingTypedIsKeptWhenTheScreenIsRecreated() {
        // The controller is kept so recreate() can tear down and rebuild the same screen.
        org.robolectric.android.controller.ActivityController<ContentActivity> c = Robolectric.buildActivity(ContentActivity.class, key(85)).setup();
        assertTrue(TestServer.idleUntil(() -> text(root(c.get()), "收件人：路人甲") != null));
        tap(c.get().findViewById(R.id.add_new_address));
        // The add form is a fragment tagged AddReceiptAddressFragment; the fields are typed into
        // its view.
        View f = form(c.get()).getView();
        ((EditText) f.findViewById(R.id.et_name)).setText("路人乙");
        ((EditText) f.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) f.findViewById(R.id.et_detailed)).setText("长江路 1 号");
        // recreate() saves state, destroys the activity and creates it anew; the form must come
        // back with its title and the typed name.
        ContentActivity a = c.recreate().get();
        View again = form(a).getView();
        assertEquals("新增收货地址", ((TextView) again.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("路人乙", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        // area opens a region dialog whose 确定 takes its current choice; btn_ok then saves, and the
        // detail typed before recreation is stored too.
        tap(again.findViewById(R.id.area));
        tap(okButton());
        tap(form(a).getView().findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> store.find("addresses", "address_name", "路人乙") != null));
        assertEquals("长江路 1 号", store.find("addresses", "address_name", "路人乙").s("address_detailed"));
    }

    AddReceiptAddressFragment form(ContentActivity a) {
        // Idles first so pending fragment transactions commit before the tag lookup; the lookup
        // gives null if no form is showing.
        idle();
        return (AddReceiptAddressFragment) a.getSupportFragmentManager().findFragmentByTag("AddReceiptAddressFragment");
    }

    @Test
    public void addressesAreAddedEditedMadeDefaultAndDeleted() {
        ContentActivity a = open(key(85));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "收件人：路人甲") != null));
        tap(a.findViewById(R.id.add_new_address));
        View f = form(a).getView();
        ((EditText) f.findViewById(R.id.et_name)).setText("路人乙");
        ((EditText) f.findViewById(R.id.et_phone)).setText("13900000009");
        ((EditText) f.findViewById(R.id.et_detailed)).setText("长江路 1 号");
        tap(f.findViewById(R.id.btn_ok));
        // Without a region, btn_ok only toasts 请选择所在地区.
        assertEquals("请选择所在地区", ShadowToast.getTextOfLatestToast());
        tap(f.findViewById(R.id.area));
        tap(okButton());
        // The form is looked up again after the region dialog, and the typed name must have
        // survived it.
        View again = form(a).getView();
        assertEquals("路人乙", ((EditText) again.findViewById(R.id.et_name)).getText().toString());
        tap(again.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "收件人：路人乙") != null));
        Rec added = store.find("addresses", "address_name", "路人乙");
        assertEquals("上海", added.s("address_province"));
        // A new address is not the default.
        assertEquals("0", added.s("is_default"));
        tap(row(text(root(a), "收件人：路人乙")).findViewById(R.id.address_manager_item_editor));
        View edit = form(a).getView();
        ((EditText) edit.findViewById(R.id.et_detailed)).setText("长江路 2 号");
        tap(edit.findViewById(R.id.btn_ok));
        assertTrue(TestServer.idleUntil(() -> added.is("address_detailed", "长江路 2 号")));
        // Editing changes the row in place, so uid 3 still has two addresses.
        assertEquals(2, store.where("addresses", "uid", "3").size());
        assertTrue(TestServer.idleUntil(() -> text(root(a), "长江路 2 号") != null));
        tap(row(text(root(a), "收件人：路人乙")).findViewById(R.id.address_manager_item_default));
        tap(okButton());
        // Making the new address default clears is_default on address 1.
        assertTrue(TestServer.idleUntil(() -> added.is("is_default", "1") && store.find("addresses", "address_id", "1").is("is_default", "0")));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "收件人：路人甲") != null));
        tap(row(text(root(a), "收件人：路人甲")).findViewById(R.id.address_manager_item_delete));
        tap(okButton());
        // Deleting address 1 removes it from the Store and from the list.
        assertTrue(TestServer.idleUntil(() -> store.find("addresses", "address_id", "1") == null && text(root(a), "收件人：路人甲") == null));
    }

    @Test
    public void couponsShowByStatus() {
        ContentActivity a = open(key(86));
        assertTrue(TestServer.idleUntil(() -> text(root(a), "全场满100减10") != null && text(root(a), "小美的店满50减5") != null));
        // The expired coupon is not on the first tab.
        assertTrue(text(root(a), "江南美食铺无门槛3元") == null);
        // The parent of the 已过期 label is the tab's clickable container.
        tap((View) text(root(a), "已过期").getParent());
        assertTrue(TestServer.idleUntil(() -> text(root(a), "江南美食铺无门槛3元") != null));
    }

    @Test
    public void collectionsAndFootprintsListTheUsersGoods() {
        // One collected goods ("2") and one footprint ("3") are seeded straight into the tables
        // for uid 3.
        store.table("goods_collects").add(Rec.of("uid", "3", "goods_id", "2", "time", Store.now()));
        store.table("goods_history").add(Rec.of("uid", "3", "goods_id", "3", "time", Store.now()));
        ContentActivity c = open(key(272));
        // The goods appear only after jg is tapped on each screen.
        tap(c.findViewById(R.id.jg));
        assertTrue(TestServer.idleUntil(() -> text(root(c), "丝绒口红") != null));
        ContentActivity f = open(key(288));
        tap(f.findViewById(R.id.jg));
        assertTrue(TestServer.idleUntil(() -> text(root(f), "定胜糕礼盒") != null));
        tap(f.findViewById(R.id.btn_search));
        // btn_search on the footprints screen empties the whole history table and the list.
        assertTrue(TestServer.idleUntil(() -> store.table("goods_history").isEmpty() && text(root(f), "定胜糕礼盒") == null));
    }

    @Test
    public void aCompanyInvoiceNeedsItsTaxNumberAndIsAddedFromMyInvoices() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_footbar_personCenter));
        tap(main.findViewById(R.id.my_invoice));
        ContentActivity list = open(started(main));
        // This is checked right after opening, before the list has loaded.
        assertEquals(View.GONE, list.findViewById(R.id.un_invoice).getVisibility());
        assertTrue(TestServer.idleUntil(() -> text(root(list), "路人甲") != null));
        tap(list.findViewById(R.id.add_invoice));
        Intent add = started(list);
        assertEquals(261, add.getIntExtra("key_fragment", 0));
        ContentActivity a = open(add);
        // Picking company makes the tax number required, so the first submit only toasts.
        tap(a.findViewById(R.id.company));
        ((EditText) a.findViewById(R.id.head_content)).setText("苏州甲乙有限公司");
        ((EditText) a.findViewById(R.id.email_content)).setText("fp@example.com");
        tap(a.findViewById(R.id.submit));
        assertEquals("请填纳税人识别号(税号)", ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.code_content)).setText("91320500MA1234567X");
        tap(a.findViewById(R.id.submit));
        assertTrue(TestServer.idleUntil(a::isFinishing));
        Rec inv = store.find("invoices", "invoice_up", "苏州甲乙有限公司");
        // A company invoice is stored with invoice_type "gs" and the typed tax number.
        assertEquals("gs", inv.s("invoice_type"));
        assertEquals("91320500MA1234567X", inv.s("invoice_tax_number"));
    }

    @Test
    public void helpOpensItsArticlePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.main_footbar_personCenter));
        tap(main.findViewById(R.id.my_help));
        // The help screen is built from the intent my_help started.
        Activity help = Robolectric.buildActivity(tts.project.zbaz.ui.activity.HelpFeedbackActivity.class, started(main)).setup().get();
        tap(help.findViewById(R.id.tv_three));
        Intent web = started(help);
        // tv_three starts 3, a web screen titled with the chosen question.
        assertEquals(3, web.getIntExtra("key_fragment", 0));
        ContentActivity a = open(web);
        assertEquals("不知道怎么购买商品", shown(a, R.id.tvTitle));
        // The WebView must load exactly the key_url extra of its intent.
        assertEquals(web.getStringExtra("key_url"), shadowOf((android.webkit.WebView) a.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    @Test
    public void payingAnUnpaidOrderFromItsDetailsStaysUnpaid() {
        Rec o = order("wait_pay");
        ContentActivity a = open(key(32).putExtra("order_id", o.s("order_merchants_id")));
        // An unpaid order's detail heads with 待付款 and offers 付款 on operation_button3.
        assertTrue(TestServer.idleUntil(() -> "待付款".equals(shown(a, R.id.top_tittle))));
        assertEquals("付款", shown(a, R.id.operation_button3));
        tap(a.findViewById(R.id.operation_button3));
        android.widget.PopupWindow pop = org.robolectric.util.ReflectionHelpers.getField(screen(a), "payPop");
        // payPop is read by reflection, and ZFB is the option tapped.
        tap(pop.getContentView().findViewById(R.id.ZFB));
        Intent pay = started(a);
        // The charge for pay_no "Pwait_pay" exists once the payment intent is started, and its id
        // is inside the CHARGE extra.
        Rec charge = store.where("charges", "ref", "Pwait_pay").get(0);
        assertTrue(pay.getStringExtra("com.pingplusplus.android.PaymentActivity.CHARGE").contains(charge.s("id")));
        // The payment screen is built in the test and its result handed back to a.
        Activity billing = Robolectric.buildActivity(com.pingplusplus.android.PaymentActivity.class, pay).setup().get();
        shadowOf(a).receiveResult(pay, shadowOf(billing).getResultCode(), shadowOf(billing).getResultIntent());
        idle();
        // The app toasts 取消支付, and both the order and its charge stay unpaid.
        assertEquals("取消支付", ShadowToast.getTextOfLatestToast());
        assertEquals("wait_pay", o.s("order_state"));
        assertEquals("0", charge.s("paid"));
    }
}
