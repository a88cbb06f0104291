/*
 * Fragment screen where the user picks male or female. onCreateView takes the layout view from the
 * base class, binds the fields with ButterKnife and sets the title. Tapping either row opens a
 * confirm dialog and records "1" or "2" in sex; confirming passes that value to BlackSex and calls
 * finish, while the back arrow calls finish directly. startRequestData maps request indices to
 * Mall and Order endpoint paths, posted with the shared map, and doSuccess branches on the same
 * indices.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class SexFragment extends BaseFragment {
    Context context;

    /**
     * Empty until a row is tapped; "1" means male and "2" means female.
     */
    private String sex="";
    /**
     * Sent as the POST parameters for every request in startRequestData; no shown code adds
     * entries to it.
     */
    private Map<String, String> map = new HashMap<>();
    public static SexFragment newInstance() {
        Bundle args = new Bundle();

        SexFragment fragment = new SexFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sex_activity_nan)
    RelativeLayout sex_activity_nan;//男
    @BindView(R.id.sex_activity_nv)
    RelativeLayout sex_activity_nv;//女
    /**
     * Holds the result of ButterKnife.bind in onCreateView.
     */
    Unbinder unbinder;
    /*商家分类*/
    public static final int shopclass=1001;
    /*种子分类*/
    public static final int follow=1002;
    /*确认商品信息*/
    public static final int confirminfo=1003;
    /*点击分类的商品信息*/
    public static final int goodsinfo=1004;
    /*店铺详情*/
    public static final int shopinfo=1005;
    //商品收藏
    public static final int collect=1006;
    /**
     * Binding must come before initUI, because initUI writes to tvTitle, which is null until
     * ButterKnife.bind assigns it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, mView);
        context=getContext();
        initUI();
        initData();
        return mView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout is not attached to container here.
        return inflater.inflate(R.layout.fragment_sex,null);//将碎片绑定布局
    }

    /*请求接口数据*/
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each index picks one endpoint under Host.hostUrl; an index with no case sends nothing
        // beyond what super does.
        switch (index) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl+ "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl+ "/app/Mall/seed_class", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl+ "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl+ "/app/Mall/class_goods", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl+ "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl+ "/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String result) {
        super.doFailed(what, index, result);

    }

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        // shopclass, shopinfo and collect have no case here, so their successful responses get
        // only the base-class handling.
        switch (index) {

            case follow:
                break;
            case confirminfo:
                break;
            case goodsinfo:
                TopGoodsBean topGoodsBean= new Gson().fromJson(result, TopGoodsBean.class);
                break;
        }

    }

    public void initUI() {
        tvTitle.setText(R.string.Sex);
    }
    /*初始化数据*/
    public void initData() {

    }

    private void showNoticeDialog(String Msg) {

        // The message text comes from onClick; the positive button is labelled "确定" (confirm) and
        // the negative one "取消" (cancel).
        CustomDialog3.Builder builder = new CustomDialog3.Builder(getActivity());
        builder.setMessage(Msg);
        builder.setPositiveButton("确定", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // sex is read when the button is clicked rather than when the dialog is
                        // built, so it sees the value onClick assigned after showNoticeDialog
                        // returned.
                        BlackSex(sex);
                        // The screen closes only on confirm; cancelling just dismisses the dialog
                        // and leaves the screen and sex unchanged.
                        finish();
                    }
                });
        builder.setNegativeButton("取消", new
                DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /*点击事件*/
    @OnClick({
            R.id.sex_activity_nan, R.id.sex_activity_nv, R.id.ivLeft
    })
    public void onClick(View v) {
        // Only the three ids listed in @OnClick are routed here; the bound click listeners pass
        // the clicked view, whose id picks the case.
        switch (v.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.sex_activity_nan:
                //男
                showNoticeDialog("你选择了男生，确定吗？");
                // Assigned after the dialog is shown, but before the user can press confirm, which
                // is when sex is read.
                sex="1";
                break;
            case R.id.sex_activity_nv:
                //女
                showNoticeDialog("你选择了女生，确定吗？");
                // Same order as the male case; tapping the other row afterwards overwrites sex
                // before confirmation.
                sex="2";
                break;
        }
    }
}
