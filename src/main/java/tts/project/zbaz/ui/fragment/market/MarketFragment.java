/*
 * Builds the shop home screen from several POST requests to Host.hostUrl, each tagged with an int
 * request code. initData reads the stored user and requests banners, category grid items, home
 * classes and keywords. initUI creates the list, its three headers and its footer, and the article
 * and maybe-enjoy requests start only when their header or footer view is created. doSuccess
 * receives the request code and raw JSON, parses it with Gson and routes it to an on-method that
 * refills the matching adapter. Pull-to-refresh repeats the banner, grid and home class requests,
 * and taps on banners, grid cells, articles and goods open other screens through BaseFragment
 * helpers.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ArticleBean;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.HomeClassBean;
import tts.project.zbaz.bean.HomeClassItemBean;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * Home market screen: a list whose headers are the rotating banner, a five-column category
 * grid and the articles, whose body is the home class list, and whose footer is a two-column "maybe enjoy" grid.
 */
public class MarketFragment extends BaseFragment {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.easyRecyclerView)
    EasyRecyclerView easyRecyclerView;
    private HomeClassAdapter adapter;
    private HomeInformationAdapter homeInformationAdapter;
    ConvenientBanner<Banner> convenientBanner;
    private List<Banner> listBanner;
    private List<HomeClassBean> listBeanList;
    private Context context;
    private MyMapLocation mapLocation;
    private UserBean userBean;
    private List<HomeClassItemBean> classBeenList;
    private HomeItemClassAdapter classdapter;
    private List<ShowGoodsBean.ShowGoods> maybeEnjoyList;
    private GoodsHomeItemAdapter adapter1;
    private ERROEDialogFragment dialogFragment;
    RecyclerView recyclerTitle;
    HashMap<String, String> map = new HashMap<>();
    private final int trends_list = 1;

    /**
     * Returns a bare fragment with no arguments; all its data is loaded over the network once the
     * view exists.
     */
    public static MarketFragment newInstances() {
        MarketFragment dynamicFragment = new MarketFragment();
        return dynamicFragment;
    }

    /**
     * Routes a banner tap on its b_type string: "2" opens a web page, "3" a goods class, "4" a
     * shop, "5" goods details, and "6" a web page that may carry the user's login. "1" and any
     * other value do nothing, and a null banner is skipped.
     */
    private void clickBannerItem(Banner b) {
        if (b != null && b != null) {
            switch (b.getB_type()) {
                case "1":
                default:
                    break;
                case "2":
                    //跳转到web
                    startWeb(b.getTitle(), b.getJump(), "0");
                    break;
                case "3":
                    //跳转到商品分类
                    startGoodsClass(b.getJump(), b.getTitle(), b.getB_img());
                    break;
                case "4":
                    //跳转到商店主页
                    startShop(b.getJump());
                    break;
                case "5":
                    //跳转到商品详情
                    startGoodsInfo(b.getJump());
                    break;
                case "6":
                    // For type 6, everything from the first '?' on is dropped, so a jump P?a=1
                    // becomes P. Only when a user is known and P is on the app's own host are uid
                    // and token appended, giving P?uid=U&token=T; otherwise P opens without its
                    // original query.
                    int queryStart = b.getJump().indexOf("?");
                    String url = queryStart >= 0 ? b.getJump().substring(0, queryStart) : b.getJump();
                    if (userBean != null && isOwnHost(url)) {
                        url += "?uid=" + userBean.getUser_id() + "&token=" + userBean.getToken();
                    }
                    startWeb(b.getTitle(), url, "0");
                    break;
            }
        }
    }

    /**
     * True only when url and Host.hostUrl share the same host and the same scheme, both compared
     * ignoring case. A url without a host or scheme, such as a relative path, gives false, so the
     * login is only appended for the app's own host and scheme.
     */
    private boolean isOwnHost(String url) {
        Uri target = Uri.parse(url);
        Uri own = Uri.parse(Host.hostUrl);
        return target.getHost() != null && target.getHost().equalsIgnoreCase(own.getHost())
                && target.getScheme() != null && target.getScheme().equalsIgnoreCase(own.getScheme());
    }

    /**
     * Both top buttons land here: right opens the goods class screen with no arguments, and search
     * opens the search screen with an empty keyword.
     */
    @OnClick({R.id.search, R.id.right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.right:
                startGoodsClass();
                break;
            case R.id.search:
                startGoodsSearch("");
                break;
        }
    }

    /**
     * Holds the two-column grid inside the maybe-enjoy footer.
     */
    private RecyclerView maybeRecyclerView;

    /**
     * Runs after initData in onCreateView. Headers are added in this order, so the banner,
     * category grid and articles appear above the home class rows, and the maybe-enjoy grid
     * appears below them.
     */
    public void initUI() {
        // Shows the spinner until a response arrives; doSuccess and doFailed both turn it off.
        easyRecyclerView.setRefreshing(true);
        tvEmpty = (TextView) easyRecyclerView.findViewById(R.id.tvEmpty);
        loadMore = LayoutInflater.from(getContext()).inflate(R.layout.load_more, null);
        listBanner = new ArrayList<>();
        listBeanList = new ArrayList<>();
        classBeenList = new ArrayList<>();//分类数据
        maybeEnjoyList = new ArrayList<>();//可能喜欢的商品
        //设置列表的布局
        adapter = new HomeClassAdapter(getContext());
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        easyRecyclerView.setAdapter(adapter);
        classdapter = new HomeItemClassAdapter(getContext(), classBeenList);
        //把banner 图片接口回调addheader、
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                convenientBanner = new ConvenientBanner<Banner>(getContext());
                Resources res = context.getResources();
                DisplayMetrics dm = res.getDisplayMetrics();
                float density = dm.density;        // 屏幕密度（0.75 / 1.0 / 1.5）
                int screenWidth = dm.widthPixels;  // 屏幕宽（像素，如：480px）
                int screenHeight = dm.heightPixels;
                // The value is in pixels, as setMinimumHeight takes pixels, and keeps the header
                // visible before any image loads.
                convenientBanner.setMinimumHeight(350);
                convenientBanner.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes listBanner, the same list handed to setPages, so a tap
                        // maps to the banner that was shown.
                        clickBannerItem(listBanner.get(position));
                    }
                });
                return convenientBanner;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        //添加分类的项目
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.base_title_list, null);
                recyclerTitle = (RecyclerView) v.findViewById(R.id.recyclerTitle);
                // Five category cells per row; a tap opens the goods class of that cell with its
                // id, title and image.
                recyclerTitle.setLayoutManager(new GridLayoutManager(context, 5));
                recyclerTitle.setAdapter(classdapter);
                classdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startGoodsClass(classdapter.getItem(position).getClass_uuid(), classdapter.getItem(position).getTitle(), classdapter.getItem(position).getImg());
                    }
                });
                return v;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        //资讯: the title opens the article classes, a row its article
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                LinearLayout v = new LinearLayout(context);
                v.setOrientation(LinearLayout.VERTICAL);
                TextView more = new TextView(context);
                more.setText("资讯");
                more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(getFragmentIntent(258));
                    }
                });
                v.addView(more);
                RecyclerView list = new RecyclerView(context);
                list.setLayoutManager(new LinearLayoutManager(context));
                // The article adapter is created inside the header, so homeInformationAdapter
                // exists only after this header view has been built.
                homeInformationAdapter = new HomeInformationAdapter(context);
                list.setAdapter(homeInformationAdapter);
                homeInformationAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startActicleDetailsFragment(homeInformationAdapter.getItem(position).getId());
                    }
                });
                v.addView(list);
                // Requested here rather than in initData, so the response finds
                // homeInformationAdapter already set up.
                startRequestData(articlelist);
                return v;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });
        //可能喜欢的商品
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = LayoutInflater.from(context).inflate(R.layout.item_maybe_enjoy, null);
                maybeRecyclerView = (RecyclerView) v.findViewById(R.id.recycler_view);
                maybeRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
                // The adapter is given maybeEnjoyList as its list.
                adapter1 = new GoodsHomeItemAdapter(context, maybeEnjoyList);        //可能喜欢
                int space = 6;
                // Six dp of spacing, converted with DensityUtil.dp2px before it is passed to
                // SpaceDecoration.
                SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, space));
                maybeRecyclerView.addItemDecoration(spaceDecoration);
                // This second manager replaces the one set a few lines above; it keeps two columns
                // and takes the adapter's span lookup for two spans.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 2);
                gridLayoutManager.setSpanSizeLookup(adapter1.obtainGridSpanSizeLookUp(2));
                maybeRecyclerView.setLayoutManager(gridLayoutManager);
                maybeRecyclerView.setAdapter(adapter1);
                adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        startGoodsInfo(adapter1.getItem(position).getGoods_id());
                    }
                });
                // Like the articles, the maybe-enjoy goods are requested only once adapter1
                // exists.
                startRequestData(enjoy);
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        easyRecyclerView.setRefreshingColorResources(R.color.colorPrimary);
        easyRecyclerView.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (userBean != null) {
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                }
                // A refresh reloads only the banner, the category grid and the home classes;
                // articles, maybe-enjoy goods and keywords are not requested again.
                startRequestData(banner);
                startRequestData(itemlist);
                startRequestData(homeclass);
            }
        });
        // Created once here; onHomeClassList dismisses it whenever it is added.
        dialogFragment = new ERROEDialogFragment();
    }

    @Override
    protected void startActicleDetailsFragment(String id) {
        Intent intent = getFragmentIntent(259);
        intent.putExtra("ARTICLE_ID", id);
        startActivity(intent);
    }

    /**
     * Request codes: each one is sent with its request and comes back as the code in doSuccess,
     * which uses it to choose the parser.
     */
    public final static int articlelist = 1000;
    public final static int banner = 1001;
    public final static int itemlist = 1002;
    public final static int homeclass = 1003;
    public final static int enjoy = 1004;
    public final static int key_words = 1005;

    @Override
    protected void startRequestData(int type) {
        super.startRequestData(type);
        // A fresh parameter map on each call, so parameters from one request do not carry into
        // another.
        Map<String, String> map = new HashMap<>();
        switch (type) {
            case articlelist:
                getDataWithPost(articlelist, Host.hostUrl + "/app/home/article", map);
                break;
            case banner:
                map.put("type", "2");
                getDataWithPost(banner, Host.hostUrl + "/app/index/banner_list", map);
                break;
            case enjoy:
                // Asks for up to 100 goods in a single page; no further pages are requested here.
                map.put("pagesize", "100");
                getDataWithPost(enjoy, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
            case itemlist:
                // itemlist and homeclass send the user's uid and token from userBean, which
                // initData sets before its first request.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(itemlist, Host.hostUrl + "/app/Home/home_class", map);
                break;
            case homeclass:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(homeclass, Host.hostUrl + "/app/Home/dress", map);
                break;
            case key_words:
                getDataWithPost(key_words, Host.hostUrl + "/app/home/key_words", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int code, String msg) {
        super.doFailed(what, code, msg);
        // A failed request only stops the refresh spinner; the adapters keep their current
        // contents.
        easyRecyclerView.setRefreshing(false);
    }

    TextView tvEmpty;
    View loadMore;

    @Override
    protected void doSuccess(int code, String msg) {
        super.doSuccess(code, msg);
        // Stopped on every successful response, so the spinner disappears as soon as the first of
        // the requests in flight returns.
        easyRecyclerView.setRefreshing(false);
        switch (code) {
            case articlelist:
                // The article response is one object whose list replaces the shown articles. The
                // banner, grid and home class responses are bare JSON arrays, read through a
                // TypeToken so Gson builds typed lists.
                ArticleBean ab = new Gson().fromJson(msg, ArticleBean.class);
                homeInformationAdapter.clear();
                homeInformationAdapter.addAll(ab.getList());
                Log.e("tag", msg);
                break;
            case banner:
                Log.e("tag", msg);
                List<Banner> data = new Gson().fromJson(msg, new TypeToken<List<Banner>>() {
                }.getType());
                onGetBanner(data);
                break;
            case itemlist:
                List<HomeClassItemBean> listDate = new Gson().fromJson(msg, new TypeToken<List<HomeClassItemBean>>() {
                }.getType());
                onHomeClassItemList(listDate);
                Log.e("tag2", msg);
                break;
            case homeclass:
                Log.e("tags", msg);
                List<HomeClassBean> listDates = new Gson().fromJson(msg, new TypeToken<List<HomeClassBean>>() {
                }.getType());
                onHomeClassList(listDates);
                break;
            case enjoy:
                ShowGoodsBean maybeEnjoybean = new Gson().fromJson(msg, ShowGoodsBean.class);
                onMaybeEnjoy(maybeEnjoybean);
                Log.e("tag", msg);
                break;
            case key_words:
                onKeyWords(msg);
                Log.e("tag", msg);
                break;
        }
    }

    /**
     * The keyword response is one comma-separated string. It is saved unchanged under "key_words"
     * and also split into an array for SpSingleInstance, so "a,b,c" becomes {"a","b","c"}.
     */
    public void onKeyWords(String msg) {
        SPUtils.saveString(getContext().getApplicationContext(), "key_words", msg);
        SpSingleInstance.getSpSingleInstance().setKeyWords(msg.split(","));
    }

    /**
     * Replaces the goods in the maybe-enjoy grid rather than appending to them.
     */
    public void onMaybeEnjoy(ShowGoodsBean data) {
        adapter1.clear();
        adapter1.addAll(data.getGoods());
        adapter1.notifyDataSetChanged();
    }

    /**
     * Empties listBeanList and the adapter first, then refills the list through toSetList and
     * hands it to the adapter, so a refresh never shows rows twice.
     */
    public void onHomeClassList(List<HomeClassBean> data) {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
        listBeanList.clear();
        adapter.clear();
        easyRecyclerView.setRefreshing(false);
        toSetList(listBeanList, data, false);
        adapter.addAll(listBeanList);
        adapter.notifyDataSetChanged();
    }

    public void onHomeClassItemList(List<HomeClassItemBean> listDate) {
        classdapter.clear();
        classdapter.addAll(listDate);
        classdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing until the banner header has been created.
     */
    public void onGetBanner(List<Banner> data) {
        if (convenientBanner != null) {
            toSetList(listBanner, data, false);
            convenientBanner.setPages(new CBViewHolderCreator() {
                @Override
                public com.bigkoo.convenientbanner.holder.Holder<Banner> createHolder() {
                    return new ImageHolder();
                }
            }, listBanner)
                    .setPageIndicator(new int[]{R.drawable.y, R.drawable.x})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
            // Starts the 4000 ms auto-scroll only when it is not already turning, so repeated
            // refreshes do not restart the timer.
            if (!convenientBanner.isTurning()) {
                convenientBanner.startTurning(4000);
            }
            convenientBanner.notifyDataSetChanged();
        }
    }

    /**
     * Builds one ImageView per banner page, stretched with FIT_XY. UpdateUI loads the banner image
     * with Glide, shows logo_icon while loading and on error, and caches the source image on disk.
     */
    public class ImageHolder implements com.bigkoo.convenientbanner.holder.Holder<Banner> {
        private ImageView iv;

        @Override
        public View createView(Context context) {
            iv = new ImageView(context);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            return iv;
        }

        @Override
        public void UpdateUI(final Context context, int position, final Banner data) {
            Glide.with(context)
                    .load(data.getB_img())
                    .placeholder(R.drawable.logo_icon)
                    .error(R.drawable.logo_icon)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .into(iv);
        }
    }

    private int page = 1;

    /**
     * Called from onCreateView before initUI. It reads the user from SpSingleInstance first,
     * because the itemlist and homeclass requests build their parameters from it.
     */
    public void initData() {
        page = 1;
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        startRequestData(banner);
        startRequestData(itemlist);
        startRequestData(homeclass);
        startRequestData(key_words);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // context is the host activity; the header and footer builders read it, so it must be set
        // before initUI runs.
        context = getActivity();
        initData();
        initUI();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_market, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView, which nulls the bound fields and clears the
        // click listeners.
        unbinder.unbind();
    }
}
