/*
 * Shows the user's live-start reminder settings: one master switch plus a list of followed users,
 * each with its own switch. initView binds the views and fires the STARTEDTOREMIND load. doSuccess
 * parses the reply, sets the master switch image and fills the list adapter. A tap on the master
 * switch or on a row writes the opposite "1"/"2" value into isRemind_yonghu, or into isRemind_list
 * with follow_id, and posts an up_remind request. Each successful update triggers a reload, so the
 * switches always show what the server returned.
 */
package tts.project.zbaz.ui.activity;

import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.StartToRemindBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 开播提醒列表
 */

public class StartedToRemindActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Request code for loading the list, matched again in doSuccess. LISTUPREMIND and
     * YONGHUUPREMIND below are the codes for a row update and a master-switch update.
     */
    public static final int STARTEDTOREMIND = 1;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    /**
     * Master switch value sent as is_remind. "1" shows switch_on and any other value shows the off
     * image.
     */
    private String isRemind_yonghu;
    /**
     * Value to send for the tapped row: the opposite of that row's current is_remind, set in the
     * row click handler just before the request.
     */
    private String isRemind_list;
    /**
     * follow_id of the row tapped last, sent together with isRemind_list.
     */
    private String follow_id;
    public static final int LISTUPREMIND = 2;
    public static final int YONGHUUPREMIND = 3;
    private ImageView state;
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout sfl_refresh;
    private UserBean userBean;

    @Override
    protected void initView() {
        setContentView(R.layout.started_to_remind);
        titleTxt.setText("开播通知");
        RLBtn.setOnClickListener(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        // The master switch is found directly by id, and its clicks are handled in onClick below.
        state = (ImageView) findViewById(R.id.state);
        state.setOnClickListener(this);
        // Supplies uid and token for every request, so it must be read before the first
        // startRequestData call.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(StartedToRemindActivity.this);
        sfl_refresh.setOnRefreshListener(this);
        // The first load sets isRemind_yonghu; until it succeeds, a tap on the master switch is
        // ignored.
        startRequestData(STARTEDTOREMIND);
    }

    @Override
    protected void startRequestData(int whitch) {
        super.startRequestData(whitch);
        // A fresh map is built per request, and each case fills only the keys its endpoint takes.
        ArrayMap<String, String> mRequestParam = new ArrayMap<String, String>();
        switch (whitch) {
            case STARTEDTOREMIND:
                mRequestParam.put("uid", userBean.getUser_id());
                mRequestParam.put("token", userBean.getToken());
                // Loads page 1 with up to 100 entries; pull-to-refresh requests the same page
                // again.
                mRequestParam.put("page", "1");
                mRequestParam.put("pagesize", "100");
                getDataWithPost(STARTEDTOREMIND, Host.hostUrl + "/App/User/remind", mRequestParam);
                break;

            case LISTUPREMIND:
                mRequestParam.put("uid", userBean.getUser_id());
                mRequestParam.put("token", userBean.getToken());
                // A row update sends type "2" with follow_id, while the master switch case below
                // sends type "1" and no follow_id.
                mRequestParam.put("type", "2");
                mRequestParam.put("is_remind", isRemind_list);
                mRequestParam.put("follow_id", follow_id);
                getDataWithPost(LISTUPREMIND, Host.hostUrl + "/App/User/up_remind", mRequestParam);
                break;
            case YONGHUUPREMIND:
                mRequestParam.put("uid", userBean.getUser_id());
                mRequestParam.put("token", userBean.getToken());
                mRequestParam.put("type", "1");
                mRequestParam.put("is_remind", isRemind_yonghu);
                getDataWithPost(YONGHUUPREMIND, Host.hostUrl + "/App/User/up_remind", mRequestParam);
                break;

        }
    }

    @Override
    protected void doSuccess(int whitch, String requestJsonString) {
        super.doSuccess(whitch, requestJsonString);
        switch (whitch) {
            case STARTEDTOREMIND:
                // Stops the pull-to-refresh spinner started in onRefresh.
                sfl_refresh.setRefreshing(false);
                Gson gson = new Gson();
                StartToRemindBean depts = gson.fromJson(requestJsonString, StartToRemindBean.class);
                // Stored so a later tap on the master switch can send its opposite.
                isRemind_yonghu = depts.getIs_remind();
                state.setImageResource(depts.getIs_remind().equals("1") ? R.drawable.switch_on : R.drawable.switch_off);
                // Example: is_remind "2" hides the whole list, so the row switches can only be
                // reached while the master switch is on.
                recycleview.setVisibility(depts.getIs_remind().equals("1") ? View.VISIBLE : View.GONE);
                final List<StartToRemindBean.FollowListBean> list = depts.getFollow_list();
                // Every load sets a new adapter, replacing the previous one, and takes its list
                // straight from the reply.
                recycleview.setAdapter(new CommonAdapter<StartToRemindBean.FollowListBean>(StartedToRemindActivity.this, R.layout.item_started_to_remind, list) {
                    @Override
                    protected void convert(ViewHolder holder, final StartToRemindBean.FollowListBean bean, int position) {
                        holder.setText(R.id.name, bean.getUsername());
                        // An empty or null autograph falls back to a fixed placeholder line.
                        if (TextUtils.isEmpty(bean.getAutograph())) {
                            holder.setText(R.id.content, "这人很懒，什么都没留下~");
                        } else {
                            holder.setText(R.id.content, bean.getAutograph());
                        }
                        // sex "1" shows one icon and any other value shows the other.
                        holder.setImageResource(R.id.sex, bean.getSex().equals("1") ? R.drawable.nan : R.drawable.nv);
                        holder.setImageResource(R.id.state, bean.getIs_remind().equals("1") ? R.drawable.switch_on : R.drawable.switch_off);
                        Glide.with(StartedToRemindActivity.this).load(bean.getImg()).into((ImageView) holder.getView(R.id.img));
                        holder.setOnClickListener(R.id.all_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Captures the row's data into the shared fields read by
                                // startRequestData(LISTUPREMIND). Example: a row with is_remind
                                // "1" sends "2", and any other value sends "1".
                                follow_id = bean.getFollow_id();
                                if (bean.getIs_remind().equals("1")) {
                                    isRemind_list = "2";
                                } else {
                                    isRemind_list = "1";
                                }
                                startRequestData(LISTUPREMIND);
                            }
                        });
                    }
                });
                break;
            case LISTUPREMIND:
                // Reloads after the update so both the master and row switches show the server's
                // state, instead of flipping images locally.
                startRequestData(STARTEDTOREMIND);

                break;
            case YONGHUUPREMIND:
                startRequestData(STARTEDTOREMIND);
                break;


        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;
            case R.id.state:
                if (isRemind_yonghu == null) {
                    break;
                }
                // Toggle: "1" becomes "2" and any other value becomes "1". The new image appears
                // only after the reload that follows a successful update.
                if (isRemind_yonghu.equals("1")) {
                    isRemind_yonghu = "2";
                } else {
                    isRemind_yonghu = "1";
                }
                startRequestData(YONGHUUPREMIND);
                break;

        }
    }

    @Override
    public void onRefresh() {
        startRequestData(STARTEDTOREMIND);
        // The spinner is turned on here and turned off in doSuccess when the reload reply arrives.
        sfl_refresh.setRefreshing(true);
    }
}
