/*
 * Screen that lists the users the current user has blocked and lets them remove one. Opening the
 * screen and swipe-to-refresh both post a list request; the JSON reply is parsed into
 * BlackListBean items, and a fresh adapter is set on the RecyclerView each time. Tapping a row
 * stores that row's shield_id in a field and opens a confirm dialog. Confirming posts a delete
 * request with that id, and a successful delete toasts the reply and reloads the list. The
 * alertDialog and shield_id fields are shared by the row click, the dialog buttons and
 * startRequestData.
 */
package tts.project.zbaz.ui.activity;

import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.HashMap;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.BlackListBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

public class BlacklistActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * These request ids are used both to build the POST in startRequestData and to route the reply
     * in doSuccess.
     */
    public static final int DELSHIELD = 0;
    public static final int SHIELDLIST = 1;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.sfl_refresh)
    SwipeRefreshLayout sfl_refresh;

    private UserBean userBean;


    @Override
    protected void initView() {
        setContentView(R.layout.activity_blacklist);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("黑名单");
        RLBtn.setOnClickListener(this);
        // The user record is read before the first list request below, which needs its uid and
        // token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        recycleview.setLayoutManager(new LinearLayoutManager(this));
        sfl_refresh.setOnRefreshListener(this);
        // Loads the list as soon as the views are set up, without waiting for a pull.
        startRequestData(SHIELDLIST);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        HashMap<String, String> map = new HashMap<>();
        switch (what) {
            case DELSHIELD:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Sends whatever id the last row tap stored, so a delete must follow a row click
                // that set shield_id.
                map.put("shield_id", shield_id);
                getDataWithPost(DELSHIELD, Host.hostUrl + "/App/User/del_shield", map);
                break;
            case SHIELDLIST:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                getDataWithPost(SHIELDLIST, Host.hostUrl + "/App/User/shield_list", map);
                break;

        }
    }

    @Override
    protected void doSuccess(int what, String response) {
        super.doSuccess(what, response);
        switch (what) {
            case DELSHIELD:
                Toast.makeText(this, response, Toast.LENGTH_SHORT).show();
                // Refetches the list rather than editing the adapter, so after a removal the list
                // shows what the server returns.
                startRequestData(SHIELDLIST);
                break;
            case SHIELDLIST:
                // Stops the spinner whether this load came from onRefresh, from the first load or
                // from a delete.
                sfl_refresh.setRefreshing(false);
                // Expects the response to be a JSON array of entries; the TypeToken keeps the
                // element type, so Gson builds BlackListBean objects, not generic maps.
                List<BlackListBean> list = new Gson().fromJson(response, new TypeToken<List<BlackListBean>>() {
                }.getType());
                // Each load replaces the previous adapter with a new one built over the newly
                // parsed list.
                recycleview.setAdapter(new CommonAdapter<BlackListBean>(this, R.layout.item_black_list, list) {

                    @Override
                    protected void convert(ViewHolder holder, final BlackListBean bean, int position) {
                        holder.setText(R.id.name, bean.getUsername());
                        holder.setText(R.id.content, bean.getIntime());


                        ImageView peson_sex = (ImageView) holder.getView(R.id.sex);
                        // A sex value of "1" shows one icon, any other non-empty value shows the
                        // other, and an empty value hides the icon. The icon is made INVISIBLE,
                        // not GONE, so it keeps its space in the row.
                        if (!bean.getSex().isEmpty()) {
                            peson_sex.setVisibility(View.VISIBLE);
                            if (bean.getSex().equals("1")) {
                                peson_sex.setImageResource(R.drawable.nan);
                            } else {
                                peson_sex.setImageResource(R.drawable.nv);
                            }
                        } else {
                            peson_sex.setVisibility(View.INVISIBLE);
                        }

                        ImageView icon_bz = (ImageView) holder.getView(R.id.my_video_icon_bz);
                        // The grade badge is cached on disk in all forms, while the avatar below
                        // uses Glide's default caching.
                        Glide.with(BlacklistActivity.this).load(bean.getGrade_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon_bz);
                        Glide.with(BlacklistActivity.this).load(bean.getImg()).into((ImageView) holder.getView(R.id.img));

                        holder.setOnClickListener(R.id.all_bg, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Stored in the shared field because the dialog's button callback
                                // calls startRequestData, which reads the id from there.
                                shield_id=bean.getShield_id();
                                // The dialog is kept in alertDialog so both of its buttons can
                                // dismiss it.
                                alertDialog = new android.support.v7.app.AlertDialog.Builder(BlacklistActivity.this).setMessage("将" + bean.getUsername() + "移除黑名单").setPositiveButton("移除", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                        startRequestData(DELSHIELD);
                                        alertDialog.dismiss();
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                }).show();
                            }
                        });
                    }
                });
                break;

        }
    }

    android.support.v7.app.AlertDialog alertDialog;
    private String shield_id;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The request is started before the spinner is shown; the SHIELDLIST branch of doSuccess
        // turns the spinner off again.
        startRequestData(SHIELDLIST);
        sfl_refresh.setRefreshing(true);
    }

}
