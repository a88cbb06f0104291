/*
 * Shows a contribution ranking for another user as two swipeable tabs. initView sets the layout
 * and then calls findAllView, which relies on the view fields already being bound. findAllView
 * sets the title, wires the back button and reads the "other_id" extra. It then builds one
 * OtherContributionFragment per tab, both for that id, with the arguments "1" and "3". The
 * fragments and titles go into a pager adapter, and the tab bar is attached to the pager so that
 * tapping a tab switches pages.
 */
package tts.project.zbaz.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import java.util.ArrayList;

import tts.moudle.api.adapter.FragmentViewPagerAdapter;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.OtherContributionFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class OtherContributionActivity extends BaseActivity implements View.OnClickListener {
    private FragmentViewPagerAdapter adapter;
    private UserBean userBean;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> title;
    private String other_id;
    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.tab_home)
    TabLayout tab_home;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_contribution);
        findAllView();
    }


    private void findAllView() {
        titleTxt.setText("贡献榜");
        RLBtn.setOnClickListener(this);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        other_id = getIntent().getStringExtra("other_id");

        title = new ArrayList<>();
        fragmentList = new ArrayList<>();
        title.add("日榜");
        title.add("总榜");
        fragmentList.add(OtherContributionFragment.newInstance(other_id, "1"));
        fragmentList.add(OtherContributionFragment.newInstance(other_id, "3"));
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        vp_home.setAdapter(adapter);
        // Fixed mode shows both tabs at once across the bar instead of letting them scroll.
        tab_home.setTabMode(TabLayout.MODE_FIXED);
        tab_home.setupWithViewPager(vp_home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back button is given this listener, so its id is the only case handled;
            // tapping it closes the activity.
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}
