/*
 * Shows a message details screen whose text is the merchants_id handed to newInstance and whose
 * back arrow closes the screen. onCreateView binds the views, then initUI loads the stored user
 * and writes the id into content. initData and the request hooks add nothing to what BaseFragment
 * does.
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

import java.util.HashMap;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.Activitybean;
import tts.project.zbaz.bean.MaiShouBean;
import tts.project.zbaz.bean.TopGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.GuanzhuListAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 消息详情
 */
public class MsgDetailsFragment extends BaseFragment {

    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    Unbinder unbinder;
    private TextView tvTips;
    private boolean isMore;
    View loadMore;
    TextView tvEmpty;
    HashMap<String, String> map = new HashMap<>();
    private TopGoodsFragment topGoodsFragment;
    private UserBean userBean;
    private TopSearchGoodsAdapter adapter;
    private List<TopGoodsBean.GoodsBeanBean> list;
    private GuanzhuListAdapter adapter2;
    private List<MaiShouBean> list3;
    private MaiShouAdapter adapter3;
    private List<MaiShouBean> list2;
    private String userid;

    @BindView(R.id.beanfits_record)
    TextView content;
    private Activitybean itemBean;
    private String merchants_id;

    /**
     * The id is kept in a field of the new instance and read later by initUI; the Bundle given to
     * setArguments is empty.
     */
    public static MsgDetailsFragment newInstance(String merchants_id) {

        Bundle args = new Bundle();

        MsgDetailsFragment fragment = new MsgDetailsFragment();
        fragment.merchants_id = merchants_id;
        fragment.setArguments(args);
        return fragment;
    }

    private int page = 1;
    private String type = "1";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which writes into the bound content view.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_msgdetails, null);
    }

    public void initUI() {
        // Reads the stored user through SpSingleInstance using the activity; nothing else in this
        // class reads userBean.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        // The merchant id itself is the text shown in the beanfits_record view.
        content.setText(merchants_id);
    }

    public final static int search = 1001;
    public final static int follow = 1002;
    public final static int confirminfo = 1003;
    public final static int goodsinfo = 1004;
    public final static int shopinfo = 1005;
    public final static int collect = 1006;
    public final static int IS_ON_LINE = 1007;

    public void initData() {
    }

    @Override
    protected void startRequestData(int type) {
        // Adds no requests of its own; the type goes straight to BaseFragment.
        super.startRequestData(type);
    }

    @Override
    protected void doFailed(int what, int code, String msg) {
        super.doFailed(what, code, msg);
    }

    @Override
    protected void doSuccess(int code, String msg) {
        super.doSuccess(code, msg);
    }

    private boolean isDj = false;

    @OnClick(R.id.ivLeft)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
        }
    }
}
