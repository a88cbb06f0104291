/*
 * Shows a paged list of another user's photos. The target user id comes from the fragment's
 * arguments, and the signed-in user is loaded through SpSingleInstance. Requests go to the
 * other_imgs_list endpoint through BaseFragment's getDataWithPost, and the answers come back
 * through doSuccess, keyed by DATA or LOAD_MORE_DATA. A DATA response replaces the adapter's rows
 * and sets the photo count, while a LOAD_MORE_DATA response appends a page. The load-more
 * listener, startRequestData and doFailed share the page field, which holds the last page asked
 * for.
 */
package tts.project.zbaz.ui.fragment;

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
import com.google.gson.Gson;

import java.util.ArrayList;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ImgsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.ImgsFragmentAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyImgsFragment extends BaseFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    public static final int DATA = 0;
    public static final int LOAD_MORE_DATA = 1;
    /**
     * Last page requested. It starts at 1 because the first request sends no page parameter, so
     * the first load-more asks for page 2.
     */
    private int page = 1;
    private UserBean userBean;
    private RecyclerView recycleview;
    private ImgsFragmentAdapter adapter;
    public ImgsBean imgsBean;
    private TextView img_max;
    private String other_id;

    public static MyImgsFragment newInstance(String param1, String param2) {
        MyImgsFragment fragment = new MyImgsFragment();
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
            // Only the second argument is read. It becomes the user_id sent with every request and
            // stays null if the fragment was built without arguments.
            other_id = getArguments().getString(ARG_PARAM2);

        }
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_other_imgs, container, false);
        recycleview = (RecyclerView) view.findViewById(R.id.recycleview);
        img_max = (TextView) view.findViewById(R.id.img_max);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // doSuccess writes to adapter and img_max, so findAllView must have created the adapter
        // before the first response is handled.
        initDate();
        findAllView();
    }

    private void findAllView() {
        recycleview.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ImgsFragmentAdapter(R.layout.item_activity_myimgs,new ArrayList<>());
        recycleview.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Incremented before the request so the new value is sent as the page parameter;
                // doFailed undoes it if the request fails.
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
        ArrayMap<String,String> map = new ArrayMap<>();
        // Both cases send uid, token and user_id; only load-more adds page.
        switch (index){
            case DATA:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("user_id",other_id);
                getDataWithPost(DATA, Host.hostUrl+ "/App/User/other_imgs_list",map);
                break;

            case LOAD_MORE_DATA:
                map.put("uid",userBean.getUser_id());
                map.put("token",userBean.getToken());
                map.put("user_id",other_id);
                map.put("page",page+"");
                getDataWithPost(LOAD_MORE_DATA, Host.hostUrl+ "/App/User/other_imgs_list",map);
                break;

        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // Parse or view errors in the first load are caught and dropped, which leaves the
                // list as it was.
                try {
                    imgsBean = new Gson().fromJson(response,ImgsBean.class);
                    img_max.setText(imgsBean.getCount() + "张相片");
                    adapter.setNewData(imgsBean.getList());
                    // A page shorter than 10 rows is taken as the last one: a first load of 7
                    // photos stops further load-more calls, while exactly 10 leaves loading
                    // enabled.
                    if (imgsBean.getList().size() < 10){
                        adapter.loadMoreEnd();
                    }
                }catch (Exception e){

                }
                break;
            case LOAD_MORE_DATA:
                // This branch has no try, so an exception from a malformed page response
                // propagates out of doSuccess.
                imgsBean = new Gson().fromJson(response,ImgsBean.class);
                adapter.addData(imgsBean.getList());
                // loadMoreComplete clears the loading footer before loadMoreEnd may switch it to
                // the end state.
                adapter.loadMoreComplete();
                if (imgsBean.getList().size() < 10){
                    adapter.loadMoreEnd();
                }
                break;

        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        if (index == LOAD_MORE_DATA) {
            // Rolls page back so the next load-more retries the same page. From page 1, a failed
            // request for page 2 returns page to 1, and the retry increments it to 2 again.
            page--;
            adapter.loadMoreFail();
        }
    }


}
