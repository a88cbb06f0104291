/*
 * Shows five amounts for the signed-in user. On view creation it binds the views, loads the stored
 * user and posts a request with the confirminfo code; doSuccess parses the reply with Gson into
 * salebenfitsbean and writes each amount into a text view. Every request goes through
 * startRequestData, which picks an endpoint by code and posts the shared map, and replies come
 * back to doSuccess or doFailed keyed by the same code. Clicks on the back image and the two
 * action views are routed by id in onViewClicked.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Activitybean;
import tts.project.zbaz.bean.MaiShouBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.salebenfitsbean;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class SalebenfitsFragment extends BaseFragment {

    /**
     * Request codes: each one selects an endpoint in startRequestData and a branch in doSuccess.
     */
    public static final int search = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    public static final int IS_ON_LINE = 1007;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.all)
    TextView all;
    @BindView(R.id.left_money)
    TextView left_money;
    @BindView(R.id.tixianing)
    TextView tixianing;
    @BindView(R.id.yitixian)
    TextView yitixian;
    @BindView(R.id.jiesuan)
    TextView jiesuan;
    Unbinder unbinder;
    View loadMore;
    TextView tvEmpty;
    /**
     * Shared request parameters; a key put by one request stays in the map and is sent with every
     * later one.
     */
    HashMap<String, String> map = new HashMap<>();
    private boolean isDj = false;
    private int page = 1;
    private TopGoodsFragment topGoodsFragment;
    private UserBean userBean;
    private String userid;
    private List<TopGoodsBean.GoodsBeanBean> list;
    private List<MaiShouBean> list2;
    private List<MaiShouBean> list3;
    private String type = "1";
    private TopSearchGoodsAdapter adapter;
    private GuanzhuListAdapter adapter2;
    private MaiShouAdapter adapter3;
    private boolean isMore;
    private TextView tvTips;
    private Activitybean itemBean;
    private String merchants_id;

    /**
     * The id is written straight to the instance field, while the arguments Bundle is left empty.
     */
    public static SalebenfitsFragment newInstance(String string) {
        Bundle args = new Bundle();
        SalebenfitsFragment topFragment = new SalebenfitsFragment();
        topFragment.merchants_id = string;
        topFragment.setArguments(args);
        return topFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding comes before initData because the reply handled in doSuccess writes into the
        // bound text views.
        unbinder = ButterKnife.bind(this, rootView);
        // initUI must load userBean first, since the confirminfo branch reads its user id and
        // token.
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_sale_benfits, null);
    }

    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    public void initData() {
        startRequestData(confirminfo);
    }

    @Override
    protected void startRequestData(int handlerwhat) {
        super.startRequestData(handlerwhat);
        switch (handlerwhat) {

            case search:
                getDataWithPost(handlerwhat, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case follow:
                // page is sent as text, so page 1 goes out as "1", with a fixed page size of 20.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", page + "");
                map.put("pagesize", "20");
                getDataWithPost(handlerwhat, Host.hostUrl + "/app/mall/collect", map);
                break;
            // This is the only code that initData sends from this fragment.
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(confirminfo, Host.hostUrl + "/App/User/income", map);
                break;
            // collect, goodsinfo and shopinfo add no keys of their own and post whatever uid,
            // token or paging values earlier calls left in map.
            case collect:
                getDataWithPost(handlerwhat, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            case goodsinfo:
                getDataWithPost(handlerwhat, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case shopinfo:
                getDataWithPost(handlerwhat, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
        }
    }

    @Override
    protected void doFailed(int tag, int handlerwhat, String response) {
        super.doFailed(tag, handlerwhat, response);
    }

    @Override
    protected void doSuccess(int handlerwhat, String response) {
        super.doSuccess(handlerwhat, response);
        switch (handlerwhat) {

            case confirminfo:
                // Amounts are shown exactly as the bean returns them, with no formatting or
                // conversion.
                salebenfitsbean topGoodsBean = new Gson().fromJson(response, salebenfitsbean.class);
                all.setText(topGoodsBean.getSum_end());
                left_money.setText(topGoodsBean.getSeller_money());
                yitixian.setText(topGoodsBean.getTx_end());
                tixianing.setText(topGoodsBean.getReady_end());
                jiesuan.setText(topGoodsBean.getSum_wait());
                break;
            case follow:
                // A follow reply is only logged; no view is updated.
                Logger.e(response);
                break;
        }
    }

    @OnClick({R.id.ivLeft, R.id.tixian, R.id.beanfits_record})
    public void onViewClicked(View view) {
        // The ids match the three click listeners set up in the generated binder; any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.beanfits_record:
                startsalerecord();
                break;
            case R.id.tixian:
                startwithdraw();
                break;
            default:
                break;

        }
    }
}
