/*
 * Shows a scrollable tab strip with one HomeArticleFragment page per article class fetched from
 * the server. onCreateView binds the views through Butter Knife, sets the title and tab mode, then
 * requests the article_class endpoint. doSuccess parses the JSON array into ArticleClassBean
 * objects, and onArticleClass builds matching lists of tab titles and pages for the ViewPager. The
 * back arrow calls finish(), and onDestroyView releases the view bindings.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.adapter.ViewPagerFragmentAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleClassBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class HomeArticleClassFragment extends BaseFragment {
    /**
     * Request codes passed to startRequestData and echoed back to doSuccess/doFailed; each picks
     * one endpoint, but this class only ever requests goodsinfo.
     */
    public static final int shopclass =1001;
    public static final int follow =1002;
    public static final int confirminfo =1003;
    public static final int goodsinfo =1004;
    public static final int shopinfo =1005;
    public static final int collect =1006;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.zx_home_tabLayout)
    TabLayout zxHomeTabLayout;
    @BindView(R.id.zx_home_viewPager)
    ViewPager zxHomeViewPager;
    Unbinder unbinder;
    private ViewPagerFragmentAdapter viewPagerFragmentAdapter;
    private List<CharSequence> listTitle;
    private List<Fragment> listData;

    /**
     * POST parameters shared by every request; nothing in this class adds to it, so the requests
     * go out with an empty map.
     */
    private Map<String,String> map =new HashMap<>();


    public static HomeArticleClassFragment newInatances() {
        return new HomeArticleClassFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI, which writes to tvTitle and zxHomeTabLayout and would
        // hit null fields otherwise.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so no layout params from a container are applied to the
        // root view.
        return inflater.inflate(R.layout.fragment_myorder, null);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Each code posts to its own endpoint with the same map; a code not listed sends nothing.
        switch (what){
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl+"/app/Mall/merchants_class",map );
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl+"/app/User/follow_merchants",map );
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl+"/app/Order/confirmGoodsInfo",map );
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl+"/app/home/article_class",map );
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl+"/app/Mall/merchants_info",map );
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl+"/app/Mall/goods_collect",map );
                break;

        }
    }

    @Override
    protected void doFailed(int what, int mWhat, String errorMsg) {
        super.doFailed(what, mWhat, errorMsg);
    }

    @Override
    protected void doSuccess(int what, String success) {
        super.doSuccess(what, success);
        // Only the goodsinfo response is handled; results for the other codes reach the superclass
        // and go no further here.
        switch (what) {
            case goodsinfo:
                ArrayList<ArticleClassBean> articles = new Gson()
                        .fromJson(success, new TypeToken<List<ArticleClassBean>>() {
                        }.getType());
                onArticleClass(articles);
                break;
        }
    }


    public void initUI() {
        tvTitle.setText("资讯");
        // Scrollable mode lets any number of server-supplied tabs fit by scrolling instead of
        // shrinking them.
        zxHomeTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }


    public void initData() {
        startRequestData(goodsinfo);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the Butter Knife bindings; a second call would throw IllegalStateException.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
       finish();
    }

    /**
     * Builds the titles and pages in the same order so tab i shows the title of bean i over the
     * page for its class_id; an empty list leaves the pager with no pages. Each call replaces the
     * lists and adapter.
     */
    public void onArticleClass(List<ArticleClassBean> data){
        listTitle = new ArrayList<>();
        listData = new ArrayList<>();
       for(ArticleClassBean bean:data){
           listTitle.add(bean.getTitle());
           listData.add(HomeArticleFragment.newInatances(bean.getClass_id()));
       }
        // The child fragment manager is used because the pages live inside this fragment.
        viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(getChildFragmentManager(), listData, listTitle);
        zxHomeViewPager.setAdapter(viewPagerFragmentAdapter);
        // setupWithViewPager creates the tabs from the adapter's pages and keeps tab selection and
        // swiping in step.
        zxHomeTabLayout.setupWithViewPager(zxHomeViewPager);
    }

}
