/*
 * Shows the signed-in user's earnings summary and links to the record and withdrawal screens.
 * onCreateView gets its view from BaseFragment, binds the fields, loads the stored user, and then
 * requests confirminfo. That request posts uid and token to the earnings endpoint. doSuccess
 * parses the reply with Gson into activitybenfitsbean and writes four totals into the bound text
 * views. The request codes link startRequestData to doSuccess and doFailed, and the one map holds
 * the parameters of every request.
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
import tts.project.zbaz.bean.activitybenfitsbean;
import tts.project.zbaz.ui.activity.EarningsActivity;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class ActivitybenfitsFragment extends BaseFragment {
    /**
     * Each constant is passed as what to startRequestData and comes back as reqType in doSuccess
     * or doFailed; within this class only confirminfo (1003) is requested, from initData.
     */
    public static final int search = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    public static final int IS_ON_LINE = 1007;
    TextView tvEmpty;
    private TextView tvTips;
    Unbinder unbinder;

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
    private TopSearchGoodsAdapter adapter;
    private GuanzhuListAdapter adapter2;
    private MaiShouAdapter adapter3;
    private List<TopGoodsBean.GoodsBeanBean> list;
    private List<MaiShouBean> list2;
    private List<MaiShouBean> list3;
    private TopGoodsFragment topGoodsFragment;
    private UserBean userBean;
    private String userid;
    private String merchants_id;
    View loadMore;
    /**
     * One map serves every request and is never cleared, so keys put by one case stay in it for
     * later requests; after a follow request, for example, p and pagesize go out with any later
     * call as well.
     */
    HashMap<String, String> map = new HashMap<>();
    private boolean isMore;
    /**
     * Sent as p by the follow request, starting at 1 and never changed here.
     */
    private int page = 1;
    private String type = "1";
    private boolean isDj = false;
    private Activitybean itemBean;

    /**
     * merchants_id is set straight on the field, and the Bundle given to setArguments stays empty,
     * so the value is not carried in the arguments.
     */
    public static ActivitybenfitsFragment newInstance(String merchants_id) {
        Bundle args = new Bundle();
        ActivitybenfitsFragment fragment = new ActivitybenfitsFragment();
        fragment.merchants_id = merchants_id;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to run before initData, because the confirminfo reply is written into the
        // bound text views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_activity_benfits, null);
    }

    public void initUI() {
        // userBean must be loaded before initData, because the confirminfo case reads the user id
        // and token from it.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    public void initData() {
        startRequestData(confirminfo);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case search:
                getDataWithPost(search, Host.hostUrl + "/App/Mall/searchGoods", map);
                break;
            case follow:
                // A follow request with page 1 posts p = "1" and pagesize = "20" together with uid
                // and token.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("p", "" + page);
                map.put("pagesize", "20");
                getDataWithPost(follow, Host.hostUrl + "/app/mall/collect", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case confirminfo:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(confirminfo, Host.hostUrl + "/App/User/earnings", map);
                break;
            // IS_ON_LINE matches but sends nothing.
            case IS_ON_LINE:
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
                break;
            default:
                break;

        }
    }

    @Override
    protected void doFailed(int reqResult, int reqType, String result) {
        super.doFailed(reqResult, reqType, result);

    }

    @Override
    protected void doSuccess(int reqType, String result) {
        super.doSuccess(reqType, result);
        switch (reqType) {
            case search:
                break;
            case follow:
                Logger.e(result);
                break;
            case shopinfo:
                break;
            case goodsinfo:
                break;
            case confirminfo:
                // The JSON maps across to the views as all to all, get_money to left_money, tx_end
                // to yitixian and ready_end to tixianing; the field names do not match the view
                // names one for one.
                activitybenfitsbean topGoodsBean = new Gson().fromJson(result, activitybenfitsbean.class);
                all.setText(topGoodsBean.getAll());
                left_money.setText(topGoodsBean.getGet_money());
                yitixian.setText(topGoodsBean.getTx_end());
                tixianing.setText(topGoodsBean.getReady_end());
                break;
            case IS_ON_LINE:
                break;
            case collect:
                break;
            default:
                break;
        }

    }

    /**
     * One handler serves three clickable views, and the clicked view's id picks the action.
     */
    @OnClick({R.id.ivLeft, R.id.beanfits_record,R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft: {
                // The back arrow closes the screen.
                finish();
            }
            break;
            case R.id.beanfits_record: {
                  startactivitybenfitsrecord();
            }
            break;
            case R.id.tixian:{
                // The tixian button opens EarningsActivity.
                startActivity(EarningsActivity.class);
            }
            break;
            default:
                break;
        }
    }
}
