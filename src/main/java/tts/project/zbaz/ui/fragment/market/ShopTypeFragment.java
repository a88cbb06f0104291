/*
 * Lists one class of a shop's goods in a two-column grid. Loading takes two steps: initView asks
 * for the shop's class list, and the reply turns the position given in "type" into a class name.
 * Only then are goods requested under that name, page by page. The load-more footer asks for the
 * next page when it comes into view and the last page was full. Each goods reply replaces the
 * adapter's items on page 1 or appends to them later, and sets the footer and the empty text.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsBean;
import tts.project.zbaz.bean.ShopClassBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.ui.view.SpaceItemDecoration;

/**
 * A shop's goods of one class. The class comes as its position in the shop's class list (as
 * ShopFragment's class sheet gives it): the list is loaded first, then that class's goods, pages
 * of 10.
 */
public class ShopTypeFragment extends BaseFragment {
    /**
     * Request codes: first the class list, then that class's goods.
     */
    public static final int shopclass = 1001;
    public static final int goods = 1002;
    /**
     * Null until the class list reply is handled; load-more requests nothing before then.
     */
    private String className;
    /**
     * Page of the last goods request. The reply handler reads it to decide between replacing and
     * appending.
     */
    private int page = 1;
    private GoodsListAdapter adapter;
    private View loadMore;
    private TextView tvTitle, tvEmpty;

    public static ShopTypeFragment newInstance(String type, String shop_id) {
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("shop_id", shop_id);
        ShopTypeFragment fragment = new ShopTypeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_shop_type, container, false);
        tvTitle = (TextView) view.findViewById(R.id.tvTitle);
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        initTitle(view, null);
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.goods_list);
        recyclerView.addItemDecoration(new SpaceItemDecoration(DensityUtil.dp2px(getContext(), 6f)));
        adapter = new GoodsListAdapter(getContext(), new ArrayList<GoodsBean.ListBean>());
        recyclerView.setAdapter(adapter);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        manager.setSpanSizeLookup(adapter.obtainGridSpanSizeLookUp(2));
        recyclerView.setLayoutManager(manager);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startGoodsInfo(adapter.getItem(position).getGoods_id());
            }
        });
        // Kept in a field so the reply handler can show or hide the footer.
        loadMore = inflater.inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                // Asks for a next page only when the loaded count reaches a full multiple of 10.
                // On page 2, 20 items ask for page 3, while 17 items mean the last page was short,
                // and the footer is hidden.
                if (className != null && adapter.getCount() >= page * 10) {
                    page++;
                    startRequestData(goods);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
        startRequestData(shopclass);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Every request names the shop; the goods request adds the class and the page.
        Map<String, String> map = new HashMap<>();
        map.put("merchants_id", getArguments().getString("shop_id"));
        if (what == shopclass) {
            getDataWithPost(shopclass, Host.hostUrl + "/app/Mall/merchants_class", map);
        } else {
            map.put("class_name", className);
            map.put("page", "" + page);
            getDataWithPost(goods, Host.hostUrl + "/app/Mall/merchants_goods", map);
        }
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        if (what == shopclass) {
            List<ShopClassBean> classes = new Gson().fromJson(data, new TypeToken<List<ShopClassBean>>() {
            }.getType());
            // Stays -1 if "type" is not a number, and the range check below treats that as no
            // class.
            int position = -1;
            try {
                position = Integer.parseInt(getArguments().getString("type"));
            } catch (NumberFormatException e) {
                // not a position: no class
            }
            // A missing list or an out-of-range position, such as position 5 with 3 classes, shows
            // the empty text and requests no goods.
            if (classes == null || position < 0 || position >= classes.size()) {
                tvEmpty.setVisibility(View.VISIBLE);
                return;
            }
            className = classes.get(position).getClass_name();
            tvTitle.setText(className);
            // Starts the found class at its first page.
            page = 1;
            startRequestData(goods);
            return;
        }
        GoodsBean bean = new Gson().fromJson(data, GoodsBean.class);
        List<GoodsBean.ListBean> list = bean == null ? null : bean.getList();
        // Page 1 replaces what is shown; later pages append to it.
        if (page == 1) adapter.clear();
        if (list != null) adapter.addAll(list);
        adapter.notifyDataSetChanged();
        // A page with fewer than 10 items is the last, so the footer is hidden.
        loadMore.setVisibility(list != null && list.size() >= 10 ? View.VISIBLE : View.GONE);
        // The empty text depends on the total shown, not on this page alone.
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        toastFailure(code, msg);
    }
}
