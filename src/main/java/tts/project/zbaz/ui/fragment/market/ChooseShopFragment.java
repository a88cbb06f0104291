/*
 * Shows a market shop picker: a row of class tabs loaded from the server, a searchable list of
 * shops for the selected class, and a way into one shop's goods. On view creation the fields are
 * bound and initUI requests the class list. Its reply builds one tab per class and selects the
 * first, whose listener requests that class's shops, and that reply replaces the list's contents.
 * Every request goes through startRequestData with one of the index constants and returns through
 * doSuccess or doFailed with the same index. All requests share one parameter map, so keys written
 * for one request are sent with every later one.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.StringUtils;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.ClassListBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.Shopbean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChooseShopFragment extends tts.project.zbaz.ui.fragment.BaseFragment {

    /**
     * Request indexes: each is passed to startRequestData and comes back as the index of doSuccess
     * or doFailed, which pick the endpoint and the reply handling by it.
     */
    public static final int cardata = 1000;

    public static final int delete = 1001;

    public static final int confirm = 1002;

    public static final int reduce = 1003;

    public static final int enjoy = 1004;

    public static final int add = 1005;

    public static final int goodsinfo = 1006;

    public static final int insertcar = 1007;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;

    @BindView(R.id.ivLeft)
    ImageView ivLeft;

    @BindView(R.id.close)
    ImageView close;

    @BindView(R.id.edit_search)
    EditText etKey;

    @BindView(R.id.btn_search)
    TextView btnSearch;

    @BindView(R.id.bottom_left)
    RecyclerView bottom_left;

    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;

    @BindView(R.id.showbottom)
    ImageView showbottom;

    /**
     * Sent as car_ids by the delete and confirm requests.
     */
    private String ids;
    private String userid;
    private UserBean userBean;
    private CartGoodsAdapter adapter;
    private CarDialogFragment carDialogFragment;
    private ERROEDialogFragment dialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private Context context;
    private ShopItemAdapter2 adapter1;
    ConvenientBanner<Banner> convenientBanner;
    private List<ClassListBean> bean;
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    /**
     * Index of the tab restyled as unselected whenever another tab is selected; it starts at 0.
     */
    int initPosition;
    public double max;
    /**
     * Set only by newanotherinstance and passed on when a shop is opened from the list.
     */
    public boolean type2;
    Unbinder unbinder;
    /**
     * Shared request parameters whose keys persist between calls. For example, once the class list
     * has loaded and tab 0 is selected, the shop request carries uid, token and that tab's
     * class_id together, plus merchants_name if a keyword was searched.
     */
    HashMap<String,String>map=new HashMap<>();
    HashMap<String,String>xz=new HashMap<>();
    private boolean isEdit = true;
    private String type = "";
    private String uid = "";
    private String card_id = "";
    private String token = "";

    public static ChooseShopFragment newInstances() {
        ChooseShopFragment dynamicFragment = new ChooseShopFragment();
        return dynamicFragment;
    }

    /**
     * Puts type true in the arguments whatever islive is, and keeps islive in type2 on the
     * instance itself rather than in the arguments.
     */
    public static ChooseShopFragment newanotherinstance(boolean islive) {
        Bundle args = new Bundle();
        ChooseShopFragment fragment = new ChooseShopFragment();

        args.putBoolean("type", true);
        fragment.type2 = islive;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered before super.onCreate and unregistered in onDestroy, so the fragment gets
        // EventBus events for its whole lifetime and the bus drops its reference once the fragment
        // is destroyed.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Selected titles are size 11 and bold, others size 10 and not bold, each with its own color.
     * A tab without a custom view is left alone; the tabs built in doSuccess all have one with a
     * tv_title inside.
     */
    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (null != view) {
            if (!isSelected) {
                ((TextView) view.findViewById(R.id.tv_title)).setTextSize(10);
                ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
            } else {
                ((TextView) view.findViewById(R.id.tv_title)).setTextSize(11);
                ((TextView) view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
                ((TextView) view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF000D"));
            }
        }
    }

    /**
     * Hides the soft keyboard for the window that holds v, then takes focus away from v.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) getContext()
                .getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        v.clearFocus();
    }
    String class_id;
    String class_name;
    /**
     * Returns false and shows a toast when the search box is blank, so no search runs without a
     * keyword.
     */
    private boolean checkInputKey() {

        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(getContext().getApplicationContext(),
                    R.string.tips_search_keywords_cannot_be_empty);
            return false;
        }
        return true;
    }
    private void clickSearch() {

        if (checkInputKey()) {
            hideInputMethod(etKey);
            // The keyword is kept in the shared map. It is sent again on every later shop list
            // request until it is overwritten or removed by the close button or a tab change.
            map.put("merchants_name",etKey.getText().toString());

            // 1000 is cardata, which adds the current class_id and calls the same shop search
            // endpoint as goodsinfo.
            startRequestData(1000);
        }
    }
    public void initUI() {
        // The bottom list, its container and the toggle image all start hidden.
        bottom_left.setVisibility(View.GONE);
        relativeLayout5.setVisibility(View.GONE);
        showbottom.setVisibility(View.GONE);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickSearch();

            }
        });
        // The keyboard's search action runs the same search as the button; returning true consumes
        // it, and any other action is left to default handling.
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();

                    return true;
                }
                return false;
            }
        });

        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        // Mode 0 is TabLayout's scrollable mode, so any number of classes fit in one row that
        // scrolls sideways.
        tabLayout.setTabMode(0);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The tab at initPosition is restyled first and the new tab second, so if they are
                // the same tab it ends up styled as selected.
                isSelected(tabLayout.getTabAt(initPosition), false);

                isSelected(tab, true);
                rvRecommend.setRefreshing(true);
                // This position indexes bean, which relies on the tabs having been added in the
                // same order as the class list.
                int position = tabLayout.getSelectedTabPosition();

                class_id = bean.get(position).getClass_id();
                class_name = bean.get(position).getClass_name();
                // 1006 is goodsinfo, which loads the shops for the selected class. A keyword still
                // in the box keeps filtering; an erased one is dropped.
                if (StringUtils.isBlank(etKey.getText()))
                    map.remove("merchants_name");
                startRequestData(1006);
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
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        // Starts the chain: the class reply builds the tabs and selects the first, which in turn
        // loads its shops.
        startRequestData(enjoy);
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);
        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull to refresh reloads the user through getUserBean(context) instead of the
                // cached field, then requests the shops of the current class_id again.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                if (StringUtils.isBlank(etKey.getText()))
                    map.remove("merchants_name");
                startRequestData(goodsinfo);
            }
        });
        rvRecommend.setEmptyView(View.inflate(getContext(), R.layout.layout_empty, null));


        // Puts 6 dp of space between rows, converted to pixels for this context.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));

        rvRecommend.addItemDecoration(spaceDecoration);
        LinearLayoutManager h = new LinearLayoutManager(context);

        rvRecommend.setLayoutManager(h);
        // afterSaleList comes from its field initializer, which runs at construction, so the
        // adapter gets a non-null list here.
        adapter1 = new ShopItemAdapter2(context, afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The merchant id comes from the adapter's own data at the tapped position, which
                // onMaybeEnjoy replaces with each shop reply.
                List<Shopbean> allData = adapter1.getAllData();
                startchoosegoodseFragment(allData.get(position).getMerchants_id() ,type2);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the box also drops the keyword from the map, but the list stays as it
                // is until the next tab change or refresh.
                etKey.setText("");
                map.remove("merchants_name");

            }
        });
    }
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // userBean is read again on every request, because the uid and token cases take their
        // values from it.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;

        switch (index) {
            case cardata:
                    map.put("class_id",class_id);
                    getDataWithPost(cardata, Host.hostUrl + "/App/Mall/search_merchants", map);

                break;

            case delete:
                map.put("car_ids", ids);
                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;
            case confirm:
                map.put("car_ids", ids);
                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;
            case reduce:
                // reduce, enjoy and add write uid and token into the shared map, so every later
                // request carries them as well.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("pagesize", "20");
                getDataWithPost(reduce, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
            case enjoy:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(enjoy, Host.hostUrl + "/App/Mall/goods_class" , map);
                break;
            case add:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;
            case goodsinfo:
                map.put("class_id", class_id);
                    getDataWithPost(goodsinfo, Host.hostUrl + "/App/Mall/search_merchants", map);
                break;
            case insertcar:
                // Sends whatever the shared map holds at that moment, with no keys of its own.
                getDataWithPost(insertcar, Host.hostUrl + "/App/Mall/insertShopCar", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // A reply can arrive after onDestroyView has unbound the views and left rvRecommend null,
        // so the refresh spinner is stopped only while the view still exists.
        if (rvRecommend != null)
            rvRecommend.setRefreshing(false);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case cardata:
            case goodsinfo:
                // Both shop searches reply with a JSON array of shops, and the parsed list
                // replaces the whole list.
                List<Shopbean> shoplist = new Gson().fromJson(response, new TypeToken<List<Shopbean>>() {
                }.getType());
                    onMaybeEnjoy(shoplist);
                break;
            case delete:
                Log.e("tags", response);
                // After a delete the list is requested again through cardata, reusing the class_id
                // and any keyword left in the map.
                startRequestData(cardata);
                break;
            case enjoy:
                // The class list is kept in bean so onTabSelected can map a tab position back to
                // its class_id and class_name.
                bean = new Gson().fromJson(response, new TypeToken<List<ClassListBean>>() {
                }.getType());
               for (final ClassListBean item : bean){
                   // Each tab gets a tab_viewitem view whose tv_title holds the class name;
                   // isSelected restyles that same view.
                   View inflate = View.inflate(getContext(), R.layout.tab_viewitem, null);
                   ((TextView) inflate.findViewById(R.id.tv_title)).setText(item.getClass_name());
                   tabLayout.addTab(tabLayout.newTab().setCustomView(inflate));
               }
                // Skipped if the reply has no classes, because getTabAt(0) is then null. Selecting
                // tab 0 fires onTabSelected, which loads its shops.
                if (tabLayout.getTabCount() > 0)
                    tabLayout.getTabAt(0).select();
                break;
            case insertcar:
                onAddCart(response);
                break;
        }
    }

    public void onAddCart(String code) {
            // A FirstEvent carrying "1" goes to the default bus for other subscribers, then the
            // raw response text is shown as the toast.
            EventBus.getDefault().post(new FirstEvent("1"));
            ToastUtils.showToast(getContext().getApplicationContext(), code);
    }

    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;
        showCartDialog(1);
    }

    /**
     * @param type 1 添加购物车；2 立即购买
     */
    private void showCartDialog(int type) {
        // The arguments are replaced on each call. If the dialog is already attached it is
        // dismissed instead of shown, so a second call closes it.
        Bundle args = new Bundle();
        args.putParcelable("GoodsInfoBean", goodsInfoBean);
        args.putInt("addOrBuy", type);
        carDialogFragment.setArguments(args);
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {
            carDialogFragment.show(getChildFragmentManager(), "carDialogFragment");
        }
    }

    List<Shopbean> afterSaleList = new ArrayList<>();

    public void onMaybeEnjoy(List<Shopbean> list) {
        // clear, addAll and notify replace the contents as a whole, so an empty reply leaves the
        // list empty.
        adapter1.clear();
        adapter1.addAll(list);
        adapter1.notifyDataSetChanged();
    }

    public void initData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The views are bound before initUI because initUI uses the bound fields, and context is
        // set before it for the decoration and the adapter.
        unbinder = ButterKnife.bind(this, view);
        context = getActivity();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout's root parameters are not resolved against
        // any container.
        return inflater.inflate(R.layout.fragment_chooseshop, null);
    }

   @Override
public void onDestroyView() {
    super.onDestroyView();
    // Nulls the bound view fields; a second unbind would throw, so this must run only once per
    // bind.
    unbinder.unbind();
}
}
