/*
 * Shows up to nine recommended accounts in a three-column grid, lets the user toggle selections,
 * and posts the selected user ids to follow them. initView loads the stored user, requests the
 * list and wires up the adapter. doSuccess either parses the list, or, after a successful follow,
 * saves a preference and then opens MainActivity or just closes, depending on the launch type.
 * Both requests send the user's uid and token, and the request code routes each response back
 * through the matching switch case.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.FollowBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.adapter.FollowRecommendAdapter;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

public class RecommendedActivity extends BaseActivity {
    /**
     * Launch types read from the "type" extra: FIRST continues to MainActivity after following,
     * while GUAN_ZHU only finishes.
     */
    public static final int FIRST = 0;
    public static final int GUAN_ZHU = 1;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.tv_close)
    TextView tvClose;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_follow)
    Button tvFollow;
    private FollowRecommendAdapter adapter;
    /**
     * Request code for fetching the recommendation list. It is passed to startRequestData and
     * comes back in doSuccess; FOLLOW does the same for the follow request.
     */
    private final int FOLLOW_LIST = 1;
    private UserBean userBean;
    private final int FOLLOW = 2;
    /**
     * Comma-joined user ids of the selected entries. It is rebuilt on every follow click and read
     * by the FOLLOW request.
     */
    private StringBuffer ids;
    private int type;

    /**
     * Starts this screen with no type extra, so type defaults to FIRST, and finishes the calling
     * activity.
     */
    public static void startRecommendedActivity(Activity activity) {
        Intent it = new Intent(activity, RecommendedActivity.class);
        activity.startActivity(it);
        activity.finish();
    }

    /**
     * Keeps the caller open; passing GUAN_ZHU makes a successful follow close only this screen.
     */
    public static void startRecommendedActivity(Activity activity, int type) {
        Intent it = new Intent(activity, RecommendedActivity.class);
        it.putExtra("type", type);
        activity.startActivity(it);
    }
    @Override
    protected void initView() {
        setContentView(R.layout.activity_recomended);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        startRequestData(FOLLOW_LIST);
        adapter = new FollowRecommendAdapter(this);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Tapping an item flips its select flag and redraws only that cell; the follow
                // button later reads these flags.
                adapter.getItem(position).setSelect(!adapter.getItem(position).isSelect());
                adapter.notifyItemChanged(position);
            }
        });
        type = getIntent().getIntExtra("type", FIRST);
    }

    @Override
    protected void startRequestData(int type) {
        super.startRequestData(type);
        Map<String, String> map = new HashMap<>();
        // userBean is set in initView, so no request may be started before initView has run.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (type) {
            case FOLLOW_LIST:
                getDataWithPost(FOLLOW_LIST, Host.hostUrl + "/App/Trends/follow", map);
                break;
            case FOLLOW:
                // ids is built by the follow-button handler, which returns early when it is empty,
                // so this always sends at least one id.
                map.put("ids", ids.toString());
                getDataWithPost(FOLLOW, Host.hostUrl + "/App/Trends/get_follow", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int type, String result) {
        super.doSuccess(type, result);
        switch (type) {
            case FOLLOW_LIST:
                List<FollowBean> list = new Gson().fromJson(result, new TypeToken<List<FollowBean>>() {
                }.getType());
                setAdapterData(list);
                break;
            case FOLLOW:
                // Stores "no" under this key after any successful follow, whatever the launch
                // type.
                SPUtils.saveString(this, "IS_FIRST1111", "no");
                if (this.type == FIRST) {
                    Intent it = new Intent(this, MainActivity.class);
                    startActivity(it);
                    finish();
                }else if(GUAN_ZHU == this.type){
                    finish();
                }
                break;
        }
    }

    private void setAdapterData(List<FollowBean> list) {
        // Keeps only the first nine entries. For example, 14 results show items 0 to 8, which fill
        // three rows of the three-column grid.
        if (list.size() > 9) {
            list = list.subList(0, 9);
        }
        // Clearing first means a reload through tv_change replaces the grid rather than appending
        // to it.
        adapter.clear();
        adapter.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields and routes clicks on the four listed ids to onViewClicked.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_title, R.id.tv_change, R.id.tv_follow,R.id.tv_close})
    public void onViewClicked(View view) {
        // tv_title is routed here but has no case, so clicks on it do nothing.
        switch (view.getId()) {
            case R.id.tv_change:
                // Fetches the list again; the reply replaces the current items through
                // setAdapterData.
                startRequestData(FOLLOW_LIST);
                break;
            case R.id.tv_close:
                finish();
                break;
            case R.id.tv_follow:
                List<FollowBean> list = adapter.getAllData();
                ids = new StringBuffer();
                for (FollowBean fb : list) {
                    if (fb.isSelect()) {
                        // The first id is appended bare and later ones with a leading comma, so
                        // selections 12 and 34 give "12,34".
                        if (TextUtils.isEmpty(ids))
                            ids.append(fb.getUser_id());
                        else
                            ids.append("," + fb.getUser_id());
                    }
                }
                // With nothing selected, no request is sent and a toast is shown instead.
                if (ids.length() <= 0) {
                    ToastUtils.show(getApplicationContext(), "请选择要关注的人");
                    return;
                }
                startRequestData(FOLLOW);
                break;
        }
    }
}
