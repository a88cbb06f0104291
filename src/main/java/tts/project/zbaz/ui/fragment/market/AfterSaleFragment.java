package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AfterSaleDetailBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 售后: the user's refunds, newest first, pages of 10; a row opens the refund's detail.
 */
public class AfterSaleFragment extends BaseFragment {
    public static final int list = 1001;
    private int page = 1;
    private AfterSaleAdapter adapter;
    private View loadMore;
    private TextView tvEmpty;

    public static AfterSaleFragment newIntance() {
        Bundle args = new Bundle();
        AfterSaleFragment fragment = new AfterSaleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_after_sale, container, false);
        initTitle(view, "售后");
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.after_sale_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AfterSaleAdapter(getContext(), new ArrayList<AfterSaleDetailBean.ListBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                startRefundOrderDetails(((Refund) adapter.getItem(position)).refund_id);
            }
        });
        loadMore = inflater.inflate(R.layout.load_more, null);
        adapter.setMore(loadMore, new RecyclerArrayAdapter.OnMoreListener() {
            @Override
            public void onMoreShow() {
                if (adapter.getCount() >= page * 10) {
                    page++;
                    startRequestData(list);
                } else {
                    loadMore.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMoreClick() {
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refund deleted or moved on in its detail screen shows here on return.
        page = 1;
        startRequestData(list);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = userParams();
        map.put("page", "" + page);
        getDataWithPost(list, Host.hostUrl + "/app/Order/refund_list", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        List<Refund> refunds = new Gson().fromJson(data, new TypeToken<List<Refund>>() {
        }.getType());
        if (page == 1) adapter.clear();
        if (refunds != null) adapter.addAll(refunds);
        adapter.notifyDataSetChanged();
        loadMore.setVisibility(refunds != null && refunds.size() >= 10 ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        ToastUtils.showToast(getContext().getApplicationContext(), code == -1 || msg == null ? "网络异常" : msg);
    }

    /** A row of the list: what the adapter shows, and the refund's id for its detail. */
    private static class Refund extends AfterSaleDetailBean.ListBean {
        String refund_id;
    }
}
