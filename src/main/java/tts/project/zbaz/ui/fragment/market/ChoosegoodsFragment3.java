/*
 * Shows a list of goods for a live-stream activity, lets the user pick one, and hands that pick
 * either to a host listener or back as an activity result. onCreateView binds the views, then
 * initUI wires the buttons, the pull-to-refresh list and the cart dialog, and sends the first list
 * request. Every request goes through startRequestData, which fills one shared map and posts it.
 * The base class then calls doSuccess or doFailed with the same index, and doSuccess parses the
 * reply and either refreshes the list or opens the cart dialog. The map is never cleared, so keys
 * set for one request stay in it for later ones.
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
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChoosegoodsFragment3 extends BaseFragment {

    @BindView(R.id.view)
    View view;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_edit)
    TextView tv_edit;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.cancel)
    TextView cancel;

    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.bg_bottom_x)
    View bg_bottom_x;
    ConvenientBanner<Banner> convenientBanner;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    /**
     * Request parameters shared by every case in startRequestData and by the cart dialog's OnPay;
     * entries are overwritten by key but never removed.
     */
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> xz = new HashMap<>();


    /**
     * Request indices: each value is passed to getDataWithPost and comes back as the index of
     * doSuccess or doFailed, which is how a reply is matched to its request.
     */
    public static final int cardata = 1000;
    public static final int delete = 1001;
    public static final int confirm = 1002;
    public static final int reduce = 1003;
    public static final int enjoy = 1004;
    public static final int add = 1005;
    public static final int goodsinfo = 1006;
    public static final int insertcar = 1007;
    private boolean isEdit = true;


    private GoodsHomeItemAdapter2 adapter1;
    private CartGoodsAdapter adapter;

    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    List<ShowGoodsBean.ShowGoods> afterSaleList = new ArrayList<>();
    private ERROEDialogFragment dialogFragment;
    private CarDialogFragment carDialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private String type = "";
    private String uid = "";
    private String token = "";
    private Context context;
    /**
     * True when the fragment is built by newanotherinstance. It decides whether the cancel button
     * or the back arrow is shown, and whether a confirmed pick goes to the listener or to the
     * activity result.
     */
    public boolean type2;
    /**
     * Goods id of the item whose cart button was tapped last; the goodsinfo request and OnPay both
     * send it as goods_id.
     */
    private String id;
    /**
     * Activity id sent as a_id. initUI starts it as a single space and getdata replaces it; the
     * delete and confirm requests also send it as car_ids.
     */
    private String ids;
    private UserBean userBean;
    public double max;
    /**
     * Seller id that OnPay sends when adding to the cart; only getdata sets it.
     */
    private String userid;
    /**
     * Passed to the adapter after each list load; when false, the confirm button is hidden.
     */
    private boolean mislive;
    private String card_id = "";
    private onconfirmclicklistener mconfirmlistener;
    private oncancelclicklistener mlistener;


    public static ChoosegoodsFragment3 newInstances() {
        ChoosegoodsFragment3 dynamicFragment = new ChoosegoodsFragment3();
        return dynamicFragment;
    }

    /**
     * Sets the embedded-mode flag in two places: on the field, which initUI reads, and in the
     * arguments bundle under "type".
     */
    public static ChoosegoodsFragment3 newanotherinstance() {
        Bundle args = new Bundle();

        ChoosegoodsFragment3 fragment = new ChoosegoodsFragment3();
        args.putBoolean("type", true);
        fragment.type2 = true;
        fragment.setArguments(args);

        return fragment;
    }

    public interface onconfirmclicklistener {
        public void onconfirm(String goodsImg);
    }

    public interface oncancelclicklistener {
        public void oncancel();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Registration is paired with unregister in onDestroy, so the fragment stays on the
        // default bus for its whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    public void initData() {

    }

    /**
     * Must run after ButterKnife.bind and after context is set, because it dereferences the bound
     * views and builds the adapter and row spacing from context.
     */
    public void initUI() {
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        // Stands in as a_id until getdata supplies the real activity id, so the first load below
        // is sent with this value.
        ids = " ";
        startRequestData(enjoy);
        carDialogFragment = new CarDialogFragment();


        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {

            }

            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                // Type 1 adds the chosen specification to the cart through the insertcar request,
                // using the goods id from the last cart tap and the seller and activity ids from
                // getdata.
                if (type == 1) {
                    // With no stored user, whatever uid and token are already in the map are sent.
                    if (userBean != null) {
                        String uid = userBean.getUser_id();
                        String token = userBean.getToken();

                        map.put("uid", uid);
                        map.put("token", token);
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", userid);
                    map.put("a_id", ids);

                    startRequestData(insertcar);
                } else if (type == 2) {
                    if (userBean != null) {
                        String uid = userBean.getUser_id();
                        String token = userBean.getToken();

                        map.put("uid", uid);
                        map.put("token", token);
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller", "");
                    map.put("live_id", "");


                }
            }
        });

        // Embedded mode shows cancel, which calls the host listener; standalone mode shows the
        // back arrow, which finishes the activity.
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
                // mlistener is set only through setoncancelclick, so the host must register it
                // before cancel can be tapped.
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
                // Both modes collect goods_img from every checked item and accept exactly one. For
                // example, two checked items show the at-most-one toast and nothing is returned.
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
                        // Requires the host to have called setonconfirmclick first.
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
                        // The single image goes back as a one-element JSON array under "list",
                        // with result code 100, and then the activity closes.
                        Gson gson = new Gson();
                        String s = gson.toJson(idlist);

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

                // Pull-to-refresh reloads the user and requests the list again; the reply or the
                // failure stops the spinner.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                startRequestData(enjoy);

            }
        });

        // The adapter starts on afterSaleList; each later load replaces its contents through clear
        // and addAll in onMaybeEnjoy.
        adapter1 = new GoodsHomeItemAdapter2(context, afterSaleList);
        rvRecommend.setAdapter(adapter1);
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the goods details for the tapped row through the inherited startGoodsInfo.
                startGoodsInfo(adapter1.getItem(position).getGoods_id());
            }
        });
        adapter1.setonIntoCarListener(new GoodsHomeItemAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ShowGoodsBean.ShowGoods pos) {
                // Remembers the goods id for the goodsinfo request and later for OnPay. The reply
                // opens the cart dialog in add mode.
                id = pos.getGoods_id();

                startRequestData(goodsinfo);
            }
        });
        // Puts six dp of space between rows, converted to pixels for the current screen density.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        rvRecommend.addItemDecoration(spaceDecoration);

        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(gridLayoutManager);


    }

    public void setoncancelclick(oncancelclicklistener listener) {
        this.mlistener = listener;
    }

    /**
     * Called by the host to point the list at another activity and seller; it stores both and
     * reloads at once.
     */
    public void getdata(String activityid, String user_id) {
        ids = activityid;
        userid = user_id;
        startRequestData(enjoy);
    }

    public void setislive(boolean islive) {
        mislive = islive;

    }


    public void setonconfirmclick(onconfirmclicklistener listener) {
        this.mconfirmlistener = listener;
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);

        // Re-read on every call, so the user can change between requests. Cases that call
        // userBean's getters need a stored user.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;


        switch (index) {
            case cardata:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());

                getDataWithPost(cardata, Host.hostUrl + "/app/Mall/getShopCars", map);
                break;
            case delete:
                map.put("car_ids", ids);


                getDataWithPost(delete, Host.hostUrl + "/app/Mall/delShopCar", map);
                break;
            case confirm:
                map.put("car_ids", ids);


                getDataWithPost(confirm, Host.hostUrl + "/app/Order/confirmOrderInfo", map);
                break;
            case insertcar:

                getDataWithPost(insertcar, Host.hostUrl + "/App/Mall/insertShopCar", map);
                break;

            case goodsinfo:

                map.put("uid", uid);
                map.put("token", token);
                map.put("goods_id", id);


                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/goods_info", map);
                break;
            case reduce:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("pagesize","20");



                getDataWithPost(reduce, Host.hostUrl + "/app/Home/maybeEnjoy", map);
                break;
            case add:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());

                map.put("car_id", card_id);


                getDataWithPost(add, Host.hostUrl + "/app/Mall/plusShopCar", map);
                break;
            case enjoy:
                // Turns the spinner on; doSuccess or doFailed turns it off, whichever answers.
                rvRecommend.setRefreshing(true);
                map.put("a_id", ids);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // The reply is a JSON array of goods, handled by the enjoy branch of doSuccess.
                getDataWithPost(enjoy, Host.hostUrl + "/App/merchant/live_goods", map);
                break;


        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // Guarded because a failure can arrive after onDestroyView has nulled the bound views.
        if (rvRecommend != null) {
            rvRecommend.setRefreshing(false);
        }

    }


    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Every reply turns the spinner off, including replies to requests that never turned it
        // on.
        rvRecommend.setRefreshing(false);


        switch (index) {


            case delete:

                Log.e("tags", response);
                // After a delete, the cart is requested again with cardata. The switch below has
                // no cardata branch, so that reply is left to the base class.
                startRequestData(cardata);
                break;
            case reduce:
                // The reply body is parsed directly as a JSON array of goods, the same shape as
                // the enjoy reply.
                List<ShowGoodsBean.ShowGoods> bean2 = new Gson().fromJson(response,
                        new TypeToken<List<ShowGoodsBean.ShowGoods>>() {
                        }.getType());
                onMaybeEnjoy(bean2);
                break;

            case enjoy:
                List<ShowGoodsBean.ShowGoods> bean = new Gson().fromJson(response,
                        new TypeToken<List<ShowGoodsBean.ShowGoods>>() {
                        }.getType());
                onMaybeEnjoy(bean);


                break;

            case goodsinfo:
                GoodsInfoBean beans = new Gson().fromJson(response, GoodsInfoBean.class);
                onGetGoodsInfo(beans);
                Log.e("tag3", response);
                break;

            case insertcar:
                // The raw response string becomes the toast text.
                onAddCart(response);
                break;

        }

    }

    public void onAddCart(String code) {
        // Posts a FirstEvent carrying "1" on the default bus so that subscribers elsewhere can
        // react to the cart change.
        EventBus.getDefault().post(new FirstEvent("1"));

        ToastUtils.showToast(getContext().getApplicationContext(), code);

    }


    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;

        showCartDialog(1);
    }

    /**
     * Works as a toggle: if the dialog is already added, it is dismissed instead of shown. A
     * goodsinfo reply that arrives while the dialog is open therefore closes it.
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
     * Replaces the whole list with the new goods, then passes the live flag to the adapter. When
     * not live, the confirm button is hidden, and nothing in this class makes it visible again.
     */
    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {
        adapter1.clear();
        adapter1.addAll(list);
        adapter1.notifyDataSetChanged();
        if (adapter1 != null) {
            adapter1.setislive(mislive);

        }
        if (!mislive) {
            tv_edit.setVisibility(View.GONE);
        }


    }

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState){

        // The base class builds the root view. Binding has to happen before initUI, which reads
        // the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getActivity();
        initUI();
        initData();

        return rootView;
    }

    @Override
    public void onDestroyView ()
    {
        super.onDestroyView();
        // Clears the bound fields so the fragment keeps no views after its view is gone; a second
        // unbind would throw.
        unbinder.unbind();
    }


    @Override
    public View initView (LayoutInflater inflater, ViewGroup container){
        // Inflated with no parent, so layout parameters from container are not applied to the root
        // view.
        return inflater.inflate(R.layout.fragment_choosegoods, null);
    }
}
