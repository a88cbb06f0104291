/*
 * Shows a help screen with a title, a back icon and six topics, each of which opens a web page.
 * onCreateView takes the root view from the base class, binds views and click handlers with Butter
 * Knife, and then fills in the title; initView supplies the layout. onViewClicked maps the clicked
 * view's id either to closing the screen or to a startWeb call with a topic title and a page
 * address.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 *  描述：帮助界面
 */


public class HelpFragment extends BaseFragment {

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    private Context context;
    Unbinder unbinder;

    /**
     * Creates the fragment with an empty argument bundle, because the screen takes no parameters.
     */
    public static HelpFragment newIntance() {
        Bundle args = new Bundle();

        HelpFragment fragment = new HelpFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflate = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must happen before initUI, since initUI writes to tvTitle, which stays null
        // until ButterKnife.bind assigns it.
        unbinder = ButterKnife.bind(this, inflate);
        context = getContext();
        initUI();
        initData();
        return inflate;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Because it inflates with a null parent, layout parameters from the container are not
        // applied to the root view.
        return inflater.inflate(R.layout.fragment_help, null);
    }

    public void initUI() {
        tvTitle.setText("帮助");
    }

    public void initData() {

    }

    /**
     * The back icon calls finish. Each of the six topics passes its own title, its page address
     * and the flag "0" to startWeb.
     */
    @OnClick({R.id.ivLeft, R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_four, R.id.tv_five, R.id.tv_six})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_one:
                startWeb("积分的作用", "http://help.example//api/Merchant/agreement/id/6", "0");
                break;
            case R.id.tv_two:
                startWeb("如何获得积分", "http://help.example//api/Merchant/agreement/id/7", "0");
                break;
            case R.id.tv_three:
                startWeb("不知道怎么购买商品", "http://help.example//api/Merchant/agreement/id/8", "0");
                break;
            case R.id.tv_four:
                startWeb("不知道怎么充值", "http://help.example//api/Merchant/agreement/id/11", "0");
                break;
            case R.id.tv_five:
                startWeb("去哪里看直播", "http://help.example//api/Merchant/agreement/id/9", "0");
                break;
            case R.id.tv_six:
                startWeb("主播当前讲的商品在哪买", "http://help.example//api/Merchant/agreement/id/10", "0");
                break;
        }
    }

}
