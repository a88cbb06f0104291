/*
 * Shows a ranked list of users returned by the /App/User/total_list endpoint and opens a user's
 * home screen when a row is tapped. The two factory arguments become mylive_count and type, and
 * type is sent with every request. onActivityCreated loads the stored user before building the
 * list, and onResume then requests data. The response is routed back through doSuccess by the same
 * DATA index that startRequestData used. The static instance field points at the latest fragment
 * created with arguments.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ContributionBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.adapter.ContributionAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The static instance holds a reference to the most recent fragment that received arguments, so it
 * is only set when newInstance was used.
 */
public class ContributionFragment extends BaseFragment {
    public static ContributionFragment instance = null;
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private RecyclerView recycleview;
    private int page = 1;
    private TextView live_activity_count;
    private String mylive_count;
    private String type;
    private UserBean userBean;
    private ContributionAdapter adapter;

    public ContributionFragment() {
        // Required empty public constructor
    }


    /**
     * param1 is read back as mylive_count and param2 as type in onCreate, so the argument order
     * matters.
     */
    public static ContributionFragment newInstance(String param1, String param2) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment built with the empty constructor has no arguments, so it never sets instance
        // and its type stays null.
        if (getArguments() != null) {
            instance = this;
            mylive_count = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View rootview = inflater.inflate(R.layout.fragment_gxb, container, false);
        recycleview = (RecyclerView) rootview.findViewById(R.id.recycleview);
        return rootview;
    }

    /**
     * initDate must run before findAllView and before any request, because startRequestData reads
     * the token and user id from userBean.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }

    private void findAllView() {
//      设置布局样式
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The tap handler reads the adapter's current rows and passes the tapped row's user_id to
        // OthersHomeActivity.
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<ContributionBean.ListBean> mListBean = baseQuickAdapter.getData();
                Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                intent.putExtra("user_id", mListBean.get(i).getUser_id());
                startActivity(intent);
            }
        });
//      设置适配器
        adapter = new ContributionAdapter(new ArrayList<ContributionBean.ListBean>());
        recycleview.setAdapter(adapter);

    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        // Only the DATA index sends a request; any other index builds the map but posts nothing.
        switch (index) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("type", type);
                getDataWithPost(DATA, Host.hostUrl + "/App/User/total_list", map);
                break;

        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // The whole response is parsed as one ContributionBean, whose list holds the rows
                // and whose total is a separate field.
                ContributionBean contributionBean = new Gson().fromJson(response, ContributionBean.class);
                // On an empty list the rows already shown are left unchanged. Otherwise the
                // overall total is copied onto the first row before the list replaces the
                // adapter's data.
                if (contributionBean.getList().size() > 0) {
                    contributionBean.getList().get(0).setTotal(contributionBean.getTotal());
                    adapter.setNewData(contributionBean.getList());

                }
                break;
        }
    }

    /**
     * Requesting on every resume reloads the list each time the fragment comes back into view, for
     * example after returning from OthersHomeActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        startRequestData(DATA);
    }
}
