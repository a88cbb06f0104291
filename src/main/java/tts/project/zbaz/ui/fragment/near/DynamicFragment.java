/*
 * Shows a two-column staggered feed of nearby trends, filtered by a tag chosen from a tab strip.
 * On view creation it requests the tag list, then loads the cached user and location and sets up
 * tabs, swipe refresh, paging and item clicks. When the tag list arrives, its tabs are added and
 * the first is selected. That selection stores the tag in the shared request map and asks for page
 * 1 of trends. Refresh, tab changes and load-more all reuse the same map and page counter: page 1
 * replaces the adapter contents, and later pages append.
 */
package tts.project.zbaz.ui.fragment.near;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.VideoClassbean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class DynamicFragment extends BaseFragment {

    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    Unbinder unbinder;
    /**
     * Holds the request parameters shared by every POST. Entries persist between calls, so the tag
     * set on tab selection is sent with later refresh and load-more requests, and the tag-list
     * request carries whatever the map already holds.
     */
    Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    private DynamicAdapter adapter;
    private List<VideoClassbean> classbeanList;
    /**
     * Index of the tab whose title is reset to the unselected style each time a tab is selected.
     */
    int initPosition;
    /**
     * One-based page number sent with trends requests. Refresh, tab change and initData reset it
     * to 1, and load-more increments it.
     */
    private int page = 1;
    private Context context;
    /**
     * Request codes passed to startRequestData and handed back to doSuccess, which uses them to
     * tell the two replies apart.
     */
    private final int trends_list = 1;
    private final int tablist = 2;
    private MyMapLocation mapLocation;

    public static DynamicFragment newInstances() {
        DynamicFragment dynamicFragment = new DynamicFragment();
        return dynamicFragment;
    }

    /**
     * Styles the tab's custom title: selected tabs get size 11, bold text and the highlight color,
     * and other tabs get size 10, regular text and grey. Tabs without a custom view are left
     * untouched.
     */
    private void isSelected(TabLayout.Tab tab, boolean b) {
        View customView = tab.getCustomView();
        if (customView != null) {
            if (!b) {
                ((TextView) customView.findViewById(R.id.tv_title)).setTextSize(10);
                ((TextView) customView.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) customView.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
            } else {
                ((TextView) customView.findViewById(R.id.tv_title)).setTextSize(11);
                ((TextView) customView.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                ((TextView) customView.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF000D"));
            }
        }
    }

    /**
     * Must run after the views are bound and context is set, because it uses both.
     */
    public void initUI() {
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tracked tab is reset before the new one is styled. Then the page goes back
                // to 1 and the spinner shows while the new tag loads.
                isSelected(tabLayout.getTabAt(initPosition), false);
                isSelected(tab, true);
                page = 1;
                swipeRefreshLayout.setRefreshing(true);
                // Tabs are added in tag-list order, so the selected tab index picks the tag at the
                // same list position. classbeanList is therefore filled before any tab exists.
                map.put("tag", classbeanList.get(tabLayout.getSelectedTabPosition()).getName());
                startRequestData(trends_list);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isSelected(tab, true);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                startRequestData(trends_list);
            }
        });
        adapter = new DynamicAdapter(context);
        // Spacing of 25 applies to the outer edges and between items, but not around the header or
        // footer.
        SpaceDecoration itemDecoration = new SpaceDecoration(25);
        itemDecoration.setPaddingEdgeSide(true);
        itemDecoration.setPaddingStart(true);
        itemDecoration.setPaddingHeaderFooter(false);
        easyRecyclerView.addItemDecoration(itemDecoration);
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        easyRecyclerView.setLayoutManager(layoutManager);
        easyRecyclerView.setAdapter(adapter);
        // Each load-more trigger advances the page before requesting, so the reply is appended to
        // the items already shown.
        adapter.setMore(0, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                startRequestData(trends_list);
            }
        });
        adapter.setNoMore(View.inflate(getContext(), R.layout.footer_no_more_data, null));
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the details screen with the clicked item's id.
                DynamicDetailsActivity.startDynamicDtails(getActivity(), adapter.getItem(position).getA_id());
            }
        });

    }

    @Override
    protected void startRequestData(int integer) {
        super.startRequestData(integer);
        switch (integer) {
            case trends_list:
                // userBean is set in initData, so trends requests must come after it. The tag-list
                // request in onCreateView runs before initData but does not read the user.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("page", page + "");
                map.put("pagesize", "20");
                map.put("type", "2");
                map.put("a_type", 4 + "");
                // When no location is cached, fixed fallback coordinates are sent in the same two
                // keys.
                if (mapLocation != null) {
                    map.put("lag", mapLocation.getLat() + "");
                    map.put("log", mapLocation.getLon() + "");
                } else {
                    map.put("log", 121 + "");
                    map.put("lag", 32 + "");
                }
                getDataWithPost(trends_list, Host.hostUrl + "/App/Index/activity_list", map);
                break;
            case tablist:
                getDataWithPost(tablist, Host.hostUrl + "/App/Trends/tag_list", map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doSuccess(int i, String response) {
        super.doSuccess(i, response);
        switch (i) {
            case trends_list:
                // The response must be a JSON array of trend objects. The TypeToken keeps the
                // element type for Gson.
                List<TrendsListBean> trendslist = new Gson().fromJson(response, new TypeToken<List<TrendsListBean>>() {
                }.getType());
                onTrendsList(trendslist);
                break;
            case tablist:
                classbeanList = new Gson().fromJson(response, new TypeToken<List<VideoClassbean>>() {
                }.getType());
                // Each tag gets a custom tab view inflated from the tab item layout, so isSelected
                // can find its title view later.
                for (VideoClassbean item : classbeanList) {
                    View inflate = View.inflate(getContext(), R.layout.tab_viewitem, null);
                    ((TextView) inflate.findViewById(R.id.tv_title)).setText(item.getName());
                    TabLayout.Tab tab = tabLayout.newTab().setCustomView(inflate);
                    tabLayout.addTab(tab);
                }
                // Selecting tab 0 fires onTabSelected, which issues the first trends request; an
                // empty tag list leaves no tab to select.
                if (tabLayout.getTabCount() > 0) {
                    tabLayout.getTabAt(0).select();
                }
                break;
            default:
                break;
        }
    }

    public void initData() {
        page = 1;
        // mapLocation may be null here, and startRequestData then falls back to fixed coordinates.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        mapLocation = SpSingleInstance.getSpSingleInstance().mapLocation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Its reply adds the tabs and selects the first one, and the listener that reacts to that
        // selection is installed by initUI below.
        startRequestData(tablist);
        context = getActivity();
        initData();
        initUI();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.base_easy_recycler_view, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so delayed callbacks such as the refresh runnable must
        // not touch them after this.
        unbinder.unbind();
    }


    public void onTrendsList(List<TrendsListBean> trendslist) {

        // Hides the spinner half a second later. The null check covers the case where unbinding
        // has already cleared the field.
        swipeRefreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        }, 500);


        // Page 1 means a refresh or a new tag, so old items are dropped before adding. Two 20-item
        // loads after a refresh leave 40 items.
        if (page == 1) {
            adapter.clear();
        }

        adapter.addAll(trendslist);
        adapter.notifyDataSetChanged();
    }

}
