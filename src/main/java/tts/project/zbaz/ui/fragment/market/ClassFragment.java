/*
 * Shows a category screen: a vertical list of top-level categories beside a three-column grid of
 * sub-categories under a banner image. On view creation it binds views, builds both adapters, then
 * requests the top-level list. When that list arrives, the first entry is preselected: its
 * class_uuid goes into the shared parameter map, its sub-categories are requested and its template
 * image is loaded into the banner. Tapping a category repeats those steps for that row, and
 * tapping a grid cell hands the cell's id, name and image to startGoodsClass. Requests and
 * responses are matched by the integer codes declared below.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.SpaceDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ClassByGoodsBean;
import tts.project.zbaz.bean.ClassListBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 类描述：分类
 *
 */

public class ClassFragment extends BaseFragment {

    /**
     * The argument bundle is empty, so the fragment reads nothing from its arguments.
     */
    public static ClassFragment newInstance() {
        Bundle args = new Bundle();
        ClassFragment fragment = new ClassFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These codes select a route in startRequestData and come back in doSuccess. Only follow
     * (seed_class) and goodsinfo (parent_class) have response handling here.
     */
    public static final int shopclass = 1001;
    public static final int follow = 1002;
    public static final int confirminfo = 1003;
    public static final int goodsinfo = 1004;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;
    @BindView(R.id.etKey)
    TextView etKey;
    @BindView(R.id.class_rv)
    RecyclerView classRv;
    @BindView(R.id.goods_rv)
    EasyRecyclerView goodsRv;
    /**
     * One map is shared by every request and entries are never removed, so class_uuid stays set
     * for later calls once a category has been chosen.
     */
    HashMap<String, String> map = new HashMap<>();
    Unbinder unbinder;
    /**
     * Set in onCreateView; the adapters and header are built with it, so initUI must run after it
     * is assigned.
     */
    Context context;
    private ClassListAdapter classListAdapter;
    private ClassByListAdapter goodsListAdapter;
    private List<ClassListBean> classListBeen;
    private List<ClassByGoodsBean> classByGoodsBeanList;
    /**
     * Assigned only when the grid adapter creates its header view.
     */
    private ImageView timg;

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.class_and_goods_fragment, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must follow the inflate done by super and precede initUI, which uses classRv and
        // goodsRv.
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        // Runs after initUI because the response handlers fill adapters created there.
        initData();
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // A code not listed here sends no request.
        switch (what) {
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/app/Order/confirmGoodsInfo", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/Mall/parent_class", map);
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
    protected void doFailed(int what, int outTime, String result) {
        super.doFailed(what, outTime, result);
    }

    @Override
    protected void doSuccess(int what, String result) {
        // Codes other than follow and goodsinfo are ignored after the base handling.
        super.doSuccess(what, result);
        switch (what) {
            case follow:
                // The whole result is parsed as a JSON array. The anonymous TypeToken subclass
                // keeps the element type that a plain List class would lose.
                List<ClassByGoodsBean> goodsBeanList = new Gson().fromJson(result, new TypeToken<List<ClassByGoodsBean>>() {
                }.getType());
                onGetGoods(goodsBeanList);
                break;
            case goodsinfo:
                // This local shadows the field of the same name, so the field list is not
                // replaced; the parsed list goes straight to onGetClass.
                List<ClassListBean> classListBeen = new Gson().fromJson(result, new TypeToken<List<ClassListBean>>() {
                }.getType());
                onGetClass(classListBeen);
                break;
        }
    }
    public void initUI() {
        // 一级分类
        classListBeen = new ArrayList<>();
        classRv.setLayoutManager(new LinearLayoutManager(getContext()));
        classListAdapter = new ClassListAdapter(context, classListBeen);
        classRv.setAdapter(classListAdapter);
        classListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped row is highlighted before its sub-categories are fetched.
                classListAdapter.setCheckItem(position);
                // This overwrites class_uuid in the shared map, which is the value the follow
                // request sends.
                map.put("class_uuid", classListAdapter.getItem(position).getClass_uuid());
                startRequestData(follow);
                Glide.with(getContext()).load(classListAdapter.getItem(position).getTemplate_img()).into(timg);
            }
        });
        // 二级分类对应的商品
        classByGoodsBeanList = new ArrayList<>();
        goodsListAdapter = new ClassByListAdapter(context, classByGoodsBeanList);
        // The decoration adds 8dp of spacing between grid cells.
        SpaceDecoration spaceDecoration = new SpaceDecoration(DensityUtil.dp2px(context, 8));
        goodsRv.addItemDecoration(spaceDecoration);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        // The adapter's lookup lets the header span all 3 columns while each item takes one.
        gridLayoutManager.setSpanSizeLookup(goodsListAdapter.obtainGridSpanSizeLookUp(3));
        goodsRv.setLayoutManager(gridLayoutManager);
        goodsRv.setAdapter(goodsListAdapter);
        goodsListAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsClass(goodsListAdapter.getItem(position).getClass_uuid(), goodsListAdapter.getItem(position).getClass_name(), goodsListAdapter.getItem(position).getTemplate_img());
            }
        });
        // 头部
        goodsListAdapter.addHeader(new RecyclerArrayAdapter.ItemView() {

            @Override
            public View onCreateView(ViewGroup parent) {
                timg = new ImageView(context);
                // The banner is full width and 130dp high, and FIT_XY stretches the image to fill
                // it.
                timg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(context, 130)));
                timg.setScaleType(ImageView.ScaleType.FIT_XY);
                return timg;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
    }

    public void initData() {
        startRequestData(goodsinfo);
    }

    public void onGetClass(List<ClassListBean> listBeen) {
        // The list is cleared before adding, so each response replaces the categories instead of
        // appending to them.
        classListAdapter.clear();
        classListAdapter.addAll(listBeen);
        classListAdapter.notifyDataSetChanged();
        // no category to preselect
        if (classListAdapter.getCount() == 0) {
            return;
        }
        // Index 0 matches ClassListAdapter's default checkItemPosition of 0, so the first row is
        // already highlighted without a setCheckItem call.
        map.put("class_uuid", classListAdapter.getItem(0).getClass_uuid());
        startRequestData(follow);
        Glide.with(getContext()).load(classListAdapter.getItem(0).getTemplate_img()).into(timg);
    }

    public void onGetGoods(List<ClassByGoodsBean> goodsBeanList) {
        // Only the data items are replaced; the banner header stays because headers are kept apart
        // from the item list.
        goodsListAdapter.clear();
        goodsListAdapter.addAll(goodsBeanList);
        goodsListAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.etKey, R.id.ivLeft})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                // The back button closes the screen via finish.
                finish();
                break;
            case R.id.etKey:
                // The search box is not edited here; a tap opens goods search with an empty
                // keyword.
                startGoodsSearch("");
                break;
        }
    }
}
