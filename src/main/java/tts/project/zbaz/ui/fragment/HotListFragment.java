/*
 * Shows five ranking lists as swipeable pages under a scrollable tab strip. Creating the view
 * binds the tab layout and pager. initUI then builds the titles and a matching list of list
 * fragments, each given the ranking type it loads, and links the pager to the tabs. Destroying the
 * view releases the bindings.
 */
package tts.project.zbaz.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.TTSBaseFragment;
import tts.project.zbaz.R;

public class HotListFragment extends TTSBaseFragment {


    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    Unbinder unbinder;
    private List<Fragment> data;
    private List<CharSequence> title;


    public static HotListFragment newInstances() {
        HotListFragment hotListFragment = new HotListFragment();
        return hotListFragment;
    }

    public void initUI() {
        title = new ArrayList<>();
        data = new ArrayList<>();

        title.add("主播魅力总榜");
        title.add("主播魅力小时榜");
        title.add("主播魅力日榜");
        title.add("主播魅力周榜");
        title.add("主播魅力月榜");

        // Fragments are added in the same order as the titles above, so the first tab gets type
        // "5" and the next four get "1" through "4". Reordering one list without the other pairs
        // labels with the wrong content.
        data.add(HotListConFragment.newInstances("5"));
        data.add(HotListConFragment.newInstances("1"));
        data.add(HotListConFragment.newInstances("2"));
        data.add(HotListConFragment.newInstances("3"));
        data.add(HotListConFragment.newInstances("4"));

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setTabTextColors(ActivityCompat.getColor(getContext(), R.color.colorTextG3), ActivityCompat.getColor(getContext(), R.color.colorSendName5));
        tabLayout.setSelectedTabIndicatorColor(ActivityCompat.getColor(getContext(), R.color.colorSendName5));

        // The child fragment manager is used because the pages live inside this fragment. The
        // adapter is set before setupWithViewPager so that the tabs can be built from the pager's
        // titles.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), data, title));
        tabLayout.setupWithViewPager(viewPager);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.hot_list_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
