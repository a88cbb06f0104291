/*
 * Shows one article in a WebView under a fixed title bar, with a back arrow that calls finish.
 * newInatances stores the article id in a plain field, which initData puts into the request map
 * before posting the article-view request. doSuccess parses the reply into ArticleDetailsBean, and
 * onArticle_view loads its HTML content into the WebView. Views are bound in onCreateView and
 * unbound in onDestroyView.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleDetailsBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

public class ArticleDetailsFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.webView)
    WebView webView;
    Unbinder unbinder;
    /**
     * Request codes that startRequestData maps to endpoints; doSuccess handles only goodsinfo, the
     * article-view request.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    private Map<String,String> map = new HashMap<>();
    /**
     * Set only by newInatances; a fragment built any other way sends a null id.
     */
    private String id;

    public static ArticleDetailsFragment newInatances(String id){
        ArticleDetailsFragment fragment = new ArticleDetailsFragment();
        fragment.id = id;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come first, because initUI writes to tvTitle.
        unbinder = ButterKnife.bind(this, rootView);
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.home_article_details, null);
    }
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        switch (index) {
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
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/home/article_view", map);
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
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case goodsinfo:
                // A reply that is not valid JSON makes Gson throw before the WebView is touched.
                ArticleDetailsBean bean = new Gson().fromJson(response, ArticleDetailsBean.class);
                onArticle_view(bean);
                break;
        }
    }
    public void initUI(){
        // The title is a fixed label; the article's own title is not shown here.
        tvTitle.setText("资讯");
    }
    public void initData(){
        map.put("id",id);
        startRequestData(goodsinfo);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views after the view is destroyed; the unbinder throws if this runs a
        // second time for the same binding.
        unbinder.unbind();
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    public void onArticle_view(ArticleDetailsBean data) {
        // loadDataWithBaseURL keeps '#' or '%' in the HTML from being read as URL syntax.
        webView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }
}
