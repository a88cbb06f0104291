/*
 * Builds the home screen's six-tab pager of live lists and handles its search, messages and filter
 * buttons. A static instance reference and the public sex and address fields expose the current
 * filter to other screens. The filter dialog sets sex and then sends setUserVisibleHint(true) to
 * the page currently on screen.
 */
package tts.project.zbaz.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.ConversationListActivity;
import tts.project.zbaz.ui.activity.SeachActivity;
import tts.project.zbaz.utils.SPUtils;

/**
 * 首页: the live lists in tabs (follow, hot, nearby, official, video, charts). sex and address are
 * the filter the hot and official lists send ("" is all); the filter button sets sex.
 */
public class HomeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this object, so an older
     * fragment cannot wipe a newer one's reference.
     */
    public static HomeFragment instance;
    public String sex = "";
    public String address = "";
    private ViewPager viewPager;
    private final List<Fragment> pages = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.home_tab);
        viewPager = (ViewPager) view.findViewById(R.id.home_pager);
        view.findViewById(R.id.home_search).setOnClickListener(this);
        view.findViewById(R.id.home_filter).setOnClickListener(this);
        view.findViewById(R.id.home_message).setOnClickListener(this);
        // Cleared first, so a rebuilt view does not append a second set of six pages.
        pages.clear();
        pages.add(GuanzhuFragment.newInstance("", ""));
        pages.add(LiveFragment.newInstance("", ""));
        pages.add(FujinFragment.newInstance("", ""));
        pages.add(OfficialFragment.newInstance("", ""));
        pages.add(VideoFragment.newInstance("", ""));
        pages.add(HotListFragment.newInstances());
        // The titles must stay in the same order as the pages added above.
        List<CharSequence> titles = new ArrayList<CharSequence>(Arrays.asList("关注", "热门", "附近", "官方", "视频", "榜单"));
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), pages, titles));
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(viewPager);
        // Index 1 opens the pager on the hot tab instead of the follow tab.
        viewPager.setCurrentItem(1);
        return view;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.home_search) {
            startActivity(SeachActivity.class);
        } else if (id == R.id.home_message) {
            // No stored user object under this key means no one is signed in, so login starts
            // instead of the message list.
            if (SPUtils.getObj1(getContext(), "user_bean111222") == null) startLogin();
            else startActivity(ConversationListActivity.class);
        } else {
            // values is index-aligned with the labels: all, male and female map to "", "1" and
            // "2".
            final String[] values = {"", "1", "2"};
            new AlertDialog.Builder(getActivity()).setTitle("筛选")
                    .setItems(new String[]{"全部", "男", "女"}, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            sex = values[which];
                            pages.get(viewPager.getCurrentItem()).setUserVisibleHint(true);
                        }
                    }).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instance == this) instance = null;
    }
}
