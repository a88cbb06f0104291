/*
 * Lists the goods of one activity, fetched from a live-goods endpoint, and lets the user check
 * exactly one item whose image value is handed back to the host. Pressing an item's cart button
 * fetches that item's details and opens CarDialogFragment. A specification choice there requests
 * stock data, which is posted on EventBus, and a type 1 pay action adds the item to the cart.
 * Every request goes through startRequestData with an integer index, and each reply comes back to
 * doSuccess or doFailed under the same index. All requests share one parameter map, so keys put
 * for one request stay in it for later ones. Views are bound in onCreateView before initUI runs,
 * and getdata must set the activity and seller before the list is loaded.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.SpecificationBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChoosegoodsFragment extends BaseFragment {
    /**
     * These request indices pick the endpoint in startRequestData and route the reply in
     * doSuccess, so each index must stay unique.
     */
    public static final int confirm = 1002;
    public static final int enjoy = 1004;

    public static final int add = 1005;
    public static final int goodsinfo = 1006;
    public static final int insertcar = 1007;
    public static final int goodsstock = 1008;

    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.view)
    View view;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.bg_bottom_x)
    View bg_bottom_x;
    ConvenientBanner<Banner> convenientBanner;
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    /**
     * This is the shared request parameter map, filled by the dialog callbacks and by
     * startRequestData and sent with each POST.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> xz = new HashMap<>();
    private CarDialogFragment carDialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private ERROEDialogFragment dialogFragment;
    private CartGoodsAdapter adapter;
    private Context context;
    private boolean isEdit = true;
    private GoodsHomeItemAdapter2 adapter1;
    Unbinder unbinder;
    List<ShowGoodsBean.ShowGoods> afterSaleList = new ArrayList<>();

    private oncancelclicklistener mlistener;

    /**
     * Passed to the adapter on each list load, and when false it hides tv_edit after the load.
     */
    private boolean mislive;
    private String mActivityid;
    private String id;

    private UserBean userBean;

    public double max;
    /**
     * True only when built by newanotherinstance, which selects embedded mode: a cancel button and
     * the confirm listener instead of a back arrow and an activity result.
     */
    public boolean type2;
    private String type = "";
    private String uid = "";

    private String card_id = "";
    private String token = "";

    public static ChoosegoodsFragment newInstances() {
        ChoosegoodsFragment dynamicFragment = new ChoosegoodsFragment();

        return dynamicFragment;
    }


    /**
     * Sets both the field and a "type" argument, and this class reads only the field.
     */
    public static ChoosegoodsFragment newanotherinstance() {
        Bundle args = new Bundle();
        ChoosegoodsFragment fragment = new ChoosegoodsFragment();
        args.putBoolean("type", true);
        fragment.type2 = true;
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registration lasts the fragment's whole lifetime and is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs from onCreateView after ButterKnife.bind, so every bound view is non-null here.
     */
    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().userBean;

        carDialogFragment = new CarDialogFragment();
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int Id) {
                // The goods id comes from the last cart-button press, and the chosen specification
                // ids are sent to fetch stock.
                map.put("goods_id", id);
                map.put("specification_ids", ids);
                startRequestData(goodsstock);
            }
            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                // Type 1 adds to the cart, sending the seller and activity id stored by getdata
                // along with the user's id and token when a user is loaded.
                if (type == 1) {
                    if (userBean != null){
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", userid);
                    map.put("a_id", mActivityid);

                    startRequestData(insertcar);
                } else if (type == 2) {
                    if (userBean != null){
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", "");
                    map.put("live_id","");
                }
            }
        });

        // Embedded mode shows cancel and hides the back arrow, and standalone mode does the
        // opposite.
        if (type2) {
            cancel.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.GONE);
            ivLeft.setVisibility(View.VISIBLE);

        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards to the host's listener from setoncancelclick, which must be set before
                // the button is pressed.
                mlistener.oncancel();
            }
        });

        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        tv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Collects the image value of each checked item, and exactly one must be checked:
                // with zero or with two or more, a toast is shown and nothing is sent.
                if (type2) {
                    List<ShowGoodsBean.ShowGoods> allData = adapter1.getAllData();
                    ArrayList<String> idlist = new ArrayList<>();
                    for (ShowGoodsBean.ShowGoods item : allData) {
                        if (item.isChecked()) {
                            idlist.add(item.getGoods_img());
                        }
                    }
                    if (idlist.size() < 1) {
                        ToastUtils.showToast(getContext(), "请添加一个商品");
                    } else if (idlist.size() > 1) {
                        ToastUtils.showToast(getContext(), "最多添加一个商品");
                    } else {

                        // In embedded mode the single image value goes to the host through the
                        // confirm listener.
                        mconfirmlistener.onconfirm(idlist.get(0));
                    }

                } else {
                    Intent intent = new Intent();
                    List<ShowGoodsBean.ShowGoods> allData = adapter1.getAllData();
                    ArrayList<String> idlist = new ArrayList<>();
                    for (ShowGoodsBean.ShowGoods item : allData) {
                        if (item.isChecked()) {
                            idlist.add(item.getGoods_img());
                        }
                    }

                    if (idlist.size() < 1) {
                        ToastUtils.showToast(getContext(), "请添加一个商品");
                    } else if (idlist.size() > 1) {
                        ToastUtils.showToast(getContext(), "最多添加一个商品");
                    } else {
                        // In standalone mode the single value is sent as a JSON array, for example
                        // a one-element list becomes ["x"], under "list" with result code 100, and
                        // the activity closes.
                        String s = new Gson().toJson(idlist);
                        intent.putExtra("list", s);
                        getActivity().setResult(100, intent);
                        getActivity().finish();
                    }
                }
            }
        });

        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);

        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the user and requests the list again. The reply or the failure
                // clears the spinner.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                startRequestData(enjoy);
            }
        });
        // The adapter starts from afterSaleList, and onMaybeEnjoy later replaces its contents.
        adapter1 = new GoodsHomeItemAdapter2(context, afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                ShowGoodsBean.ShowGoods item = adapter1.getItem(position);
                // Hands the tapped item's goods id to startGoodsInfo.
                startGoodsInfo(item.getGoods_id());
            }
        });


        adapter1.setonIntoCarListener(new GoodsHomeItemAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ShowGoodsBean.ShowGoods pos) {

                // Keeps the goods id in the field, because the goodsinfo request and the later
                // dialog callbacks all read it from there.
                id = pos.getGoods_id();
                startRequestData(goodsinfo);
            }
        });


        // Converts 6 dp to pixels for the gap between rows.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        rvRecommend.addItemDecoration(spaceDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);

        rvRecommend.setLayoutManager(gridLayoutManager);
    }

    public void setoncancelclick(oncancelclicklistener listener) {
        this.mlistener = listener;
    }


    public void initData() {

    }


    /**
     * Stores the activity id and the seller id used by later list and cart requests, then loads
     * the list, so it must run before any refresh.
     */
    public void getdata(String activityid, String user_id) {
        mActivityid = activityid;
        userid = user_id;
        startRequestData(enjoy);
    }

    public void setislive(boolean islive) {
        this.mislive = islive;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates through initView, and binding has to come before initUI touches
        // the views.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        initUI();
        initData();
        return rootView;
    }

    private onconfirmclicklistener mconfirmlistener;

    public void setonconfirmclick(onconfirmclicklistener listener) {
        this.mconfirmlistener = listener;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_choosegoods, null);
    }


    public static final int cardata = 1000;
    public static final int delete = 1001;
    public static final int reduce = 1003;

    private String userid;

    /**
     * Reloads userBean from the singleton on each call, and the cardata, enjoy, add and reduce
     * cases dereference it, so a user must be loaded for those.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;


        switch (index) {
            case cardata:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(cardata, Host.hostUrl + "/app/Mall/getShopCars", map);
                break;
            case enjoy:
                map.put("a_id", mActivityid);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());

                getDataWithPost(enjoy, Host.hostUrl + "/App/merchant/live_goods", map);
                break;

            case add:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);
                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;

            case delete:
                map.put("car_ids", mActivityid);
                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;

            case confirm:
                map.put("car_ids", mActivityid);
                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;

            case reduce:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("pagesize", "20");
                getDataWithPost(reduce, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;

            case goodsinfo:
                map.put("uid", uid);
                map.put("token", token);
                map.put("goods_id", id);
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            // Sends whatever the type 1 pay callback left in the shared map, so that callback must
            // run first.
            case insertcar:

                getDataWithPost(insertcar, Host.hostUrl + "/App/Mall/insertShopCar", map);

                break;

            // Relies on the goods_id and specification_ids put there by the dialog's selection
            // callback.
            case goodsstock:

                getDataWithPost(goodsstock, Host.hostUrl + "/app/Mall/get_specification", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // Stops the refresh spinner on failure, and the null check covers a reply that arrives
        // after the views were unbound.
        if (rvRecommend != null) {
            rvRecommend.setRefreshing(false);
        }
    }

    /**
     * Hands the parsed specification data to any EventBus subscriber for that type.
     */
    public void onGoodsStock(SpecificationBean bean){
        EventBus.getDefault().post(bean);
    }
    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case delete:
                Log.e("tags", response);
                // After a delete, the cart list is requested again.
                startRequestData(cardata);
                break;
            case enjoy:
                // The reply is a JSON array of goods, and both enjoy and reduce parse it the same
                // way and replace the list shown.
                List<ShowGoodsBean.ShowGoods> bean = new Gson().fromJson(response, new TypeToken<List<ShowGoodsBean.ShowGoods>>() {
                }.getType());
                onMaybeEnjoy(bean);
                break;

            case reduce:
                List<ShowGoodsBean.ShowGoods> bean2 = new Gson().fromJson(response, new TypeToken<List<ShowGoodsBean.ShowGoods>>() {
                }.getType());
                onMaybeEnjoy(bean2);
                break;

            case goodsinfo:
                GoodsInfoBean beans = new Gson().fromJson(response, GoodsInfoBean.class);
                onGetGoodsInfo(beans);
                Log.e("tag3",response);
                break;
            case insertcar:
                onAddCart(response);
                break;
            case goodsstock:
                SpecificationBean showGoodsBean = new Gson().fromJson(response, SpecificationBean.class);
                onGoodsStock(showGoodsBean);
                Log.e("tag",response);

                break;
        }

    }


    public void onAddCart(String code) {

        // Notifies subscribers that the cart changed, then shows the raw response text as a toast.
        EventBus.getDefault().post(new FirstEvent("1"));

        ToastUtils.showToast(getContext().getApplicationContext(), code);
    }


    /**
     * Stores the details and opens the dialog in mode 1, which showCartDialog passes on as
     * addOrBuy.
     */
    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;
        showCartDialog(1);
    }

    private void showCartDialog(int type) {
        Bundle args = new Bundle();
        args.putParcelable("GoodsInfoBean", goodsInfoBean);
        args.putInt("addOrBuy", type);
        carDialogFragment.setArguments(args);
        // Acts as a toggle: if the dialog is already attached it is dismissed, and otherwise it is
        // shown with the new arguments.
        if (carDialogFragment.isAdded()) {
            carDialogFragment.dismiss();
        } else {

            carDialogFragment.show(getChildFragmentManager(), "carDialogFragment");
        }

    }


    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {

        // Clearing before adding replaces the contents, so an empty reply leaves the list empty.
        adapter1.clear();
        adapter1.addAll(list);
        adapter1.notifyDataSetChanged();
        if (null != adapter1) {
            adapter1.setislive(mislive);
        }

        // Stops the spinner started by a pull to refresh.
        if (rvRecommend != null) {
            rvRecommend.setRefreshing(false);
        }
        if (!mislive) {

            // This class never sets tv_edit visible again, so once hidden it stays hidden for the
            // life of the view.
            tv_edit.setVisibility(View.GONE);
        }


    }


    /**
     * The host gets the single checked item's image value in embedded mode.
     */
    public interface onconfirmclicklistener {
        void onconfirm(String url);
    }

    public interface oncancelclicklistener {
        void oncancel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views; calling it a second time throws, so it must run once for each
        // onCreateView.
        unbinder.unbind();
    }
}
