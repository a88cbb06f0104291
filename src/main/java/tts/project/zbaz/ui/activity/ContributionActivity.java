/*
 * Shows a two-tab contribution ranking screen. Two ContributionFragment pages sit in a ViewPager
 * through FragmentViewPagerAdapter, and the TabLayout is linked to the pager so that tabs and
 * pages switch together. The back layout closes the activity.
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
import tts.project.zbaz.ui.fragment.ContributionFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ContributionActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.vp_home)
    ViewPager vp_home;
    @BindView(R.id.tab_home)
    TabLayout tab_home;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    private FragmentViewPagerAdapter adapter;
    private ArrayList<Fragment> fragmentList;
    private ArrayList<String> title;
    private UserBean userBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_person_contribution);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("贡献榜");
        RLBtn.setOnClickListener(this);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // title and fragmentList are matched by index: the first title goes with the fragment
        // built with "1", and the second with the one built with "3". Adding a tab means adding to
        // both lists in the same order.
        title = new ArrayList<>();
        fragmentList = new ArrayList<>();
        title.add("日榜");
        title.add("总榜");
        fragmentList.add(ContributionFragment.newInstance("", "1"));
        fragmentList.add(ContributionFragment.newInstance("", "3"));
        adapter = new FragmentViewPagerAdapter(getSupportFragmentManager(), fragmentList, title);
        vp_home.setAdapter(adapter);
        // MODE_FIXED spreads the two tabs across the full width instead of letting them scroll.
        tab_home.setTabMode(TabLayout.MODE_FIXED);
        // Called after setAdapter, so the tabs are filled from the adapter's pages at once.
        tab_home.setupWithViewPager(vp_home);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}
