/*
 * Shows a paged feed of posts from followed users, with pull-to-refresh, load-more and a like
 * toggle on each post. onCreateView binds the views, wires the adapter and its listeners in
 * initUI, then reads the current user. Each onResume resets to page 1 and posts a list request.
 * startRequestData builds the uid/token form and picks the endpoint by request code. doSuccess
 * dispatches the reply on that same code, either to onTrendsList, which fills the adapter and
 * decides whether more pages exist, or to the like branch, which flips the tapped item's zan
 * value. The page, isMore, data and position fields carry state between a request and its reply.
 */
package tts.project.zbaz.ui.fragment.focus;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.DynamicDetailsActivity;
import tts.project.zbaz.ui.activity.RecommendedActivity;
import tts.project.zbaz.ui.adapter.focus.FocusDynamicAdapter;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class FocusHomeFragment extends BaseFragment {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_follow)
    ImageView tv_follow;
    @BindView(R.id.tv_no_content)
    TextView tv_no_content;
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * 1-based page number sent to the server. It is reset to 1 on resume or refresh and advanced
     * by the load-more footer.
     */
    private int page = 1;
    private Context context;
    private FocusDynamicAdapter adapter;
    private TrendsListBean data;
    /**
     * Cleared by onTrendsList once a page comes back short. The load-more footer then hides its
     * spinner instead of requesting again.
     */
    private boolean isMore = true;
    /**
     * trends_list and LIKE serve as both the startRequestData index and the code passed to
     * getDataWithPost, so doSuccess can match the reply to its request.
     */
    private final int trends_list = 1;
    public static final int LIKE = 2;
    private UserBean userBean;
    private MyMapLocation location;
    /**
     * data and position remember the post whose like button was tapped, because the LIKE reply
     * arrives later and must update that same row.
     */
    private int position;
    private View moreView;
    private ProgressBar progressBar;

    Unbinder unbinder;

    public static FocusHomeFragment newInstances() {
        FocusHomeFragment focusHomeFragment = new FocusHomeFragment();
        return focusHomeFragment;
    }

    public void initUI() {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reuses onResume's reset-and-reload path, which also sets page to 1
                // again.
                page = 1;
                onResume();
            }
        });
        /*--------适配器--------*/
        adapter = new FocusDynamicAdapter(context);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row's post id is passed to the detail screen.
                DynamicDetailsActivity.startDynamicDtails(getActivity(), adapter.getItem(position).getId());
            }
        });
        adapter.setOnClick(new FocusDynamicAdapter.onClick() {
            @Override
            public void zan(TrendsListBean data, int position) {
                FocusHomeFragment.this.data = data;
                FocusHomeFragment.this.position = position;
                startRequestData(LIKE);
            }
        });
        // This footer view is inflated with no parent, and its progress bar is looked up lazily on
        // first show.
        moreView = LayoutInflater.from(getContext()).inflate(R.layout.layout_more, null);
        adapter.setMore(moreView, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (progressBar == null) progressBar = (ProgressBar) moreView.findViewById(R.id.progress_bar);
                if (isMore) {
                    progressBar.setVisibility(View.VISIBLE);
                    // page is advanced before the request, so the reply handled in onTrendsList
                    // appends rather than clears.
                    page++;
                    startRequestData(trends_list);
                } else progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onMoreClick() {
            }
        });
        tv_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RecommendedActivity.startRecommendedActivity(getActivity(), 1);
            }
        });
    }

    public void initData() {
        page = 1;
        isMore = true;
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        location = SpSingleInstance.getSpSingleInstance().mapLocation;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads from the first page and re-reads the user and location,
        // since either may have changed while away.
        page = 1;
        isMore = true;
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        location = SpSingleInstance.getSpSingleInstance().mapLocation;
        swipeRefreshLayout.setRefreshing(true);
        startRequestData(1);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        Map<String, String> map = new HashMap<>();
        // userBean must already be set by initData or onResume, since every request carries its
        // uid and token.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (index) {
            case trends_list:
                //关注列表的动态
                map.put("page", page + "");
                // The page size of 10 here must match the "page * 10" test in onTrendsList.
                map.put("pagesize", "10");
                map.put("type", "1");
                getDataWithPost(1, Host.hostUrl + "/App/Trends/trends_list", map);
                break;
            case LIKE:
                map.put("trends_id", data.getId());
                getDataWithPost(2, Host.hostUrl + "/App//Trends/like", map);
                break;


        }
    }

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        List<TrendsListBean> data;
        // The refresh spinner is stopped for both reply types, including a like reply.
        swipeRefreshLayout.setRefreshing(false);
        switch (index) {
            case trends_list:
                Log.i("foucusHomeFragment", "trends_list : " + result);
                // The reply is read as a JSON array of posts. The local list shadows the data
                // field, which is why the LIKE branch uses this.data.
                data = new Gson().fromJson(result, new TypeToken<List<TrendsListBean>>() {
                }.getType());
                onTrendsList(data);
                break;
            case LIKE:
                // The toggle is based on the stored post's current zan: "1" becomes "2", and any
                // other value becomes "1".
                if ("1".equals(this.data.getZan())) {
                    adapter.getItem(position).setZan("2");
                } else {
                    adapter.getItem(position).setZan("1");
                }
                // Only the tapped row is rebound, with a payload, instead of reloading the whole
                // list.
                adapter.notifyItemChanged(position, "2");
                break;


        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mView = super.onCreateView(inflater, container, savedInstanceState);
        // The unbinder is kept so onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        // initUI needs the fields bound just above, and initData runs after it to load the user
        // and location.
        initUI();
        initData();
        return mView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.focus_home_fragment, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * 列表数据处理
     *
     * @param trendsListBeanList
     */

    public void onTrendsList(List<TrendsListBean> trendsListBeanList) {
        // Page 1 replaces the list, and later pages append to it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(trendsListBeanList);
        adapter.notifyDataSetChanged();
        // Example: after page 2, 10 earlier items plus 7 new ones give 17, which is less than 20,
        // so isMore turns false. A full first page gives 10, which is not less than 10, so paging
        // continues.
        if (adapter.getCount() < page * 10) isMore = false;
        // An empty result after a refresh shows the no-content text and the follow button, and any
        // content hides both.
        if (adapter.getAllData().size() <= 0) {
            tv_follow.setVisibility(View.VISIBLE);
            tv_no_content.setVisibility(View.VISIBLE);
        } else {
            tv_follow.setVisibility(View.GONE);
            tv_no_content.setVisibility(View.GONE);
        }
    }
}
