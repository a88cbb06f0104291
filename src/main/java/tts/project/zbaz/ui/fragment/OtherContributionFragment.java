/*
 * Loads another user's contribution list from the server each time the screen resumes and shows it
 * in a vertical list. The user id and list type come from the fragment arguments read in onCreate.
 * The current user from local storage signs the request, and tapping a row opens that person's
 * home page unless it is the current user.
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
import tts.project.zbaz.utils.ToastUtils;

public class OtherContributionFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String type;
    private int page = 1;
    private String other_id;
    public static OtherContributionFragment instance = null;

    private RecyclerView recycleview;
    private ContributionAdapter adapter;
    private UserBean userBean;
    private TextView live_activity_count;

    public static OtherContributionFragment newInstance(String param1, String param2) {
        OtherContributionFragment fragment = new OtherContributionFragment();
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
            instance = this;
            other_id = getArguments().getString(ARG_PARAM1);
            type = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_gxb, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDate();
        findAllView();
    }

    /**
     * Loads the signed-in user from storage. The request and the row-tap check both depend on
     * this, so it must run before either.
     */
    private void initDate() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
    }
    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycleview.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                List<ContributionBean.ListBean> mListBean = baseQuickAdapter.getData();
                // A row whose user id matches the signed-in user shows a toast instead of opening
                // a profile.
                if (!mListBean.get(i).getUser_id().equals(userBean.getUser_id())) {
                    Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                    intent.putExtra("user_id", mListBean.get(i).getUser_id());
                    startActivity(intent);
                }else{
                    ToastUtils.show(getActivity(),"这个是自己哦");
                }
            }
        });
        adapter = new ContributionAdapter(new ArrayList<>());
        recycleview.setAdapter(adapter);


    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> objectObjectArrayMap = new ArrayMap<>();
        switch (index) {
            case DATA:
                objectObjectArrayMap.put("uid", userBean.getUser_id());
                objectObjectArrayMap.put("token", userBean.getToken());
                objectObjectArrayMap.put("type", type);
                objectObjectArrayMap.put("user_id", other_id);
                getDataWithPost(DATA, Host.hostUrl + "/App/User/other_total_list", objectObjectArrayMap);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String data) {
        super.doSuccess(index, data);
        switch (index) {
            case DATA:
                ContributionBean mContributionBean = new Gson().fromJson(data, ContributionBean.class);
                // The overall total is copied onto the first row before the list replaces the
                // adapter's data. An empty list skips this, so the adapter keeps whatever it
                // showed before.
                if (mContributionBean.getList().size() > 0) {
                    mContributionBean.getList().get(0).setTotal(mContributionBean.getTotal());
                    adapter.setNewData(mContributionBean.getList());
                }

                break;
        }
    }

    public static final int LOAD_MORE_DATA = 1, DATA =0;

    @Override
    public void onResume() {
        super.onResume();
        startRequestData(DATA);
    }
}
