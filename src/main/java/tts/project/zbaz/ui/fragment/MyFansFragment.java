/*
 * Shows a paged user list that other_follow_list returns for other_id with type "1", and lets the
 * viewer open a listed user's home page or toggle following that user. onActivityCreated loads the
 * logged-in UserBean and sends the first request, then builds the adapter; load-more appends
 * further pages through it. A follow-button click saves the row position, the target id and the
 * current follow state in fields. The GUANZHU request and its success handler read those fields
 * later, so a second click before the response overwrites them.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

public class MyFansFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Id of the user whose list is shown, from ARG_PARAM2, and sent as user_id in list requests.
     */
    private String other_id;
    private RecyclerView recycleview;
    private AttentionAdapter adapter;
    /**
     * The list passed to the adapter by the DATA response; the GUANZHU success handler changes its
     * row at mpositon.
     */
    private List<AttentionBean> list;
    private UserBean userBean;
    /**
     * Page of the last load-more request; doFailed restores it when that request fails.
     */
    private int page = 1;
    /**
     * Id of the user the pending follow request targets.
     */
    private String user_id;
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    public static final int GUANZHU = 2;

    /**
     * True when the clicked row's is_follow was "2"; it chooses the request type and the value
     * stored after success.
     */
    private boolean isguanzhu;
    /**
     * Adapter position of the clicked follow button's row.
     */
    private int mpositon;


    public MyFansFragment() {
        // Required empty public constructor
    }


    public static MyFansFragment newInstance(String param1, String param2) {
        MyFansFragment fragment = new MyFansFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            other_id = getArguments().getString(ARG_PARAM2);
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
        // initDate loads userBean, whose id and token every request sends, before the first
        // request; findAllView then creates the adapter that doSuccess relies on.
        initDate();
        findAllView();
    }

    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {

            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttentionBean> mListBean = adapter.getData();
                // A row holding the logged-in user's own id only shows a toast instead of opening
                // a home page.
                if (!mListBean.get(position).getUser_id().equals(userBean.getUser_id())) {
                    Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                    intent.putExtra("user_id", mListBean.get(position).getUser_id());
                    startActivity(intent);
                } else {
                    ToastUtils.show(getActivity(), "这个是自己哦");
                }
            }

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<AttentionBean> mListBean = adapter.getData();

                switch (view.getId()) {
                    case R.id.guanzhu:
                        mpositon = position;

                        user_id = mListBean.get(position).getUser_id();
                        // Example: is_follow "2" gives isguanzhu true, type "2" and, on success,
                        // the stored value "1"; anything else gives type "1" and then "2".
                        if ("2".equals(mListBean.get(position).getIs_follow())) {
                            isguanzhu = true;
                        } else {
                            isguanzhu = false;
                        }
                        startRequestData(GUANZHU);
                        break;
                }
            }
        });
        adapter = new AttentionAdapter(R.layout.item_activity_attention, new ArrayList<AttentionBean>());
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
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
    protected void startRequestData(int flag) {
        super.startRequestData(flag);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (flag) {
            case DATA:
                // Each request sends the logged-in user's uid and token.
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", other_id);
                map.put("type", "1");
                getDataWithPost(DATA, Host.hostUrl + "/App/User/other_follow_list", map);
                break;
            case LOAD_MORE_DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", other_id);
                map.put("type", "1");
                // Only load-more sends a page number.
                map.put("page", page + "");

                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl + "/App/User/other_follow_list", map);
                break;

            case GUANZHU:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // The follow target goes out as user_id2, with type taken from isguanzhu.
                map.put("user_id2", user_id);
                if (isguanzhu) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }
                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int flag, String response) {
        super.doSuccess(flag, response);
        switch (flag) {
            case DATA:
                list = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                adapter.setNewData(list);
                // A page shorter than 10 rows turns load-more off; for example, 4 results end
                // paging at once.
                if (list.size() < 10) {
                    adapter.loadMoreEnd();
                }

                break;
            case LOAD_MORE_DATA:
                List<AttentionBean> listAll = new Gson().fromJson(response, new TypeToken<List<AttentionBean>>() {
                }.getType());
                // Appends through the adapter into the list it holds, so the new rows appear.
                adapter.addData(listAll);
                adapter.loadMoreComplete();
                if (listAll.size() < 10) {
                    adapter.loadMoreEnd();
                }
                break;
            case GUANZHU:
                // Stores the flipped follow state in the row at the saved position and redraws
                // just that row.
                if (isguanzhu) {
                    list.get(mpositon).setIs_follow("1");
                } else {
                    list.get(mpositon).setIs_follow("2");
                }
                adapter.notifyItemChanged(mpositon);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int flag, String response) {
        super.doFailed(what, flag, response);
        if (flag == LOAD_MORE_DATA) {
            // Reverses the increment from onLoadMoreRequested: a failed page 4 sets page back to
            // 3, so the retry requests 4 again.
            page--;
            adapter.loadMoreFail();
        }
    }
}
