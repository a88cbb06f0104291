/*
 * Shows the signed-in user's coupons for one status in a list that loads ten more at a time.
 * newInstance stores the status in the arguments; onCreateView binds the views, builds the list
 * and its load-more footer, then initData fills the request map with user id, token, page and
 * status and posts the coupon request. Replies come back through doSuccess, and onMyCoupon either
 * replaces the rows or appends to them, depending on page. Showing the footer raises page and
 * repeats the same request with the same map. One map is shared by every request code, so a key
 * put for one request stays in it for later ones.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.CouponBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.activitybenfitsbean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class AllCouponFragment extends BaseFragment {
    @BindView(R.id.coupon_list)
    EasyRecyclerView coupon_list;
    Unbinder unbinder;
    /**
     * Request codes passed to startRequestData and handed back as index to doSuccess and doFailed,
     * where they pick the endpoint and the parser.
     */
    public static final int search = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    public static final int IS_ON_LINE = 1007;

    /**
     * One-based page of the coupon list; it only grows, from the load-more callback.
     */
    private int page = 1;
    View loadMore;

    private MyCouponListAdapter adapter;
    private UserBean userBean;
    private Map<String, String> map = new HashMap<>();
    List<CouponBean.ListBean> myCouponListBean;
    private String state;

    /**
     * state is expected to be "1", "2" or "3" and becomes the status sent with the request.
     */
    public static AllCouponFragment newInstance(String state) {
        Bundle args = new Bundle();
        AllCouponFragment fragment = new AllCouponFragment();
        // state is kept in the arguments Bundle as well, so it survives if the system recreates
        // the fragment.
        fragment.state = state;
        args.putString("state", state);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because initUI uses coupon_list.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        // initData runs after initUI, because the reply is written into the adapter that initUI
        // creates.
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {

        return inflater.inflate(R.layout.item_coupon, null);
    }

    public void initUI() {
        myCouponListBean = new ArrayList<>();
        loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        coupon_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MyCouponListAdapter(getContext(), myCouponListBean);
        coupon_list.setAdapter(adapter);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (loadMore != null)
                    loadMore.setVisibility(View.VISIBLE);
                // The page size is taken as ten: on page 1 with 10 rows, 10 >= 10, so page 2 is
                // requested; with only 7 rows, 7 < 10, so the footer is hidden and no request is
                // made.
                if (adapter.getCount() >= page * 10) {
                    page++;
                    // The map must be updated before the request, since the request sends the map
                    // as it stands.
                    map.put("page", "" + page);
                    startRequestData(goodsinfo);
                } else {
                    if (loadMore != null)
                        loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });
    }

    public void initData() {
        // A stored user is required; a null user bean throws here before any request is made.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("page", "" + page);
        // state is read back from the arguments, which also hold it when the system rebuilds the
        // fragment.
        state = getArguments().getString("state");
        // A null state throws NullPointerException in the switch; any value other than "1", "2" or
        // "3" sends the request with no status key.
        switch (state) {
            case "1":
                map.put("status", "1");
                break;
            case "2":
                map.put("status", "2");
                break;
            case "3":
                map.put("status", "3");
                break;
        }
        startRequestData(goodsinfo);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case search:
                getDataWithPost(index, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            // This request adds its own user, paging and page-size keys to the shared map, on top
            // of page.
            case follow:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", "" + page);
                map.put("pagesize", "20");
                getDataWithPost(index, Host.hostUrl + "/app/mall/collect", map);
                break;
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(index, Host.hostUrl + "/App/User/earnings", map);
                break;
            case goodsinfo:
                // The coupon list request, started from initData and from the load-more callback.
                getDataWithPost(index, Host.hostUrl + "/api/User/my_coupon", map);
                break;
            case shopinfo:
                getDataWithPost(index, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(index, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case follow:
                Logger.e(response);
                break;
            case confirminfo:
                activitybenfitsbean benefitBean = new Gson().fromJson(response, activitybenfitsbean.class);

                break;
            case goodsinfo:
                // A reply that is not valid JSON makes Gson throw before the list is touched.
                CouponBean bean = new Gson().fromJson(response, CouponBean.class);
                onMyCoupon(bean);
                break;
        }
    }

    public void onMyCoupon(CouponBean data) {
        // Page 1 replaces the rows, so a fresh load does not keep old coupons; pages 2 and later
        // append, so after two full pages the list holds 20 rows.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
    }
}
