/*
 * Shows a shopping cart whose groups each hold goods. It tracks which items are selected and their
 * running total, and lets the user change quantities, delete selected items or go to order
 * confirmation. onCreateView binds the views, loads the user, requests the cart and then builds
 * both lists. Every server call goes through startRequestData with an int key, and doSuccess
 * dispatches the reply on that same key. Selection state is split between this fragment
 * (selectedCartIds, max, ids) and the cart adapter (xz, selectAll, max), and the methods here keep
 * both in step. An empty cart hides the cart list and checkout bar and shows a recommended-goods
 * grid instead.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.ConfirmOrderBean;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class CarFragment extends BaseFragment {

    /**
     * Request keys passed to startRequestData and received back as the index in doSuccess and
     * doFailed.
     */
    public static final int cardata = 1000;
    public static final int delete = 1001;
    public static final int confirm = 1002;
    public static final int reduce = 1003;
    public static final int enjoy = 1004;
    public static final int add = 1005;
    @BindView(R.id.rv_shoppingcart)
    EasyRecyclerView rv_shoppingcart;
    @BindView(R.id.check_all)
    ImageView check_all;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.news)
    ImageView news;
    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.bg_bottom_x)
    View bg_bottom_x;
    @BindView(R.id.tv_select)
    TextView tvSelect;
    @BindView(R.id.tv_sendprice)
    TextView tvSendprice;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_total_price)
    TextView tv_total_price;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    Unbinder unbinder;
    private CartGoodsAdapter adapter;
    private GoodsHomeItemAdapter adapter1;
    ConvenientBanner<Banner> convenientBanner;
    /**
     * Current cart groups. The list is replaced by the server list on each load, and the stored
     * group and item positions index into it.
     */
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    private boolean showleft;
    private Context context;
    /**
     * One parameter map shared by every request, so keys such as car_ids, car_id or pagesize stay
     * in it for later calls.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Maps the car ids of selected items to "1". AllYes also adds "T" plus a group index for each
     * group. check_all only tests whether this map is empty.
     */
    HashMap<String, String> selectedCartIds = new HashMap<>();
    /**
     * Sum of quantity times current price over the selected items, mirrored in adapter.max.
     */
    public double max;
    /**
     * true puts the tv_ok button in checkout mode and false puts it in delete mode.
     */
    private boolean isEdit = true;
    /**
     * Comma-joined car ids of the selected items, sent as car_ids.
     */
    private String ids;
    List<ShowGoodsBean.ShowGoods> afterSaleList = new ArrayList<>();
    /**
     * Group and item positions of the row whose quantity is changing, kept until the reply
     * arrives. addtype is 1 for an increase and 0 for a decrease.
     */
    private int addpos;
    private int addpos2;
    private int addtype;
    private int reducepos;
    private int reducepos2;
    /**
     * Set by newInstances2. The value "1" makes the back arrow visible in initUI.
     */
    private String type = "";
    private String uid = "";
    private String card_id = ""; //加减购物车时需要的ID
    private String token = "";
    private int page = 1;
    private ERROEDialogFragment dialogFragment;
    private UserBean userBean;
    private MyMapLocation mapLocation;
    private final int trends_list = 1;

    public static CarFragment newInstances() {
        CarFragment dynamicFragment = new CarFragment();
        return dynamicFragment;
    }

    /**
     * The argument is stored in type, not in the showleft field.
     */
    public static CarFragment newInstances2(String showleft) {
        CarFragment dynamicFragment = new CarFragment();
        dynamicFragment.type = showleft;
        return dynamicFragment;
    }

    private void clickBannerItem(Banner banner) {

    }

    @Override
    protected void startGoodsClass(String id, String name, String img) {

        // Opens ContentActivity on page key 9 with the class id, name and image as extras.
        Intent intent = getFragmentIntent(9);
        intent.putExtra("class_uuid", id);
        intent.putExtra("USERNAME", name);
        intent.putExtra("img", img);
        startActivity(intent);
    }

    @Override
    protected Intent getFragmentIntent(int fragmentKey) {

        // All navigation in this class builds on this: a ContentActivity intent whose key_fragment
        // extra selects the page to show.
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentKey);
        return intent;
    }

    @Override
    protected Intent getContentActivityIntent() {

        // context is set in onCreateView, so this needs that call to have run first.
        return new Intent(context, ContentActivity.class);
    }

    protected void startActicleClassFragment() {
        Intent intent = getFragmentIntent(258);
        startActivity(intent);
    }

    @Override
    protected void startGoodsInfo(String id) {

        Intent intent = getFragmentIntent(7);
        intent.putExtra("goods_id", id);
        startActivity(intent);
    }

    /**
     * Marks every item selected and adds each item's quantity times price to max. max is not reset
     * here, which is why callers run AllNo first. For example, an item with quantity 2 at 3.5 and
     * another with quantity 1 at 10 leave max at 17.0. A non-numeric quantity or price throws
     * NumberFormatException.
     */
    private void AllYes() {

        List<String> selectAll = new ArrayList<>();

        for (int i = 0; i < shoppingCartBeanList.size(); i++) {

                // Group marker keys "T0", "T1" and so on go into the same map as the car ids.
                selectedCartIds.put("T" + i, "1");

            for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {

                selectedCartIds.put(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id(), "1");
                selectAll.add(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id());
                int  num = Integer.parseInt(shoppingCartBeanList.get(i).getGoods().get(j).getGoods_num());
                max += (num*Double.parseDouble(shoppingCartBeanList.get(i).getGoods().get(j).getGoods_now_price()));
                // The adapter's total and selection list are updated together with the fragment's.
                adapter.max = max;
                adapter.selectAll.add(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id());
            }
        }
        // Builds ids from every car id and sets the check_all icon.
        createIds(selectAll);
        adapter.xz.putAll(selectedCartIds);
        adapter.notifyDataSetChanged();
        check_all.setImageResource(R.drawable.gouwuche_xuanze3x);
    }

    /**
     * Joins the selected car ids with commas into ids, so [a, b, c] gives "a,b,c" and a single id
     * is used as is. An empty list clears ids and shows the unchecked icon.
     */
    private void createIds(List<String> selectAll) {

        if (selectAll.size() > 0) {

            if (selectAll.size() > 1) {

                ids = selectAll.get(0);
                for (int i = 1; i < selectAll.size(); i++) {
                    ids += "," + selectAll.get(i);
                }
            } else {

                ids = selectAll.get(0);
            }
            // Counts the items across every group so the count can be compared with the selection
            // size.
            int nb = 0;
            for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {
                    nb += 1;
                }
            }
            if (selectAll.size() == nb) {

                check_all.setImageResource(R.drawable.gouwuche_xuanze3x);

                // With every item selected, each car id is also recorded in selectedCartIds, so a
                // later check_all tap sees a non-empty selection and clears it.
                for (int i = 0; i < shoppingCartBeanList.size(); i++) {
                    for (int j = 0; j < shoppingCartBeanList.get(i).getGoods().size(); j++) {

                        selectedCartIds.put(shoppingCartBeanList.get(i).getGoods().get(j).getCar_id(), "1");
                    }
                }
            } else {

                check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren);
            }
        } else {

            ids = "";
            check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren);
        }
    }


    /**
     * Toggles the dialog: dismisses it if it is already added, otherwise shows it on the
     * activity's fragment manager.
     */
    private void showDetailDialog() {
        if (dialogFragment.isAdded()) dialogFragment.dismiss();
        else
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
    }

    /**
     * 接受消息
     *
     * @param event FirstEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {

        // Message "1" puts the screen back in checkout mode and reloads the cart. Any other
        // message is ignored.
        if (event.getMsg().equals("1")) {

            isEdit = true;
            tvOk.setText("去结算");
            tvEdit.setText("编辑");
            startRequestData(cardata);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 注册事件
        EventBus.getDefault().register(this);
        // Paired with the unregister in onDestroy, so events arrive between onCreate and
        // onDestroy.
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 反注册事件
        EventBus.getDefault().unregister(this);
    }

    /**
     * Clears the selection in both the fragment and the adapter, resets both totals to zero,
     * empties ids and shows a zero total.
     */
    private void AllNo() {

        selectedCartIds.clear();
        adapter.xz.clear();
        adapter.selectAll.clear();
        adapter.notifyDataSetChanged();
        check_all.setImageResource(R.drawable.wode_dizhi_shezhimoren);
        adapter.max = 0;
        ids = "";
        max = 0;
        tv_total_price.setText("￥0");
    }

    @OnClick({R.id.check_all, R.id.tv_edit, R.id.tv_ok, R.id.ivLeft})
    public void onViewClicked(View view) {
        // All four bound click listeners land here, and the branch is chosen by view id.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.tv_ok:

                // In delete mode, asks for confirmation before sending the selected ids to the
                // delete endpoint.
                if (!isEdit) {

                    String name = "真的要删除选中的商品吗？";
                    CurrencyDialog.Builder builder = new CurrencyDialog.Builder(context);
                    builder.setMessage(name);
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // ids is read when the user confirms, not when the dialog
                                    // opens.
                                    map.put("car_ids", ids);
                                    dialog.dismiss();
                                    startRequestData(delete);
                                }

                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();


                                }

                            });

                    builder.onCreate().show();

                } else {

                    // In checkout mode, a positive adapter total means something is selected. The
                    // confirm request is sent and the dialog shown, and onAddPay dismisses it when
                    // the reply arrives.
                    if (adapter.max > 0) {

                        map.put("car_ids", ids);
                        startRequestData(confirm);
                        showDetailDialog();

                    } else {

                        ToastUtils.showToast(context.getApplicationContext(), "请选择商品");

                    }
                }
                break;
            case R.id.tv_edit:

                // Entering delete mode clears any selection. Leaving it keeps the current
                // selection.
                if (isEdit) {

                    tvOk.setText("删除");
                    tvEdit.setText("完成");
                    isEdit = false;
                    AllNo();
                } else {
                    isEdit = true;
                    tvOk.setText("去结算");
                    tvEdit.setText("编辑");
                }
                break;
            case R.id.check_all:

                // An empty selection selects everything, and any existing selection is cleared.
                // AllNo runs first so AllYes adds from a zero total.
                if (selectedCartIds.size() == 0) {

                    AllNo();
                    AllYes();
                    tv_total_price.setText("￥" + max);
                } else {

                    AllNo();
                }
                break;
        }
    }

    /**
     * Handles the confirm-order reply: hides the dialog and passes the reply, along with the
     * current ids, on to the payment page.
     */
    public void onAddPay(ConfirmOrderBean bean) {
        if (dialogFragment.isAdded()) dialogFragment.dismiss();
        startOrderPayFragment(bean, ids);
    }

    /**
     * Needs context and userBean to be set first. It builds the two-column recommended grid with a
     * header and 6dp spacing, then the cart list. Pulling to refresh on either list reloads the
     * cart.
     */
    public void initUI() {

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        if (type.equals("1"))
            ivLeft.setVisibility(View.VISIBLE);


        shoppingCartBeanList = new ArrayList<>();
        adapter1 = new GoodsHomeItemAdapter(context,afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter1.getItem(position).getGoods_id());
            }
        });
        adapter1.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View v = View.inflate(getContext(), R.layout.top_shopping_car, null);
                return v;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        SpaceDecoration spaceDecoration = new SpaceDecoration((int) DensityUtil.dp2px(context,6));
        rvRecommend.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context,2);
        // The adapter's span lookup lets header rows take a full row of the two-column grid.
        gridLayoutManager.setSpanSizeLookup(adapter1.obtainGridSpanSizeLookUp(2));
        rvRecommend.setLayoutManager(gridLayoutManager);
        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);
        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRequestData(CarFragment.cardata);
            }
        });
        shoppingCartBeanList = new ArrayList<>();
        adapter = new CartGoodsAdapter(context, shoppingCartBeanList);
        rv_shoppingcart.setAdapter(adapter);
        rv_shoppingcart.setLayoutManager(new LinearLayoutManager(context));
        rv_shoppingcart.setRefreshingColorResources(R.color.colorPrimary);
        rv_shoppingcart.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                startRequestData(CarFragment.cardata);
            }
        });

        // Adapter callbacks. Selection changes update the total label and ids. add and reduction
        // store the car id and row positions before their request, so the reply can be applied to
        // that row.
        adapter.setOnSelectListener(new CartGoodsAdapter.SelectListener() {
            @Override
            public void OnSelectListener(int type, List<String> selectAll, double max) {

                // type carries a row position here, and that row is redrawn.
                adapter.notifyItemChanged(type);

                tv_total_price.setText("￥" + max);
                createIds(selectAll);

            }

            @Override
            public void OnClick(String id) {

                startGoodsInfo(id);
            }

            @Override
            public void add(int oneposition, int position, ShopCartBean.ValidDataBean.GoodsBean bean) {
                card_id = bean.getCar_id();
                addtype = 1;
                addpos = oneposition;
                addpos2 = position;
                startRequestData(add);
            }

            @Override
            public void reduction(int oneposition, int position, ShopCartBean.ValidDataBean.GoodsBean bean) {
                card_id = bean.getCar_id();
                addtype = 0;
                reducepos = oneposition;
                reducepos2 = position;
                startRequestData(reduce);
            }
        });
        // The dialog is created here and is used by showDetailDialog, onAddPay, doFailed and
        // onGetShopCart, so those need initUI to have run.
        dialogFragment = new ERROEDialogFragment();
    }


    @Override
    protected void startActicleDetailsFragment(String id) {

        Intent intent = getFragmentIntent(259);
        intent.putExtra("ARTICLE_ID", id);
        startActivity(intent);
    }

    /**
     * Puts uid and token into the shared map, then posts to the endpoint chosen by index. The
     * reply returns through doSuccess or doFailed with the same index. userBean must already be
     * set.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (index) {
            case cardata://初始化购物车
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(cardata, Host.hostUrl + "/app/Mall/getShopCars", map);
                break;
            case delete://删除购物车
                // Re-reads ids so the current selection is sent even if the map was filled
                // earlier.
                map.put("car_ids", ids);
                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;
            case confirm://确认订单
                map.put("car_ids", ids);
                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;
            case add://购物车加数量
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;
            case reduce://减购物车数量
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(reduce, Host.hostUrl + "/app/Mall/minusShopCar", map);
                break;
            case enjoy://首页喜欢
                // Asks for up to 10000 recommendations in a single page.
                map.put("pagesize", "10000");
                getDataWithPost(enjoy, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // On any failed request, hides the dialog and stops the refresh spinners on both lists.
        if (dialogFragment.isAdded()) dialogFragment.dismiss();
        rv_shoppingcart.setRefreshing(false);
        rvRecommend.setRefreshing(false);
    }

    @Override
    protected void doSuccess(int index, String response) {
        // Parses the reply for the given key. A delete reloads the whole cart, while add and
        // reduce apply the change to the local list instead of reloading.
        super.doSuccess(index, response);
        switch (index) {
            case cardata://初始化购物车数据
                Log.e("tags", response);
                ShopCartBean bean = new Gson().fromJson(response, ShopCartBean.class);
                onGetShopCart(bean);
                break;
            case delete://删除购物车
                Log.e("tags", response);
                startRequestData(cardata);
                break;
            case confirm://确认订单
                Log.e("tags", response);
                ConfirmOrderBean beans = new Gson().fromJson(response, ConfirmOrderBean.class);
                onAddPay(beans);
                break;
            case add://增加购物车数量
                Log.e("tags", response);
                // addtype gives onRefreshShopCar the direction. The positions were stored when the
                // request was made.
                onRefreshShopCar(addtype, addpos, addpos2, response);
                break;
            case reduce://减少购物车数量
                Log.e("tags", response);
                onRefreshShopCar(addtype, reducepos, reducepos2, response);
                break;
            case enjoy:
                ShowGoodsBean showGoodsBean = new Gson().fromJson(response, ShowGoodsBean.class);
                onMaybeEnjoy(showGoodsBean);
                Log.e("tag", response);
                break;
        }
    }

    public void onMaybeEnjoy(ShowGoodsBean list) {
        // Replaces the recommended items with the ones just received.
        adapter1.clear();
        adapter1.addAll(list.getGoods());
        adapter1.notifyDataSetChanged();
    }

    /**
     * Applies a successful quantity change to the local row: numtype 1 adds one and any other
     * value subtracts one. If the item is selected and the total is positive, the total moves by
     * one unit price, so a total of 20.0 with a price of 5.0 becomes 25.0 on an increase. The
     * response text is not read. A non-numeric quantity or price is caught and leaves the row
     * unchanged.
     */
    public void onRefreshShopCar(int numtype, int oneposition, int position, String data) {

        try {
            String Car_id =  shoppingCartBeanList.get(oneposition).getGoods().get(position).getCar_id();
            int num = Integer.parseInt(shoppingCartBeanList.get(oneposition).getGoods().get(position).getGoods_num());
            double price = Double.parseDouble(shoppingCartBeanList.get(oneposition).getGoods().get(position).getGoods_now_price());

            if(numtype == 1){
                if(adapter.max > 0){
                    if (adapter.selectAll.contains(Car_id)) {
                        adapter.max += (price);
                        max = adapter.max;
                        tv_total_price.setText("￥" + max);
                    }
                }
                shoppingCartBeanList.get(oneposition).getGoods().get(position).setGoods_num(""+(num+1));
            }else{
                if(adapter.max > 0
                        ){
                    if (adapter.selectAll.contains(Car_id)) {
                        adapter.max -= (price);
                        max = adapter.max;
                        tv_total_price.setText("￥" + max);
                    }
                }
                shoppingCartBeanList.get(oneposition).getGoods().get(position).setGoods_num(""+(num-1));
            }
            // Redraws the whole group row at oneposition.
            adapter.notifyItemChanged(oneposition);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always requests recommendations as well. An empty cart hides the cart list, edit button and
     * bottom bar and shows the recommended grid. Otherwise the list is replaced, those
     * visibilities are reversed, and AllNo drops the old selection.
     */
    public void onGetShopCart(ShopCartBean data) {
        if (dialogFragment.isAdded()) dialogFragment.dismiss();
        rvRecommend.setRefreshing(false);
        startRequestData(enjoy);
        if (data.getValid_data().size() == 0) {
            bgBottom.setVisibility(View.GONE);
            bg_bottom_x.setVisibility(View.GONE);
            check_all.setVisibility(View.GONE);
            tvSelect.setVisibility(View.GONE);
            tvSendprice.setVisibility(View.GONE);
            tvAll.setVisibility(View.GONE);
            tv_total_price.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            rvRecommend.setVisibility(View.VISIBLE);
            rv_shoppingcart.setVisibility(View.GONE);
            tvEdit.setVisibility(View.GONE);
        } else {
            // Later positions and totals index this list, so it must match what the adapter shows.
            shoppingCartBeanList = data.getValid_data();
            adapter.clear();
            adapter.addAll(data.getValid_data());
            adapter.notifyDataSetChanged();
            adapter.xz.clear();
            adapter.selectAll.clear();
            rvRecommend.setVisibility(View.GONE);
            rv_shoppingcart.setVisibility(View.VISIBLE);
            tvEdit.setVisibility(View.VISIBLE);
            bgBottom.setVisibility(View.VISIBLE);
            bg_bottom_x.setVisibility(View.VISIBLE);
            check_all.setVisibility(View.VISIBLE);
            tvSelect.setVisibility(View.VISIBLE);
            tvSendprice.setVisibility(View.VISIBLE);
            tvAll.setVisibility(View.VISIBLE);
            tv_total_price.setVisibility(View.VISIBLE);
            tvOk.setVisibility(View.VISIBLE);
            AllNo();
        }
    }

    public void initData() {
        // Runs before initUI. The user is read from the singleton's field so that startRequestData
        // has a uid and token, and initUI later reads the user again through getUserBean.
        page = 1;
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        startRequestData(cardata);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: views are bound and context set before initData sends the first
        // request and initUI builds the lists.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        initData();
        initUI();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // The layout is inflated without a parent.
        return inflater.inflate(R.layout.fragment_shop_cart, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view field, so view fields must not be used after this.
        unbinder.unbind();
    }


    public void showleft() {
        // Shows the back arrow, whose click closes the screen through onViewClicked.
        ivLeft.setVisibility(View.VISIBLE);
    }
}
