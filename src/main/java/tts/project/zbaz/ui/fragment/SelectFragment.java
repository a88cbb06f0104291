/*
 * Shows the users that match a search keyword in a vertical list and lets the user open a profile,
 * or follow and unfollow someone, from a row. onCreate takes the keyword from the arguments.
 * onActivityCreated then loads the first page and builds the list and its listeners. Every network
 * call goes through startRequestData with a request code that doSuccess and doFailed switch on.
 * The follow button's click stores the row position, the target user id and the current follow
 * state in fields that the request and its success handler read later.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AttentionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.adapter.AttentionAdapter;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link SelectFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class SelectFragment extends BaseFragment {
    // the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Request codes: each is passed to getDataWithPost and comes back as the index in doSuccess or
     * doFailed, which pick the branch to run.
     */
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;
    private RecyclerView recycleview;
    private AttentionAdapter adapter;
    //选择爆东爆西的关键字
    private String keywords;

    /**
     * Logged-in user read from SpSingleInstance in initDate; its id and token go into every
     * request, so it must be set before startRequestData runs.
     */
    private UserBean userBean;
    /**
     * Page sent with load-more; the first search sends no page, so the first load-more asks for
     * page 2.
     */
    private int page = 1;
    private String user_id;
    /**
     * True when the clicked row was already followed (is_follow "2"), which makes the next follow
     * request send type "2" instead of "1".
     */
    private boolean isguanzhu;
    /**
     * The list last given to the adapter by a search; load-more appends to it, and follow results
     * update the row at mpositon in it.
     */
    private List<AttentionBean> list;
    private int mpositon;//点击的item的position

    public SelectFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SelectFragment.
     */
    public static SelectFragment newInstance(String param1, String param2) {
        SelectFragment fragment = new SelectFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the second argument is read; it becomes the search keyword.
        if (getArguments() != null) {
            keywords = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_other_myattention, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initDate must run first so userBean is loaded for the request; findAllView then creates
        // the adapter that the search result is handed to.
        initDate();
        findAllView();
    }

    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                //条目的点击事件
                List<AttentionBean> mListBean = baseQuickAdapter.getData();
                // Opens the profile of the tapped row's user, passing its user_id as an extra.
                Intent intent = new Intent(getActivity(), OthersHomeActivity.class);
                intent.putExtra("user_id", mListBean.get(position).getUser_id());
                startActivity(intent);
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                List<AttentionBean> data = baseQuickAdapter.getData();
                switch (view.getId()) {
                    // Only the follow button is handled; its row, user id and state are kept in
                    // fields because startRequestData and doSuccess receive nothing but the
                    // request code.
                    case R.id.guanzhu:
                        mpositon = position;
                        user_id = data.get(position).getUser_id();
                        // is_follow "2" is treated as followed; any other value, including null,
                        // counts as not followed.
                        if ("2".equals(data.get(position).getIs_follow())) {
                            isguanzhu = true;
                        } else {
                            isguanzhu = false;
                        }
                        startRequestData(GUANZHU);
                        break;
                }
            }
        });
        // The adapter starts empty and is filled by setNewData when the first search returns.
        adapter = new AttentionAdapter(R.layout.item_activity_attention, new ArrayList<AttentionBean>());
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // page is raised before the request so the request carries the next page number;
                // doFailed lowers it again on failure.
                page++;
                startRequestData(LOAD_MORE_DATA);
            }
        });
    }


    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        startRequestData(DATA);
    }


    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap();
        switch (index) {
            case DATA:
                // The first search sends uid, token and keywords but no page.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("keywords", keywords);
                getDataWithPost(DATA, Host.hostUrl + "/App/Index/search", map);
                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("keywords", keywords);
                map.put("page", "" + page);
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/Index/search", map);
                break;
            case GUANZHU:
                // Clicking follow on one's own row only shows a toast; no request is sent, so
                // doSuccess is never reached for that click.
                if (TextUtils.equals(userBean.getUser_id(), user_id)) {
                    ToastUtils.show(getActivity(), "不可以关注自己");
                } else {
                    map.put("uid", userBean.getUser_id());
                    map.put("token", userBean.getToken());
                    map.put("user_id2", user_id);
                    // type "2" asks to undo an existing follow and type "1" asks to add one,
                    // matching the is_follow values doSuccess writes back.
                    if (isguanzhu) {
                        map.put("type", "2");
                    } else {
                        map.put("type", "1");
                    }
                    getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                }
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // The response is parsed as a JSON array of AttentionBean; fewer than 10 rows, for
                // example 7, ends load-more so no further page is requested.
                list = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                adapter.setNewData(list);
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case LOAD_MORE_DATA:
                List<AttentionBean> listAll = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                // Appends to the list last passed to setNewData, assuming the adapter keeps that
                // same instance. The adapter is then notified so the new rows are drawn.
                list.addAll(listAll);
                adapter.notifyDataSetChanged();
                // loadMoreComplete clears the loading footer first; a short page, such as 4 rows,
                // then also marks the end.
                adapter.loadMoreComplete();
                if (listAll.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case GUANZHU:
                // On success the row's is_follow is flipped locally (followed becomes "1", not
                // followed becomes "2"), and only that row is redrawn without reloading the list.
                if (isguanzhu) {
                    ToastUtils.show(getActivity(), "取消关注");
                    list.get(mpositon).setIs_follow("1");
                } else {
                    list.get(mpositon).setIs_follow("2");
                    ToastUtils.show(getActivity(), "关注成功");
                }
                adapter.notifyItemChanged(mpositon);
                break;
            default:
                break;
        }

    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        // Only a failed load-more is undone: page goes back, so after a failed request for page 3
        // the next try asks for page 3 again, and the footer shows the failure.
        if (index == LOAD_MORE_DATA) {
            page--;
            adapter.loadMoreFail();
        }
    }
}
