/*
 * Shows one ranking list. It posts the ranking type and the current user id, parses the JSON reply
 * into ChartsBean entries, and puts the first entry in a custom header and the rest in the
 * recycler adapter. A follow tap on the header or a row stores that entry and its position, then
 * posts a follow request. On success, onFollow flips the entry's flag between "1" and "2" and
 * updates the button or the list. Tapping the header or a row opens that user's home page.
 */
package tts.project.zbaz.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChartsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.adapter.hot.HotListConAdapter;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class HotListConFragment extends BaseFragment {
    @BindView(R.id.easy_recycler_view)
    EasyRecyclerView easyRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    Unbinder unbinder;
    private HotListConAdapter adapter;
    /**
     * Ranking type sent with the chart request; it is read back from the arguments in
     * onCreateView.
     */
    private String type;
    private UserBean userBean;
    private Context context;
    /**
     * Header widgets are kept as fields so that onFollow can change the header button's text after
     * a follow reply arrives.
     */
    private View view;
    private ImageView iv_header;
    private TextView tv_name;
    private TextView tv_charm_value;
    private Button bt_focus;
    /**
     * Entry shown in the header; it is taken out of the list before the remaining entries go to
     * the adapter.
     */
    private ChartsBean chartsBean;
    /**
     * Entry and position of the last follow tap. startRequestData reads the entry and doSuccess
     * reads the position, and both keep these values until the next tap. A position of -1 marks
     * the header entry.
     */
    private ChartsBean data;
    private int dataPosition = -1;
    private final int DATA = 1;
    private final int FOCUS = 2;

    /**
     * Sets type on the field and also keeps it in the arguments, so the value survives if the
     * system re-creates the fragment.
     */
    public static HotListConFragment newInstances(String type) {
        HotListConFragment hotListFragment = new HotListConFragment();
        hotListFragment.type = type;
        Bundle args = new Bundle();
        args.putString("type", type);
        hotListFragment.setArguments(args);
        return hotListFragment;
    }

    /**
     * Needs context and the bound views to be set first, because the adapter and the layout
     * manager are built from them.
     */
    public void initUI() {
        adapter = new HotListConAdapter(context);
        // Row follow taps reach focus with the row's position, while the header passes -1.
        adapter.setOnClickListener(new HotListConAdapter.onClickListener() {
            @Override
            public void focus(int dataPosition, ChartsBean data) {
                HotListConFragment.this.focus(dataPosition, data);
            }
        });
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Pull-to-refresh is switched off, so the onRefresh reload above runs only if the layout
        // is enabled elsewhere.
        swipeRefreshLayout.setEnabled(false);
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        easyRecyclerView.setAdapter(adapter);

        // The footer comes after all rows, so its text ends the list whether or not rows exist.
        adapter.addFooter(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                TextView textView = new TextView(context);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(0, 5, 0, 0);
                textView.setText("没有数据了...");
                return textView;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
               startOtherHomeActivity(adapter.getItem(position));
            }
        });

    }

    private void startOtherHomeActivity(ChartsBean item) {
        Intent intent = new Intent(getActivity(), OthersHomeActivity.class);
        intent.putExtra("user_id", item.getUser_id());
        startActivity(intent);
    }

    public void initData() {
        // The user is read from the shared instance on every load. If it is null, startRequestData
        // throws on getUser_id.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        startRequestData(DATA);
    }

    @Override
    protected void startRequestData(int index) {
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case DATA:
                map.put("type", type);
                map.put("uid", userBean.getUser_id());
                getDataWithPost(DATA, Host.hostUrl + "/App/user/charts", map);
                break;
            // Depends on focus having set data. user_id2 is that entry's user, and type follows
            // its flag: "1" when is_follow is "1", otherwise "2".
            case FOCUS:
                map.put("token", userBean.getToken());
                map.put("uid", userBean.getUser_id());
                map.put("user_id2", data.getUser_id());
                if ("1".equals(data.getIs_follow())) {
                    map.put("type", "1");
                } else {
                    map.put("type", "2");
                }
                getDataWithPost(FOCUS, Host.hostUrl + "/App/Index/follow", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        ToastUtils.show(context, response);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case DATA:
                // The TypeToken keeps the ChartsBean element type, so Gson builds a list of beans
                // from the JSON array.
                List<ChartsBean> list = new Gson().fromJson(response, new TypeToken<List<ChartsBean>>() {
                }.getType());
                onCharts(list);
                break;
            case FOCUS:
                // The reply body is ignored here; the flag that gets flipped is the one at the
                // position stored by the last focus call.
                onFollow(dataPosition,"成功");
                break;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initUI, which uses the bound views directly.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        // Without arguments, type keeps its field value, which is null unless newInstances set it.
        if (getArguments() != null) {
            type = getArguments().getString("type");
        }
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View rootView = inflater.inflate(R.layout.base_easy_recycler_view, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A chart reply that arrives later then sees a null
        // swipeRefreshLayout, which onCharts checks for.
        unbinder.unbind();
    }

    public void onCharts(List<ChartsBean> data) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
        }
        // An empty reply only stops the refresh spinner. For example, three entries give one
        // header and two rows.
        if (data.size() > 0) {
            chartsBean = data.get(0);
            adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
                @Override
                public View onCreateView(ViewGroup parent) {
                    view = LayoutInflater.from(context).inflate(R.layout.hot_list_con_layout, null);
                    iv_header = (ImageView) view.findViewById(R.id.iv_header);
                    tv_name = (TextView) view.findViewById(R.id.tv_name);
                    tv_charm_value = (TextView) view.findViewById(R.id.tv_charm_value);
                    bt_focus = (Button) view.findViewById(R.id.bt_focus);

                    // Flag "1" shows the follow label and any other value shows the followed
                    // label, matching the text onFollow sets when it flips the flag.
                    if ("1".equals(chartsBean.getIs_follow())) {
                        bt_focus.setText("关注");
                    } else {
                        bt_focus.setText("已关注");
                    }

                    bt_focus.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            focus(-1, chartsBean);
                        }
                    });

                    tv_name.setText(chartsBean.getUsername());
                    tv_name.setCompoundDrawablePadding(10);
                    // The grade badge loads asynchronously and becomes the name's right-hand
                    // drawable only once it is ready.
                    Glide.with(getContext()).load(chartsBean.getGrade_img()).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            tv_name.setCompoundDrawablesWithIntrinsicBounds(null, null, resource, null);
                        }
                    });
                    Glide.with(getContext()).load(chartsBean.getImg()).error(R.drawable.logo_icon).into(iv_header);
                    tv_charm_value.setText("魅力总值:" + chartsBean.getCount());

                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startOtherHomeActivity(chartsBean);
                        }
                    });
                    return view;
                }

                @Override
                public void onBindView(View headerView) {

                }
            });
            // The passed list itself loses its first element; the remaining entries keep their
            // order in the adapter.
            data.remove(0);
            adapter.addAll(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Stores the entry and position because the follow reply does not carry them, yet
     * startRequestData and onFollow both need them.
     */
    private void focus(int dataPosition, ChartsBean data) {
        this.data = data;
        this.dataPosition = dataPosition;
        startRequestData(FOCUS);
    }

    // dataPosition -1 stands for the top entry shown in the header
    public void onFollow(int dataPosition,String data) {
        com.king.base.util.ToastUtils.showToast(context.getApplicationContext(), data);
        // The header entry is not among the adapter items, so chartsBean and bt_focus are changed
        // directly.
        if (dataPosition == -1) {
            if ("1".equals(chartsBean.getIs_follow())) {
                chartsBean.setIs_follow("2");
                bt_focus.setText("已关注");
            } else {
                chartsBean.setIs_follow("1");
                bt_focus.setText("关注");
            }
        } else {
            // The flag is read and written on the same adapter item: "1" becomes "2" and any other
            // value becomes "1". The whole list is then redrawn.
            String is_follow = adapter.getItem(dataPosition).getIs_follow();
            if ("1".equals(is_follow)) {
                adapter.getItem(dataPosition).setIs_follow("2");
            } else {
                adapter.getItem(dataPosition).setIs_follow("1");
            }
            adapter.notifyDataSetChanged();
        }
    }


}
