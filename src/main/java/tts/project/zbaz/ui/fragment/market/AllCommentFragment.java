/*
 * Shows the comments of the goods given in the arguments, loading them page by page from
 * goods_comment through ListPages. The first page is asked for once, when the view is built, and
 * later pages when the load-more footer shows. Each reply is parsed into CommentBean.Comment rows
 * and handed to ListPages.show.
 */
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
    /**
     * The request code used for every page request.
     */
    public static final int list = 1001;
    private AllCommentListAdapter adapter;
    private ListPages<CommentBean.Comment> pages;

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
        // Glide shows the placeholder until the image loads, and also when the url is null or
        // fails.
        Glide.with(this).load(getArguments().getString("goods_img")).placeholder(R.mipmap.live_default)
                .into((ImageView) view.findViewById(R.id.iv_goods_img));
        EasyRecyclerView recyclerView = (EasyRecyclerView) view.findViewById(R.id.comment_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AllCommentListAdapter(getContext(), new ArrayList<CommentBean.Comment>());
        recyclerView.setAdapter(adapter);
        // ListPages raises page before this runs, so each call asks for the next page.
        pages = new ListPages<>(inflater, adapter, view.findViewById(R.id.tv_empty), new Runnable() {
            @Override
            public void run() {
                startRequestData(list);
            }
        });
        // Unlike the refund list, there is no reload on resume, so the comments are fetched once
        // per view creation.
        startRequestData(list);
        return view;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // A plain map without userParams: only the goods id and the page are sent.
        Map<String, String> map = new HashMap<>();
        map.put("goods_id", getArguments().getString("goods_id"));
        map.put("page", "" + pages.page);
        getDataWithPost(list, Host.hostUrl + "/app/Mall/goods_comment", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        // Gson gives null for a null body, and show then treats it as a page with no rows.
        List<CommentBean.Comment> comments = new Gson().fromJson(data, new TypeToken<List<CommentBean.Comment>>() {
        }.getType());
        pages.show(comments);
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // The pages already shown stay, while page keeps its raised value.
        toastFailure(code, msg);
    }
}
