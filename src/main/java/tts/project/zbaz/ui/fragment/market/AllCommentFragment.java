package tts.project.zbaz.ui.fragment.market;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.CommentBean;
import tts.project.zbaz.ui.fragment.BaseFragment;

/**
 * 全部评价: one goods' comments, newest first, pages of 10, under the goods' image and name.
 */
public class AllCommentFragment extends BaseFragment {
    public static final int list = 1001;
    private int page = 1;
    private AllCommentListAdapter adapter;
    private View loadMore;
    private TextView tvEmpty;

    public static AllCommentFragment newInstance(String goods_id, String goods_img, String goods_name) {
        Bundle args = new Bundle();
        args.putString("goods_id", goods_id);
        args.putString("goods_img", goods_img);
        args.putString("goods_name", goods_name);
        AllCommentFragment fragment = new AllCommentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_all_comment, container, false);
        initTitle(view, "全部评价");
        ((TextView) view.findViewById(R.id.tv_goods_name)).setText(getArguments().getString("goods_name"));
        Glide.with(this).load(getArguments().getString("goods_img")).placeholder(R.mipmap.live_default)
                .into((ImageView) view.findViewById(R.id.iv_goods_img));
        tvEmpty = (TextView) view.findViewById(R.id.tv_empty);
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllCommentListAdapter(getContext(), new ArrayList<CommentBean.Comment>());
        recyclerView.setAdapter(adapter);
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
        startRequestData(list);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", getArguments().getString("goods_id"));
        map.put("page", "" + page);
        getDataWithPost(list, Host.hostUrl + "/app/Mall/goods_comment", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        List<CommentBean.Comment> comments = new Gson().fromJson(data, new TypeToken<List<CommentBean.Comment>>() {
        }.getType());
        if (page == 1) adapter.clear();
        if (comments != null) adapter.addAll(comments);
        adapter.notifyDataSetChanged();
        loadMore.setVisibility(comments != null && comments.size() >= 10 ? View.VISIBLE : View.GONE);
        tvEmpty.setVisibility(adapter.getCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        ToastUtils.showToast(getContext().getApplicationContext(), code == -1 || msg == null ? "网络异常" : msg);
    }
}
