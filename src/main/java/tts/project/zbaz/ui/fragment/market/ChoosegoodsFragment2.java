/*
 * Shows a bottom-sheet list of goods for a live activity and lets the user pick one item or add an
 * item to the shopping cart. A caller first invokes getdata with an activity id and a seller id.
 * That posts to live_goods, and JsonAnalysis routes the reply to onMaybeEnjoy, which fills the
 * list. Tapping an item's cart control fetches goods_info and opens CarDialogFragment. Its OnPay
 * with type 1 posts insertShopCar using the id, ids and userid stored earlier, then onAddCart
 * posts a FirstEvent. The edit button either hands one checked item's image to the confirm
 * listener or returns it to the host activity, depending on type2. Every request shares one
 * parameter map.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.FirstEvent;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.ShowGoodsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

public class ChoosegoodsFragment2 extends BottomSheetDialogFragment{

    ConvenientBanner<Banner> convenientBanner;// 轮播图
    @BindView(R.id.view)
     View view;

    //定义接口类型的变量
    private oncancelclicklistener mlistener;//取消的接口对象
    /**
     * Set through setonconfirmclick; used by the edit button only when type2 is true.
     */
    private onconfirmclicklistener mconfirmlistener;//确定的接口对象
    //定义接口
    public static interface oncancelclicklistener {
        public void oncancel();
    }
    public static interface onconfirmclicklistener {
        public void onconfirm(String staus);
    }
    @BindView(R.id.tvTitle) TextView tvTitle;//标题
     @BindView(R.id.tv_edit)
     TextView tv_edit;
     @BindView(R.id.tv_num)
    TextView tvNum;
    /**
     * Request codes passed to JsonAnalysis to pick how a successful reply is parsed.
     */
    public static final int cardata = 1000;
    public static final int delete = 1001;
    public static final int confirm = 1002;
    public static final int reduce = 1003;
    public static final int enjoy = 1004;
    public static final int add = 1005;
    public static final int goodsinfo = 1006;
    public static final int insertcar = 1007;
    private Context context;
    private GoodsHomeItemAdapter2 adapter1;
    Unbinder unbinder;
    /**
     * Shared by every POST in this class and never cleared, so keys from one request stay for
     * later ones. For example, a_id from getdata is also sent with goods_info.
     */
    HashMap<String,String> map = new HashMap<>();
    HashMap<String,String> xz = new HashMap<>();
    private CarDialogFragment carDialogFragment;
    private GoodsInfoBean goodsInfoBean;
    private String id;
    @BindView(R.id.rv_recommend)
    EasyRecyclerView rvRecommend;
    @BindView(R.id.bg_bottom)
    View bgBottom;
    @BindView(R.id.bg_bottom_x)
     View bg_bottom_x;
    /**
     * Activity id and seller id stored by getdata and later sent as a_id and seller when adding to
     * the cart.
     */
    private String ids;
    private String userid;
    @BindView(R.id.cancel)
    TextView cancel;//取消按钮
    @BindView(R.id.ivLeft)
    ImageView ivLeft;//返回按钮
    public double max;
    private ERROEDialogFragment dialogFragment;
    private UserBean userBean;
    /**
     * Set by setislive and passed to the adapter; when false, onMaybeEnjoy hides the edit button.
     */
    private boolean mislive;
    /**
     * Decides which header button shows and what the edit button does; read once in initUI.
     */
    public boolean type2;//类型

    public ChoosegoodsFragment2() {

    }
    public static ChoosegoodsFragment2 newInstances() {
        ChoosegoodsFragment2 dynamicFragment = new ChoosegoodsFragment2();
        return dynamicFragment;
    }
    /**
     * Marks the fragment as the variant that shows cancel instead of back and reports its pick
     * through the confirm listener.
     */
    public static ChoosegoodsFragment2 newanotherinstance() {
        Bundle args = new Bundle();
        ChoosegoodsFragment2 fragment = new ChoosegoodsFragment2();
        args.putBoolean("type", true);
        fragment.type2=true;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
    private  boolean isEdit=true;
    private CartGoodsAdapter adapter;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent; the bottom-sheet dialog hosts the returned view.
        View view = inflater.inflate(R.layout.fragment_choosegoods, null);
        // Must run before initUI, which uses the bound views.
        unbinder = ButterKnife.bind(this, view);
        // Set before initUI because the adapter and the item spacing need a context.
        context = getActivity();
        initUI();
        initData();
        return view;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
    public void initData() {

    }
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    List<ShowGoodsBean.ShowGoods> afterSaleList = new ArrayList<>();
    public void initUI() {

      // Reads the cached user without a context; the refresh handler below reloads it through
      // getUserBean(context).
      userBean=  SpSingleInstance.getSpSingleInstance().userBean;
        carDialogFragment = new CarDialogFragment();
        carDialogFragment.setOnSelectListener(new CarDialogFragment.SelectListener() {
            @Override
            public void OnSelectListener(String ids, int type) {

            }
            @Override
            public void OnPay(String goods_num, String specification_id, int type) {
                //加入购物车、立刻购买见类型type
                if (type==1){
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller",userid);
                    map.put("a_id",ids);
                    OkHttpUtils.post().url(Host.hostUrl + "/App/Mall/insertShopCar").params(map).tag(this).build().execute(new StringCallback() {
                        @Override
                        public void onError(Request request, Exception e) {

                        }

                        @Override
                        public void onResponse(String response) {
                            try {
                                // Routed with insertcar, which JsonAnalysis sends to onAddCart.
                                JsonAnalysis(insertcar,new JSONObject(response));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else if (type==2){
                    if (userBean != null) {
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                    }
                    map.put("goods_num", goods_num);
                    map.put("goods_id", id);
                    map.put("specification_id", specification_id);
                    map.put("seller","");
                    map.put("live_id","");

                }

            }
        });
        // type2 true shows cancel and hides back, otherwise the reverse.
        if (type2){
            cancel.setVisibility(View.VISIBLE);
            ivLeft.setVisibility(View.GONE);
        }else {
            cancel.setVisibility(View.GONE);
            ivLeft.setVisibility(View.VISIBLE);
        }
     cancel.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
             //取消
             mlistener.oncancel();
         }
     });
             //返回
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this bottom sheet.
                dismiss();
            }
        });
        //添加
      tv_edit.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View view) {
              // Both modes collect the image of each checked item, and exactly one checked item is
              // needed. With none, a toast is shown and nothing else happens; with two or more,
              // another toast is shown and nothing is returned.
              if (type2==true){
                  List<ShowGoodsBean.ShowGoods> allData = adapter1.getAllData();
                  ArrayList<String> idlist = new ArrayList<>();
                  for (ShowGoodsBean.ShowGoods item : allData) {
                      if (item.isChecked()) {
                          idlist.add(item.getGoods_img());
                      }
                  }
                  if (idlist.size() < 1) {
                     ToastUtils.showToast(getContext(),"请添加一个商品");
                      return;
                  } else if (idlist.size() > 1) {
                      ToastUtils.showToast(getContext(),"最多添加一个商品");
                  } else {
              // Passes the image string of the single checked item to the confirm listener.
              mconfirmlistener.onconfirm(idlist.get(0));//图片
            }}else {
                  Intent intent = new Intent();
                  List<ShowGoodsBean.ShowGoods> allData = adapter1.getAllData();
                  ArrayList<String> idlist = new ArrayList<>();
                  for (ShowGoodsBean.ShowGoods item : allData) {
                      if (item.isChecked()) {
                          idlist.add(item.getGoods_img());
                      }
                  }
                  if (idlist.size() < 1) {
                      ToastUtils.showToast(getContext(),"请添加一个商品");
                      return;
                  } else if (idlist.size() > 1) {
                      ToastUtils.showToast(getContext(),"最多添加一个商品");
                  } else {
                  // The result is a one-element JSON array of the chosen image. It goes back to
                  // the host activity with result code 100, and then that activity finishes.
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
                // Refresh reloads the user and the list, and stops the spinner at once (getdata
                // has no failure path that could stop it).
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                getdata(ids, userid);
                rvRecommend.setRefreshing(false);
            }
        });


       // The adapter is built on afterSaleList, and onMaybeEnjoy later replaces its contents.
       adapter1 = new GoodsHomeItemAdapter2(context, afterSaleList);
       rvRecommend.setAdapter(adapter1);
       adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
           @Override
           public void onItemClick(int position) {
               // Opens the detail screen for the tapped item's goods id.
               startGoodsInfo( adapter1.getItem(position).getGoods_id());
           }
       });
       //添加到购物车
        adapter1.setonIntoCarListener(new GoodsHomeItemAdapter2.onIntoCarListener() {
            @Override
            public void onclick(ShowGoodsBean.ShowGoods pos) {
                // Keeps the goods id so OnPay can send it with insertShopCar after the dialog
                // closes.
                id=pos.getGoods_id();
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("goods_id",id);
                // Replies are routed with goodsinfo, which leads to onGetGoodsInfo and the cart
                // dialog.
                OkHttpUtils.post().url(Host.hostUrl + "/app/Mall/goods_info").params(map).tag(this).build().execute(new StringCallback() {
                    @Override
                    public void onError(Request request, Exception e) {
                    }
                    @Override
                    public void onResponse(String response) {
                        try {
                            JsonAnalysis(goodsinfo,new JSONObject(response));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
           // 添加分割线
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        // Adds a 6dp gap between rows.
        rvRecommend.addItemDecoration(spaceDecoration);


        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(gridLayoutManager);

    }
    private String type = "";
    private String uid = "";
    private String card_id = "";
    private String token = "";

    /**
     * Intents from here open ContentActivity, which chooses what to show from the key_fragment
     * extra.
     */
    protected Intent getContentActivityIntent() {
        return new Intent(getContext(), ContentActivity.class);
    }
    protected Intent getFragmentIntent(int fragmentKey) {
        Intent intent = getContentActivityIntent();
        intent.putExtra("key_fragment", fragmentKey);
        return intent;
    }
    //商品详情
    protected void startGoodsInfo(String id) {
        // Uses fragment key 7 and passes the goods id as an extra.
        Intent intent = getFragmentIntent(7);
        intent.putExtra("goods_id", id);
        startActivity(intent);
    }
    //修改取消的监听方法
    public void setoncancelclick(oncancelclicklistener listener) {
          mlistener=listener;
    }
    /**
     * 可能喜欢
     */
    public void getdata(String activityid, String user_id) {
        userBean=   SpSingleInstance.getSpSingleInstance().userBean;
        ids=activityid;
        userid=user_id;
        map.put("a_id", ids);
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        // The reply is routed with enjoy and fills the list through onMaybeEnjoy.
        OkHttpUtils.post().url(Host.hostUrl + "/App/merchant/live_goods").params(map).tag(this).build().execute(new StringCallback() {
            @Override
            public void onError(Request request, Exception e) {

            }

            @Override
            public void onResponse(String response) {
                try {
                    JsonAnalysis(enjoy,new JSONObject(response));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Acts only when status is ok. enjoy parses data as a goods list, and goodsinfo parses it as
     * one GoodsInfoBean. Any other code, such as insertcar, passes the raw data string to
     * onAddCart. An error or pending status, or a missing key, does nothing beyond a logged
     * exception.
     */
    private void JsonAnalysis(int index, JSONObject jsonObject) {
        try {
            String status = jsonObject.getString("status");
            if (status.equals("ok")) {
              if (index==enjoy){
                List<ShowGoodsBean.ShowGoods>bean =new Gson().fromJson(jsonObject.getString("data"),new TypeToken<List<ShowGoodsBean.ShowGoods>>(){}.getType());
                  onMaybeEnjoy(bean);
              } else if (index==goodsinfo) {//商品信息
                  GoodsInfoBean beans = new Gson().fromJson(jsonObject.getString("data"), GoodsInfoBean.class);
                  onGetGoodsInfo(beans);
              }else {
                  onAddCart(jsonObject.getString("data"));
              }
            } else if (status.equals("error")) {

            } else if (status.equals("pending")) {

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public void setislive(boolean islive) {
        this.mislive=islive;

    }
    public void setonconfirmclick(onconfirmclicklistener listener) {
        this.mconfirmlistener=listener;

    }


    /**
     * Posts FirstEvent "1" on the default EventBus for any subscriber, then shows the server's
     * data text as a toast.
     */
    public void onAddCart(String code) {
        EventBus.getDefault().post(new FirstEvent("1"));

        ToastUtils.showToast(getContext().getApplicationContext(), code);

    }
    /**
     * Stores the details and opens the dialog in mode 1, the mode that OnPay treats as
     * add-to-cart.
     */
    public void onGetGoodsInfo(GoodsInfoBean bean) {
        goodsInfoBean = bean;
        showCartDialog(1);
    }
    /**
     * Packs the goods details and the mode into the dialog's arguments. If the dialog is already
     * added it is dismissed instead of shown, so a second call while it is open closes it.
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
     * Returns early once the view is gone, because unbinding nulls tv_edit and a late network
     * reply would otherwise touch cleared views.
     */
    public void onMaybeEnjoy(List<ShowGoodsBean.ShowGoods> list) {
        if (adapter1 == null || tv_edit == null) {
            return;
        }
        // Replaces the whole list rather than appending, so each refresh shows only the latest
        // reply.
        adapter1.clear();
        adapter1.addAll(list);
        //调用刷新
        adapter1.notifyDataSetChanged();

        if (adapter1!=null){
            adapter1.setislive(mislive);
        }if (mislive==false){
            tv_edit.setVisibility(View.GONE);
        }
    }


}
