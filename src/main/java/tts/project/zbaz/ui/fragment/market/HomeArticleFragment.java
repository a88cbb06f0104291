/*
 * Shows one category's articles as a paged list. initData requests page 1 with the stored id,
 * doSuccess parses the JSON reply, and onArticle fills the adapter and decides whether more pages
 * exist. Scrolling to the load-more footer requests the next page with the same shared map, and
 * tapping a row opens the article details for its id. The request codes choose an endpoint in
 * startRequestData; only goodsinfo is sent and parsed here.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class HomeArticleFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    EasyRecyclerView recyclerView;
    Unbinder unbinder;
    Context context;
    /**
     * Category id sent as class_id; it is set only through newInatances.
     */
    private String id;
    private ArticleListAdapter adapter;
    private View loadMore;
    private int page = 1;
    /**
     * True while the last reply suggests another page exists; the load-more callback reads it.
     */
    private boolean isMore = false;

    /**
     * Request parameters shared by every request code; each send overwrites class_id and page in
     * place.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * Request codes passed to startRequestData and handed back to doSuccess and doFailed.
     */
    public static final int shopclass = 1001;//商品分类
    public static final int follow = 1002;//关注
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;//店铺信息
    public static final int collect = 1006;//收藏

    public static HomeArticleFragment newInatances(String id) {
        HomeArticleFragment fragment = new HomeArticleFragment();
        fragment.id = id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which uses recyclerView. initData runs after initUI so
        // the reply finds the adapter already set.
        unbinder = ButterKnife.bind(this, v);
        context = getContext();
        initUI();
        initData();
        return v;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View v = inflater.inflate(R.layout.base_list, null);
        return v;
    }

    public void initUI() {
        adapter = new ArticleListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Footer view, shown while the next page loads and hidden once no more pages are expected.
        loadMore = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.load_more, null);

        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Example: page 1 returned 10 items, so isMore is true; the footer then raises
                // page to 2 and requests it.
                if (isMore) {
                    page++;
                    map.put("class_id", id);
                    map.put("page", "" + page);
                    startRequestData(goodsinfo);
                    loadMore.setVisibility(View.VISIBLE);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {

            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens details for the tapped row, using that item's id from the adapter.
                startActicleDetailsFragment(adapter.getItem(position).getId());
            }
        });



    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Codes not listed here send no request from this switch.
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/User/follow_merchants", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/home/article", map);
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
    protected void doFailed(int requsetCode, int resultCode, String Msg) {
        super.doFailed(requsetCode, resultCode, Msg);
    }

    @Override
    protected void doSuccess(int requsetCode, String s) {
        super.doSuccess(requsetCode, s);
        switch (requsetCode) {
            case goodsinfo:
                // Only the article list reply is parsed; replies for other codes reach only the
                // base handler.
                ArticleBean bean = new Gson().fromJson(s, ArticleBean.class);
                onArticle(bean);
                break;
        }
    }

    public void initData() {
        // Resets paging so that onArticle clears the list instead of appending to it.
        page = 1;
        isMore = false;
        map.put("class_id", id);
        map.put("page", "" + page);
        startRequestData(goodsinfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public void onArticle(ArticleBean data) {
        // Page 1 replaces the list; later pages append to it.
        if (page == 1) {
            adapter.clear();
        }
        adapter.addAll(data.getList());
        adapter.notifyDataSetChanged();
        // A full page is taken as 10 items. After page 2, a total of 20 keeps isMore true, while a
        // total of 17 means the last page was short and stops further loads.
        if (adapter.getAllData().size() >= page * 10) {
            isMore = true;
        } else {
            isMore = false;
        }
    }


}
