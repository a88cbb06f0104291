/*
 * Shows a pull-to-refresh list of items from the pre_play endpoint, and for a chosen item creates
 * and starts a live activity on the server before opening CapStreamingActivity. Requests follow
 * the BaseFragment cycle: startRequestData(code) posts to the endpoint for that code, and
 * doSuccess or doFailed receive the reply under the same code. Starting live is a chain. onstart
 * stores trendsListBean and shows a progress dialog, the cardata reply fills getactivitybean,
 * START_LIVE sends its a_id, and that reply launches the streaming screen. onCreateView binds the
 * views, then calls initUI and then initData.
 */
package tts.project.zbaz.ui.fragment.market;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Banner;
import tts.project.zbaz.bean.ShopCartBean;
import tts.project.zbaz.bean.TrendsListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.bean.getactivitybean;
import tts.project.zbaz.ui.activity.CapStreamingActivity;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class PreliveListFragment extends BaseFragment {

    /**
     * Request codes: startRequestData picks the endpoint by them and doSuccess picks the parser by
     * them, so the values must stay distinct.
     */
    public static final int cardata = 1000;
    public static final int delete = 1001;
    public static final int confirm = 1002;
    public static final int reduce = 1003;
    public static final int enjoy = 1004;
    public static final int add = 1005;
    public static final int START_LIVE = 1006;


    @BindView(R.id.view)
    View view;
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
    private Context context;
    HashMap<String, String> map = new HashMap<>();
    HashMap<String, String> xz = new HashMap<>();
    private CartGoodsAdapter adapter;
    public double max;
    Unbinder unbinder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    private ERROEDialogFragment dialogFragment;
    private boolean isEdit = true;
    List<TrendsListBean> afterSaleList = new ArrayList<>();
    private String type="";
    private UserBean userBean;
    private String uid="";
    private String card_id="";
    private String ids;
    private PreliveItemAdapter2 adapter1;
    List<ShopCartBean.ValidDataBean> shoppingCartBeanList;
    public boolean type2;
    private String token="";
    private oncancelclicklistener mlistener;
    private onconfirmclicklistener mconfirmlistener;

    /**
     * Creates the fragment with no arguments, so type2 stays false.
     */
    public static PreliveListFragment newInstances() {
        PreliveListFragment dynamicFragment = new PreliveListFragment();

        return dynamicFragment;
    }

    /**
     * type2 is set both on the field and as the "type" argument; only the argument survives when
     * Android recreates the fragment through its no-argument constructor.
     */
    public static PreliveListFragment newanotherinstance(){
        Bundle args = new Bundle();
        PreliveListFragment fragment = new PreliveListFragment();
        args.putBoolean("type",true);
        fragment.type2 = true;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }



    /**
     * Runs from onCreateView after binding and after context is set, because it dereferences
     * ivLeft and rvRecommend and passes context to the refresh listener, the decoration and the
     * layout manager.
     */
    public void initUI() {
        ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Runtime permission checks apply from API 23. All three permissions are requested
        // together, with request code 10000, if any one of them is not granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 10000);
            }
        }
        rvRecommend.setRefreshingColorResources(R.color.colorPrimary);
        // A pull refresh reloads the user through SpSingleInstance.getUserBean(context) before
        // requesting. initData instead reads the singleton's userBean field directly.
        rvRecommend.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                startRequestData(enjoy);
            }
        });
        adapter1 = new PreliveItemAdapter2(getContext(),afterSaleList);
        // The start callback keeps the tapped bean in trendsListBean. The cardata request later
        // reads its title, tag, goods_id, summary and img, and the launch reads img again.
        adapter1.setOnstartlistener(new PreliveItemAdapter2.OnStartListener() {
            @Override
            public void onstart(TrendsListBean bean) {
                trendsListBean = bean;
                dialog = ProgressDialog.show(getActivity(), "", "正在进入直播，请稍候");
                startRequestData(cardata);
            }
        });
        rvRecommend.setAdapter(adapter1);
        // A tap on the row itself opens goods details by the item's goods_id; it does not start a
        // live.
        adapter1.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener(){
            @Override
            public void onItemClick(int i) {
                    startGoodsInfo(((TrendsListBean)adapter1.getItem(i)).getGoods_id());
            }
        });
        // Row spacing of 6 dp, converted to pixels for the screen density, e.g. 18 px at density
        // 3.0.
        SpaceDecoration itemDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 6));
        rvRecommend.addItemDecoration(itemDecoration);
        LinearLayoutManager gridLayoutManager = new LinearLayoutManager(context);
        rvRecommend.setLayoutManager(gridLayoutManager);
    }

    public void setoncancelclick(oncancelclicklistener oncancelclicklistener){
       mlistener = oncancelclicklistener;
    }

    public void setonconfirmclick(onconfirmclicklistener selectconfirm){
        mconfirmlistener = selectconfirm;
    }
    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        if(dialogFragment != null && dialogFragment.isAdded()){
            dialogFragment.dismiss();
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        rvRecommend.setRefreshing(false);
    }
    private WangHongBean wangHongBean;
    private getactivitybean getactivitybean;
    @Override
    protected void doSuccess(int index,String response) {
        super.doSuccess(index, response);
        switch (index) {
            // The pre_play reply is a JSON array of TrendsListBean, and it replaces the whole
            // list.
            case enjoy:
                rvRecommend.setRefreshing(false);
                List<TrendsListBean> recommendBean=new Gson().fromJson(response,new TypeToken<List<TrendsListBean>>() {
                }.getType());
                onMaybeEnjoy(recommendBean);
                break;
            case cardata:
                // The created activity is kept so that the START_LIVE request can send its a_id.
                // The progress dialog stays open through this step.
                getactivitybean = new Gson().fromJson(response, getactivitybean.class);
                startRequestData(START_LIVE);
                Log.e("tags",response);
                break;
            // The start reply is parsed into a WangHongBean and passed to CapStreamingActivity
            // together with role 1 and the chosen item's image.
            case START_LIVE:
                if (dialog!=null){
                    dialog.dismiss();
                }
                wangHongBean=new WangHongBean();
                wangHongBean.setActivity_id(getactivitybean.getA_id());
                wangHongBean = new Gson().fromJson(response, WangHongBean.class);
                Intent intent=new Intent(getContext(),CapStreamingActivity.class);
                intent.putExtra("role",1);
                intent.putExtra("wanghongbean",wangHongBean);
                intent.putExtra("img",trendsListBean.getImg());
                startActivity(intent);
                finish();
                break;
        }
    }

    private ProgressDialog dialog;
    private TrendsListBean trendsListBean;
    /**
     * Clears the list before adding, so each refresh replaces the rows rather than appending to
     * them.
     */
    public void onMaybeEnjoy(List<TrendsListBean> bean) {
        adapter1.clear();
            adapter1.addAll(bean);
        adapter1.notifyDataSetChanged();
    }

    public interface onconfirmclicklistener {
         void onconfirm(String text);
    }
    public interface oncancelclicklistener {
        void oncancel();
    }
    @Override
    protected void startRequestData(int type) {
        super.startRequestData(type);
        Map<String, String> map = new HashMap<String, String>();
        switch (type) {
            case enjoy:
                // The spinner is shown here and turned off by both doSuccess and doFailed.
                rvRecommend.setRefreshing(true);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(enjoy, Host.hostUrl+"/App/Index/pre_play", map);
                break;
            case reduce:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);//购物车id
                getDataWithPost(reduce, Host.hostUrl+"/app/Mall/minusShopCar", map);
                break;
            case add:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("car_id", card_id);//购物车id
                getDataWithPost(add, Host.hostUrl+"/app/Mall/plusShopCar", map);
                break;
            // Depends on trendsListBean having been set by the start callback. type is always sent
            // as "1".
            case cardata:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("title",  trendsListBean.getTitle());
                map.put("log", "32");
                map.put("lag", "121");
                map.put("tag",  trendsListBean.getTag());
                map.put("goods_id", trendsListBean.getGoods_id());
                map.put("summary",  trendsListBean.getSummary());
                map.put("plate",  trendsListBean.getImg());
                map.put("type","1");
                getDataWithPost(cardata, Host.hostUrl+"/App/Index/create_activity", map);
                break;
            // Depends on getactivitybean from a successful cardata reply.
            case START_LIVE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("a_id", getactivitybean.getA_id());
                getDataWithPost(START_LIVE, Host.hostUrl+"/App/Index/start_activity", map);
                break;

        }
    }

    public void initData() {
        // Takes the singleton's cached userBean as it is, so it must be loaded before this
        // fragment's view is created. The startRequestData call that follows dereferences it.
        userBean=SpSingleInstance.getSpSingleInstance().userBean;
        startRequestData(enjoy);
}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before initUI and initData, which use the bound views. context is set
        // before them as well, because initUI reads it.
        unbinder=ButterKnife.bind(this,view);
        context=getActivity();
        initUI();
        initData();
        return view;
    }
    @Override
    public View initView(LayoutInflater inflater,ViewGroup container) {
        // Inflates fragment_prelive with no parent, so no container layout params are applied to
        // its root view.
        return inflater.inflate(R.layout.fragment_prelive,null);
    }


    @Override
    public void onDestroyView() {
        // Releases the bindings made in onCreateView. The bound view fields stay null until the
        // next onCreateView binds them again.
        super.onDestroyView();
        unbinder.unbind();
    }
}
