/*
 * Screen for withdrawing seller income to an Alipay account. onCreateView binds the views, stores
 * the context and loads the saved user through initUI. The tixian button calls startRequestData
 * with goodsinfo, which checks the three inputs and posts them to the take_income endpoint, and
 * doSuccess parses the reply and toasts its data field. The other request codes post the shared
 * map unchanged to mall and order endpoints, and ivLeft closes the hosting activity.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FansBean;
import tts.project.zbaz.bean.Tixianbean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class WithdrawFragment extends BaseFragment {
    /**
     * Request codes passed to startRequestData and returned as index to doSuccess and doFailed.
     * onViewClicked here sends only goodsinfo.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    /**
     * One map is reused for every request, so the entries put in for a withdrawal stay in it and
     * are sent along with any later request from this fragment.
     */
    HashMap<String, String> map = new HashMap<>();
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.alias_account)
    EditText alias_account;
    @BindView(R.id.alias_name)
    EditText alias_name;


    private UserBean userBean;
    private List<FansBean> classByGoodsBeanList;

    private ImageView timg;
    private FansListAdapter goodsListAdapter;
    Context context;
    Unbinder unbinder;


    public static WithdrawFragment newInstance() {
        Bundle args = new Bundle();

        WithdrawFragment fragment = new WithdrawFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view returned by super.onCreateView, and it must come before any
        // startRequestData call because that method reads the bound EditTexts.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();

        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_withdraw, null);
    }


    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
            case shopclass:

                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                String s = money.getText().toString();
                String account = alias_account.getText().toString();
                String name = alias_name.getText().toString();

                // Each empty field shows a toast naming it and breaks out before the map is
                // touched, so no request is sent. The checks run in the order amount, account,
                // name, and only the first missing one is reported.
                if (TextUtils.isEmpty(s)){
                    ToastUtils.show(getContext(),"请输入提现金额");
                    break;
                }
                if (TextUtils.isEmpty(account)){
                    ToastUtils.show(getContext(),"请输入支付宝账号");
                    break;
                }
                if (TextUtils.isEmpty(name)){
                    ToastUtils.show(getContext(),"请输入支付宝名称");
                    break;
                }

                // userBean comes from initUI, so a missing saved user makes these calls fail.
                // withdraw_type is sent as the fixed value 2, and the amount is sent as typed,
                // without parsing.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("seller_money", s);
                map.put("withdraw_type", "2");
                map.put("zfbnumber", account);
                map.put("zfbname", name);

                getDataWithPost(goodsinfo, Host.hostUrl + "/App/Pingxx/take_income", map);


                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl + "/app/Mall/merchants_info", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl + "/app/Mall/goods_collect", map);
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

            case goodsinfo:
                Logger.e(response);
                // The reply is read into Tixianbean and its data string is shown as a toast.
                // Failures go only through the base class's doFailed.
                Tixianbean tixianbean = new Gson().fromJson(response, Tixianbean.class);
                ToastUtils.show(getContext(),tixianbean.getData());
                break;
        }
    }

    public void initUI() {

        // Loads the stored user whose uid and token are sent with a withdrawal.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    public void initData() {

    }


    @OnClick({R.id.ivLeft, R.id.tixian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tixian:
                startRequestData(goodsinfo);
                break;
            case R.id.ivLeft:
                getActivity().finish();
                break;
        }
    }

}
