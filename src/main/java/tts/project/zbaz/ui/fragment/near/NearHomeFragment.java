/*
 * Hosts two pages in a ViewPager linked to a tab strip: a nearby live list and the trends feed
 * from DynamicFragment. After binding views and storing the activity as context, initUI builds
 * parallel title and fragment lists and gives them to a pager adapter on the child fragment
 * manager. The tab strip then takes its tabs from the pager. A message icon opens the conversation
 * list.
 */
package tts.project.zbaz.ui.fragment.near;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.ui.activity.ConversationListActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.ui.fragment.NearbyFragment;

/**
 *  用作TabLayout 的ViewPager
 */
public class NearHomeFragment extends BaseFragment {

    @BindView(R.id.my_mess)
    ImageView myMess;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<CharSequence> title;
    private List<Fragment> data;
    private Context context;

    Unbinder unbinder;

    public static NearHomeFragment newInstances() {
        NearHomeFragment nearHomeFragment = new NearHomeFragment();
        return nearHomeFragment;
    }

    public void initUI() {
        // title and data are parallel lists: index 0 pairs the first title with the nearby
        // fragment, and index 1 pairs the second with the trends fragment. Both lists must keep
        // the same length and order.
        title = new ArrayList<>();
        data = new ArrayList<>();
        title.add("直播");
        title.add("动态");
        data.add(NearbyFragment.newInstance("", "3"));
        data.add(DynamicFragment.newInstances());
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Sets the unselected and selected text colors, read through the stored context, which
        // must be set before initUI runs.
        tabLayout.setTabTextColors(ActivityCompat.getColor(context, R.color.colorTextG3), ActivityCompat.getColor(context, R.color.colorPrimary));
        tabLayout.setSelectedTabIndicatorColor(ActivityCompat.getColor(context, R.color.white));
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        viewPager.setAdapter(new ViewPagerFragmentAdapter(getChildFragmentManager(), data, title));
        // The tab strip builds its tabs from the adapter's page titles and keeps its selection in
        // step with swiping, so no tabs are added by hand.
        tabLayout.setupWithViewPager(viewPager);
        myMess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ConversationListActivity.class);
            }
        });


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        initUI();
        return rootView;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.near_home_fragment, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so later callbacks must not use them.
        unbinder.unbind();
    }
}
