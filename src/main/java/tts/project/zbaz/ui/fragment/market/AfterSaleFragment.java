/*
 * Loads the user's refunds page by page through ListPages and the refund_list endpoint, then
 * parses each page into Refund rows. Every resume resets to page 1 and reloads. The load-more
 * footer raises the page and calls startRequestData again. doSuccess hands each page to
 * ListPages.show, which clears the list on page 1 and appends otherwise.
 */
package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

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
    /**
     * The only request code here. Every request and reply uses it.
     */
    public static final int list = 1001;
    private AfterSaleAdapter adapter;
    private ListPages<AfterSaleDetailBean.ListBean> pages;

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
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.after_sale_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AfterSaleAdapter(getContext(), new ArrayList<AfterSaleDetailBean.ListBean>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The cast holds because doSuccess parses every row as Refund, the subclass that
                // keeps refund_id.
                startRefundOrderDetails(((Refund) adapter.getItem(position)).refund_id);
            }
        });
        // ListPages raises page before running this, so the request asks for the next page.
        pages = new ListPages<>(inflater, adapter, view.findViewById(R.id.tv_empty), new Runnable() {
            @Override
            public void run() {
                startRequestData(list);
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A refund deleted or moved on in its detail screen shows here on return.
        pages.page = 1;
        startRequestData(list);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // The user's parameters come from userParams, and the page number is added to them.
        Map<String, String> map = userParams();
        map.put("page", "" + pages.page);
        getDataWithPost(list, Host.hostUrl + "/app/Order/refund_list", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        // Parsing into Refund rather than the bean's ListBean keeps refund_id for the row click. A
        // null body gives null, which show treats as an empty page.
        List<Refund> refunds = new Gson().fromJson(data, new TypeToken<List<Refund>>() {
        }.getType());
        pages.show(refunds);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // A failed page leaves page already raised, and the rows shown stay as they were.
        toastFailure(code, msg);
    }

    /** A row of the list: what the adapter shows, and the refund's id for its detail. */
    private static class Refund extends AfterSaleDetailBean.ListBean {
        String refund_id;
    }
}
