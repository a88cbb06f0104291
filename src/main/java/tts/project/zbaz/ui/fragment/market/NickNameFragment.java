/*
 * Lets the user edit a nickname and shows how many characters are left. The initial name comes
 * from the host intent's USERNAME extra, and a text watcher keeps the counter in step with each
 * edit. Pressing the right-hand action trims the input, and if it is not empty, passes it to
 * BlackNick and closes the screen. Requests go through startRequestData with one shared map, and
 * replies come back to doSuccess keyed by the request code.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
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

public class NickNameFragment extends BaseFragment {
    /**
     * Request codes that pick the endpoint in startRequestData and the parser in doSuccess.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.nickname_activity_name)
    EditText nickname_activity_name;
    @BindView(R.id.nickname_activity_xz)
    TextView nickname_activity_xz;
    /**
     * The same map is sent for every request code.
     */
    private Map<String, String> map = new HashMap<>();
    Context context;
    Unbinder unbinder;
    private String name;
    private int size;
    private String nickname;

    /**
     * The arguments bundle is empty; the starting name is read from the intent instead.
     */
    public static NickNameFragment newInstance() {

        Bundle args = new Bundle();

        NickNameFragment fragment = new NickNameFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound before initUI and initData, since both of them use the bound fields.
        unbinder = ButterKnife.bind(this, v);
        context = getContext();
        initUI();
        initData();
        return v;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_nickname, null);
    }

    @Override
    protected void startRequestData(int stringRequestContants) {
        super.startRequestData(stringRequestContants);
        switch (stringRequestContants) {
            // Each code posts the shared map to its own endpoint; an unknown code does nothing
            // beyond the base call.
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
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/class_goods", map);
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
    protected void doFailed(int what, int index, String result) {
        super.doFailed(what, index, result);
    }

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        // Only the goodsinfo reply is parsed here.
        switch (index) {
            case goodsinfo:
                Gson gson = new Gson();
                TopGoodsBean topGoodsBean = gson.fromJson(result, TopGoodsBean.class);

                break;
        }
    }


    public void initUI() {
        tvTitle.setText(R.string.NickName);

    }

    public void initData() {

        // A missing extra counts as length 0, so the counter starts at "9".
        name = getIntent().getStringExtra("USERNAME");
        if (name == null) {
            size = 0;
        } else {
            size = name.length();
        }
        // The remaining count is 9 minus the length. For a 5-character name it shows "4"; for 12
        // characters it shows "-3", because nothing clamps it.
        nickname_activity_xz.setText("" + (9 - size));
        nickname_activity_name.setText(name);
        nickname_activity_name.requestFocus();
        // The counter is recomputed from the full field text after every edit, not from the change
        // arguments.
        nickname_activity_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                String tv_content = nickname_activity_name.getText().toString();
                int size = tv_content.length();                   //字符串长度
                // An empty field shows "9", which is the same value that 9 minus 0 would give.
                if (tv_content != null && !tv_content.equals("")) {
                    nickname_activity_xz.setText("" + (9 - size));
                } else {
                    nickname_activity_xz.setText("9");
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {

            }
        });
    }

    @OnClick({R.id.ivLeft, R.id.tvRight})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tvRight:
                // Leading and trailing spaces are trimmed, so input made only of spaces counts as
                // empty.
                nickname = nickname_activity_name.getText().toString().trim();
                // Empty input does nothing and leaves the screen open. Otherwise BlackNick runs
                // before finish.
                if (!TextUtils.isEmpty(nickname)) {
                    BlackNick(nickname);
                    finish();
                }

                break;
        }
    }
}
