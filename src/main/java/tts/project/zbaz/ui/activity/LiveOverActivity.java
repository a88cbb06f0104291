/*
 * Shows the anchor of a finished live, with a follow toggle and a button back to the main screen.
 * initView fetches the anchor's profile, whose reply sets the name, image and starting follow
 * state. Each follow click sends the opposite of the current state, and only a successful reply
 * flips the local flag and the label.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 直播已结束 (viewer side): shows the anchor ("wang_hong_id") with a follow button and a way home.
 */
public class LiveOverActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes; startRequestData and doSuccess branch on them.
     */
    public static final int ANCHOR = 1;
    public static final int FOLLOW = 2;
    private UserBean userBean;
    private String anchorId;
    /**
     * Starts false and is set from the profile reply; FOLLOW requests read it to choose the type
     * they send.
     */
    private boolean following;
    private TextView followView;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_live_over);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        anchorId = getIntent().getStringExtra("wang_hong_id");
        followView = (TextView) findViewById(R.id.live_over_follow);
        followView.setOnClickListener(this);
        findViewById(R.id.live_over_home).setOnClickListener(this);
        startRequestData(ANCHOR);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.live_over_follow) {
            startRequestData(FOLLOW);
        } else {
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Without a stored user or the anchor id nothing is sent for either request, so the
        // layout's defaults stay on screen.
        if (userBean == null || anchorId == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        if (what == ANCHOR) {
            map.put("user_id", anchorId);
            getDataWithPost(ANCHOR, Host.hostUrl + "/App/User/other_center", map);
        } else {
            map.put("user_id2", anchorId);
            // Sends "2" while following and "1" otherwise, reading the flag before the reply
            // changes it.
            map.put("type", following ? "2" : "1");
            getDataWithPost(FOLLOW, Host.hostUrl + "/App/Index/follow", map);
        }
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        if (what == ANCHOR) {
            UserCenterBean anchor = new Gson().fromJson(data, UserCenterBean.class);
            ((TextView) findViewById(R.id.live_over_name)).setText(anchor.getUsername());
            Glide.with(this).load(anchor.getImg()).into((ImageView) findViewById(R.id.live_over_img));
            // "1" means not following; any other value, null included, means following. Example:
            // "1" gives following = false and the label 关注.
            following = !"1".equals(anchor.getIs_follow());
        } else {
            // Flipped only on success, so a failed request leaves the flag and the label
            // unchanged.
            following = !following;
        }
        // Both branches end here, so after every reply the label matches the flag.
        followView.setText(following ? "已关注" : "关注");
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
