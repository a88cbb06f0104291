/*
 * Shows the user's merchant orders by state tab and runs the per-order actions. All requests go
 * through startRequestData with a code from list to returnorder. The code picks the endpoint in
 * PATHS and decides whether the map carries state and page or the chosen order's id. The tab
 * listener, onResume and every action's success call reload, which starts again at page 1. Further
 * pages come through ListPages, whose callback asks for the list again. Confirmed actions store
 * the order id in orderId before the request starts.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.OrderBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 我的订单: the user's merchant orders in five tabs, state "0" all, "1" wait_pay, "2" wait_send,
 * "3" wait_receive, "4" wait_assessment; pages of 10. A row's buttons cancel, hurry, receive,
 * delete or refund it here; paying, the merchant's phone and the logistics are on the order's
 * detail screen.
 */
public class MyOrderFragment extends BaseFragment {
    /**
     * Tab titles in tab order. A tab's position doubles as the state value sent to the server.
     */
    private static final String[] TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};
    /**
     * Request codes are consecutive from list, so what - list indexes PATHS: 1001 gives
     * queryOrderByState and 1006 gives return_order. A new action needs its code and its path
     * added at the same position.
     */
    public static final int list = 1001;
    public static final int cancel = 1002;
    public static final int hurry = 1003;
    public static final int receive = 1004;
    public static final int delete = 1005;
    public static final int returnorder = 1006;
    private static final String[] PATHS = {"/app/Order/queryOrderByState", "/app/Order/cancelOrder",
            "/app/Order/hurry_order", "/app/Order/receiveOrder", "/app/Order/delOrder", "/app/Order/return_order"};

    /**
     * The current tab's state, "0" to "4", sent with every list request.
     */
    private String state;
    /**
     * The order the next non-list request acts on. It is set just before that request starts.
     */
    private String orderId;
    private MyOrderListAdapter adapter;
    /**
     * Holds the page number sent with list requests; reload sets it back to 1.
     */
    private ListPages<OrderBean.ListBean> pages;

    public static MyOrderFragment newIntance(String state) {
        Bundle args = new Bundle();
        args.putString("state", state);
        MyOrderFragment fragment = new MyOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_my_order, container, false);
        initTitle(view, "我的订单");
        state = getArguments().getString("state");
        // Anything other than a single digit 0–4 falls back to the all tab, so parseInt and
        // getTabAt below always get a valid index.
        if (state == null || !state.matches("[0-4]")) state = "0";
        TabLayout tabs = (TabLayout) view.findViewById(R.id.order_tabs);
        for (String title : TITLES) {
            // Tabs are added unselected, so only the one chosen below ends up selected.
            tabs.addTab(tabs.newTab().setText(title), false);
        }
        // Selected before the listener is attached, so no request starts here. The first load
        // comes from onResume.
        tabs.getTabAt(Integer.parseInt(state)).select();
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position equals state: the third tab sends state "2".
                state = String.valueOf(tab.getPosition());
                reload();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.order_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyOrderListAdapter(getContext(), new ArrayList<OrderBean.ListBean>());
        recyclerView.setAdapter(adapter);
        // ListPages receives the inflater, adapter and empty view. Its runnable asks for the list
        // with the current pages.page.
        pages = new ListPages<>(inflater, adapter, view.findViewById(R.id.tv_empty), new Runnable() {
            @Override
            public void run() {
                startRequestData(list);
            }
        });
        // Details, logistics and paying all open the order detail screen. Cancel, refund, delete
        // and receive ask for confirmation first, while hurry is sent at once.
        adapter.setRecyclerViewClickListener(new MyOrderListAdapter.RecyclerViewClickListener() {
            @Override
            public void OnCall(OrderBean.ListBean order) {
                startOrderDetails(order.getOrder_merchants_id());
            }

            @Override
            public void OnCancel(OrderBean.ListBean order) {
                confirm("确定要取消此订单吗？", cancel, order.getOrder_merchants_id());
            }

            @Override
            public void OnCD(String order_id) {
                orderId = order_id;
                startRequestData(hurry);
            }

            @Override
            public void OnKD(OrderBean.ListBean order) {
                startOrderDetails(order.getOrder_merchants_id());
            }

            @Override
            public void OnTK(OrderBean.ListBean order) {
                confirm("确定要申请退款吗？", returnorder, order.getOrder_merchants_id());
            }

            @Override
            public void OnSC(OrderBean.ListBean order) {
                confirm("确定要删除此订单吗？", delete, order.getOrder_merchants_id());
            }

            @Override
            public void OnPay(OrderBean.ListBean order) {
                startOrderDetails(order.getOrder_merchants_id());
            }

            @Override
            public void OnSH(String order_id) {
                confirm("在你确认收货前，请确保您已经收到货！是否确认收货？", receive, order_id);
            }

            @Override
            public void OnPJ(OrderBean.ListBean bean) {
                startGoodsComments(bean.getOrder_merchants_id());
            }

            @Override
            public void OnInfo(OrderBean.ListBean bean) {
                startOrderDetails(bean.getOrder_merchants_id());
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from a detail, payment or review screen the orders may have moved on.
        reload();
    }

    /**
     * Starts over at page 1 for the current tab. It is used on tab change, on resume and after
     * every action.
     */
    private void reload() {
        pages.page = 1;
        startRequestData(list);
    }

    /**
     * Asks before an action. Only the positive button stores the order id and sends the request,
     * so a dismissed dialog leaves orderId unchanged.
     */
    private void confirm(String message, final int what, final String order_id) {
        CurrencyDialog.Builder builder = new CurrencyDialog.Builder(getContext());
        builder.setMessage(message);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                orderId = order_id;
                startRequestData(what);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.onCreate().show();
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = userParams();
        // List requests carry the tab and the page; every action carries only the order id.
        if (what == list) {
            map.put("state", state);
            map.put("page", "" + pages.page);
        } else {
            map.put("order_merchants_id", orderId);
        }
        // The endpoint is chosen by offset: delete is 1005 - 1001 = 4, which gives delOrder.
        getDataWithPost(what, Host.hostUrl + PATHS[what - list], map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        // An action's reply text is shown as it is. The list is then fetched again from page 1 so
        // that it reflects the new order state.
        if (what != list) {
            ToastUtils.showToast(getContext().getApplicationContext(), data);
            reload();
            return;
        }
        // List replies are parsed as a plain JSON array of orders.
        List<OrderBean.ListBean> orders = new Gson().fromJson(data, new TypeToken<List<OrderBean.ListBean>>() {
        }.getType());
        pages.show(orders);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // A failed action does not reload the list, so what is shown stays as it was.
        toastFailure(code, msg);
    }
}
