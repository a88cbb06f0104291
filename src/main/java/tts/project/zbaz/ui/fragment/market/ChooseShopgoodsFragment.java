/*
 * Lets a user pick goods from a merchant's categories and pass the chosen ones to the next
 * live-stream screen. On creation it asks the server for the merchant's categories and turns each
 * into a tab. Selecting a tab, refreshing, or searching by keyword reloads the goods list.
 * Checking items in that list adds them to a bottom strip. Commit saves the first chosen image and
 * the chosen IDs to SPUtils, opens StartLiveStepActivity or PushActivity and finishes the host.
 * Every request goes through startRequestData and one shared parameter map, and each reply is
 * handled by doSuccess or doFailed according to its request code.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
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
import tts.project.zbaz.bean.ChooseShopgoodsbean;
import tts.project.zbaz.bean.Classshopbean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.StartLiveStepActivity;
import tts.project.zbaz.ui.activity.push.PushActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChooseShopgoodsFragment extends BaseFragment {
    /**
     * Request codes for startRequestData. Each code picks an endpoint and its parameters, and
     * comes back as what in doSuccess and doFailed to select how the reply is handled.
     */
    public static final int add = 1005;
    public static final int cardata = 1000;
    public static final int confirm = 1002;
    public static final int delete = 1001;
    public static final int enjoy = 1004;
    public static final int goodsinfo = 1006;
    public static final int insertcar = 1007;
    public static final int reduce = 1003;

    Unbinder unbinder;
    /**
     * Parameter map shared by all requests. Entries are added per request code and never removed.
     * A later request therefore also sends keys left by earlier ones, such as a search name
     * carried into a category request.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> xz = new HashMap<>();
    private CartGoodsAdapter adapter;
    public double max;
    private CarDialogFragment carDialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private String ids;
    /**
     * Set only by newanotherinstance. When true, commit opens StartLiveStepActivity; otherwise it
     * opens PushActivity.
     */
    public boolean type2;
    private ERROEDialogFragment dialogFragment;
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;

    private Context context;
    private boolean isEdit = true;
    List<ChooseShopgoodsbean.ListBean> afterSaleList = new ArrayList<>();
    private ChooseShopgoodsAdapter2 adapter1;
    private String type = "";
    private String uid = "";
    private String card_id = "";
    private String token = "";
    /**
     * Merchant ID sent by the enjoy and goodsinfo requests. Only newanotherinstance sets it, so an
     * instance from newInstances sends null.
     */
    public String merchanid;
    private ChooseShopgoodsbean chooseShopgoodsbean;
    /**
     * Category of the selected tab. onTabSelected sets it, and the goodsinfo request sends it as
     * class_uuid.
     */
    String class_id;
    String class_name;
    private UserBean userBean;
    /**
     * Categories parsed from the enjoy reply, in the same order as the tabs built from them, so a
     * tab's position indexes this list.
     */
    private List<Classshopbean> bean;
    /**
     * Tracks whether relativeLayout5 is visible. It starts true and flips on each showbottom
     * click.
     */
    private boolean show = true;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.showbottom)
    ImageView showbottom;
    @BindView(R.id.edit_search)
    EditText etKey;
    @BindView(R.id.btn_search)
    TextView btnSearch;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(R.id.bottom_left)
    RecyclerView bottom_left;
    @BindView(R.id.relativeLayout5)
    RelativeLayout relativeLayout5;

    public static ChooseShopgoodsFragment newInstances(){
        ChooseShopgoodsFragment dynamicFragment = new ChooseShopgoodsFragment();
        return dynamicFragment;
    }

    /**
     * Only the type flag goes into the arguments Bundle; id and islive are written straight to
     * merchanid and type2.
     */
    public static ChooseShopgoodsFragment newanotherinstance(String id,boolean islive){
        Bundle args=new Bundle();
        ChooseShopgoodsFragment fragment=new ChooseShopgoodsFragment();
        args.putBoolean("type",true);
        fragment.type2=islive;
        fragment.merchanid=id;
        fragment.setArguments(args);
        return fragment;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registered from onCreate until onDestroy, so the fragment stays on the default bus for
        // its whole life, not just while its view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Restyles the tv_title view inside a tab's custom view. An unselected tab gets text size 10,
     * no fake bold and one color; a selected tab gets size 11, fake bold and another color. Tabs
     * with no custom view are left unchanged.
     */
    private void isSelected(TabLayout.Tab tab, boolean isSelected) {
        View view = tab.getCustomView();
        if (view == null) {
            return;
        }
        if (!isSelected) {
            ((TextView)view.findViewById(R.id.tv_title)).setTextSize(10);
            ((TextView)view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(false);
            ((TextView)view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#999999"));
        }else {
            ((TextView)view.findViewById(R.id.tv_title)).setTextSize(11);
            ((TextView)view.findViewById(R.id.tv_title)).getPaint().setFakeBoldText(true);
            ((TextView)view.findViewById(R.id.tv_title)).setTextColor(Color.parseColor("#FF000D"));
        }
    }

    /**
     * Hides the soft keyboard for v's window and drops its focus. It needs getContext() to be
     * non-null, so it fits only while the fragment is attached.
     */
    public void hideInputMethod(EditText v) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        // 隐藏软键盘
        v.clearFocus();
    }
    /**
     * A blank search box triggers a toast and returns false, so clickSearch sends no request.
     */
    private boolean checkInputKey() {
        if (StringUtils.isBlank(etKey.getText())) {
            ToastUtils.showToast(getContext().getApplicationContext(),
                    R.string.tips_search_keywords_cannot_be_empty);
            return false;
        } else {
            return true;
        }
    }
    /**
     * Used by both the search button and the keyboard search action. It puts the keyword into map
     * as name and sends the cardata request, whose reply replaces the goods list.
     */
    private void clickSearch(){
        if (checkInputKey()) {
            hideInputMethod(etKey);
            map.put("name",etKey.getText().toString());
            startRequestData(cardata);
        }
    }

    private ChooseGoodsBottomAdapter bottomAdapter;
    private ArrayList<ChooseShopgoodsbean.ListBean> bottomlist;

    /**
     * Runs from onCreateView after ButterKnife has bound the views that every listener here uses.
     * It also sends the enjoy request that builds the category tabs.
     */
    public void initUI(){
        LinearLayoutManager layout = new LinearLayoutManager(getContext());
        layout.setOrientation(LinearLayoutManager.HORIZONTAL);
        bottom_left.setLayoutManager(layout);
        // The horizontal bottom strip starts empty and later shows the goods held in bottomlist.
        bottomAdapter = new ChooseGoodsBottomAdapter(R.layout.item_choose_img,new ArrayList<ChooseShopgoodsbean.ListBean>());
        bottom_left.setAdapter(bottomAdapter);
        btnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickSearch();
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Collects the goods IDs of the chosen items in bottomlist order. Earlier picks
                // come first, and an item checked again moves to the end.
                ArrayList<String> objects = new ArrayList<>();
                for (int i=0;i<bottomlist.size();i++){
                    String id = bottomlist.get(i).getGoods_id();
                    objects.add(id);
                }
                Intent intent;
                if(type2){
                    intent=new Intent(getContext(), StartLiveStepActivity.class);
                }else{
                    intent=new Intent(getContext(), PushActivity.class);
                }
                // With no item chosen, the cover and list saved earlier are cleared.
                if(objects.size()>0) {
                    SPUtils.saveString(getContext(), "LIVE_IMG", bottomlist.get(0).getGoods_img());
                    SPUtils.saveString(getContext(), "GOODLIST", new Gson().toJson(objects));
                } else {
                    SPUtils.saveString(getContext(), "LIVE_IMG", "");
                    SPUtils.saveString(getContext(), "GOODLIST", "");
                }

                startActivity(intent);
                // Finishing the host after starting the next screen means pressing back does not
                // return here.
                getActivity().finish();
            }
        });
        etKey.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a search. Returning false for other
                // actions leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    clickSearch();
                    return true;
                }
                return false;
            }
        });

        showbottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click hides relativeLayout5 if it is shown and shows it if it is hidden.
                if (show) {
                    relativeLayout5.setVisibility(View.GONE);
                }else{
                    relativeLayout5.setVisibility(View.VISIBLE);
                }
                show = !show;
            }
        });
        tabLayout.setSelectedTabIndicatorColor(Color.WHITE);
        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Clears the selected style from the tab at initPosition before styling the new
                // tab. The position read from tabLayout indexes bean because tabs were added in
                // list order.
                isSelected(tabLayout.getTabAt(initPosition),false);//未选中的
                isSelected(tab,true);//选中的
                // The spinner stays on until doSuccess or doFailed handles the goodsinfo reply.
                rvRecommend.setRefreshing(true);
                int position = tabLayout.getSelectedTabPosition();
                class_id = bean.get(position).getClass_uuid();
                class_name = bean.get(position).getClass_name();
                startRequestData(goodsinfo);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                isSelected(tab,false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                isSelected(tab,true);
            }
        });

        // The enjoy reply adds the category tabs and selects the first one. Through onTabSelected,
        // that selection triggers the first goods load.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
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
                // Pull-to-refresh reloads the goods for the current class_id, first rereading the
                // user from SpSingleInstance with context.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                startRequestData(goodsinfo);
            }
        });
        // Adds 6 dp of spacing between list items, converted to pixels for this context.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context,6));
        rvRecommend.addItemDecoration(spaceDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(gridLayoutManager);
        adapter1 = new ChooseShopgoodsAdapter2(context, afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
            }
        });
        // The layout_empty view is shown while the adapter holds no goods.
        rvRecommend.setEmptyView(View.inflate(getContext(), R.layout.layout_empty,null));

        // bottomlist is created here, so both the commit click and the item-check callback need
        // initUI to have run first.
        bottomlist = new ArrayList<>();

        adapter1.setonIntoCarListener(new ChooseShopgoodsAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ChooseShopgoodsbean.ListBean pos) {
                // A checked item first drops any entry with the same goods ID and then is
                // appended. An unchecked item is only removed by goods ID. Example: from [A, B],
                // checking B again removes B and appends it, giving [A, B]; unchecking A then
                // gives [B].
                if (pos.isChecked()){
                    for(int i=0;i<bottomlist.size();i++){
                        if (pos.getGoods_id().equals(bottomlist.get(i).getGoods_id())){//重复了
                            bottomlist.remove(i);
                        }
                    }
                    bottomlist.add(pos);
                }else{
                    for(int i=0;i<bottomlist.size();i++){
                        if (pos.getGoods_id().equals(bottomlist.get(i).getGoods_id())){//重复了
                            bottomlist.remove(i);
                        }
                    }
                }
                // Refreshes the bottom strip from bottomlist after every check change.
                bottomAdapter.setNewData(bottomlist);
            }
        });

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears only the search text. The list keeps its current results until the next
                // search or tab load.
                etKey.setText("");
            }
        });

    }


    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        switch (what) {

            case cardata:
                // A search always asks for page 1 with 20 items; no later page is requested in
                // this class.
                map.put("pagesize","20");
                map.put("p","1");
                getDataWithPost(cardata, Host.hostUrl + "/App/Mall/searchGoods",map);
                break;

            case delete:
                // delete and confirm both send ids as car_ids.
                map.put("car_ids", ids);
                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar",map);
                break;

            case confirm:
                map.put("car_ids", ids);
                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo",map);
                break;
            case reduce:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("pagesize","20");
                getDataWithPost(reduce, Host.hostUrl + "/app/Home/maybeEnjoy",map);
                break;
            case enjoy:
                // Asks for the merchant's categories; the reply is a list that doSuccess turns
                // into tabs.
                map.put("merchants_id",merchanid);
                getDataWithPost(enjoy, Host.hostUrl + "/App/Mall/merchants_class",map);
                break;
            case add:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar",map);
                break;
            case goodsinfo:
                map.put("merchants_id",merchanid);
                map.put("class_uuid",class_id);
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/merchant/merchants_class_goods",map);
                break;
            case insertcar:
                getDataWithPost(insertcar, Host.hostUrl + "/App/Mall/insertShopCar",map);
                break;
        }
    }


    @Override
    protected void doFailed(int responseCode, int what, String result) {
        super.doFailed(responseCode, what, result);
        if (rvRecommend != null) {
            rvRecommend.setRefreshing(false);
        }
    }

    @Override
    protected void doSuccess(int what, String result) {
        super.doSuccess(what, result);
        switch (what) {
            case goodsinfo:
                rvRecommend.setRefreshing(false);
                Log.e("tags",result);
                // The category reply is kept in the chooseShopgoodsbean field. The cardata case
                // below uses a local variable of the same name.
                chooseShopgoodsbean = new Gson().fromJson(result, ChooseShopgoodsbean.class);
                onMaybeEnjoy(chooseShopgoodsbean);
                break;

            case cardata:
                // The search reply takes its goods from getGoodsBean, while the category reply
                // uses getList, so the two replies are read through different members.
                ChooseShopgoodsbean chooseShopgoodsbean= new Gson().fromJson(result, ChooseShopgoodsbean.class);
                adapter1.clear();
                adapter1.addAll(chooseShopgoodsbean.getGoodsBean());
                adapter1.notifyDataSetChanged();
                break;

            case delete:
                startRequestData(cardata);
                break;

            case insertcar:
                onAddCart(result);
                break;
            case enjoy:
                Gson lisGson = new Gson();
                // Parses the reply as a JSON array of categories. Each becomes a tab with a custom
                // tab_viewitem view, which isSelected can restyle. New tabs are appended after any
                // tabs already present.
                bean = lisGson.fromJson(result,  new TypeToken<List<Classshopbean>>(){}.getType());
                for(Classshopbean item : bean){
                    View tabView = View.inflate(getContext(), R.layout.tab_viewitem, null);
                    ((TextView)tabView.findViewById(R.id.tv_title)).setText(item.getClass_name());
                    tabLayout.addTab(tabLayout.newTab().setCustomView(tabView));
                }
                // Nothing is selected if the merchant has no categories, because getTabAt(0) then returns null.
                if (tabLayout.getTabCount() > 0) {
                    tabLayout.getTabAt(0).select();
                }
                break;
        }

    }

    /**
     * Posts a FirstEvent carrying "1" on the default EventBus, then shows the given reply text as
     * a toast.
     */
    public void onAddCart(String code) {
        EventBus.getDefault().post(new FirstEvent("1"));
        ToastUtils.showToast(getContext().getApplicationContext(),code);
    }

    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;
        showCartDialog(1);
    }

    /**
     * Passes the stored goods info and the type (1 from onGetGoodsInfo) as arguments. If the
     * dialog is already added it is dismissed; otherwise it is shown as a child fragment. A call
     * while the dialog is open therefore closes it.
     */
    private void showCartDialog(int type) {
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

    /**
     * Replaces the goods list with the category goods; the call to notifyDataSetChanged redraws
     * every row.
     */
    public void onMaybeEnjoy(ChooseShopgoodsbean list) {
        adapter1.clear();
        adapter1.addAll(list.getList());
        adapter1.notifyDataSetChanged();
    }

    public ChooseShopgoodsFragment() {
        // Required empty public constructor
    }

    private String userid;

    /**
     * Keeps its default of 0 within this class, so each tab selection resets the first tab's style
     * before the new tab is styled.
     */
    int initPosition;

    public void initData() {

    }
    ConvenientBanner<Banner> convenientBanner;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView=super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context=getActivity();
        initUI();
        initData();
        return rootView;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so any layout_ attributes on the root element are not
        // applied during inflation.
        View view = inflater.inflate(R.layout.fragment_chooseshop, null);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Clears the bound view fields once the view is gone. This needs onCreateView to have
        // bound first, and a second call would throw.
        super.onDestroyView();
        unbinder.unbind();
    }
}
