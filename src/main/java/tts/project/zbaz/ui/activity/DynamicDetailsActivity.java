/*
 * Loads one dynamic by id, shows its author, title and text, plays its video and lists its
 * comments. initView sends the details and comment-list requests, and each reply comes back to
 * doSuccess with the code it was sent with, which fills the matching views. Like, follow, avatar
 * and send clicks wait for the details, since they read or toggle the details object. After a like
 * or follow succeeds, the flag is flipped locally and showState redraws the labels instead of
 * fetching the details again.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pili.pldroid.player.widget.PLVideoTextureView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;
import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.push.listener.MyOnCompletionListener;
import tts.project.zbaz.ui.adapter.CommentAdapter;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 动态详情 of a video dynamic: plays it (with a replay button once it ends), the author with a
 * follow button, likes and the comments with a box to add one.
 */
public class DynamicDetailsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request codes: startRequestData picks the endpoint by them and doSuccess picks the handler,
     * so each must stay distinct.
     */
    public static final int DETAILS = 1, COMMENT = 2, LIKE = 5, COMMENT_LIST = 6, COLLECT = 7;
    public static final String DYNNAMIC_ID = "dynamicId";
    private String id;
    private UserBean userBean;
    private Dynamicdetailsbean2 details;
    private PLVideoTextureView videoView;
    private TextView likeView, followView;
    private EditText inputView;
    private CommentAdapter adapter;

    /**
     * Opens the screen; the id travels as the DYNNAMIC_ID extra.
     */
    public static void startDynamicDtails(Activity activity, String id) {
        activity.startActivity(new Intent(activity, DynamicDetailsActivity.class).putExtra(DYNNAMIC_ID, id));
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_dynamic_details);
        id = getIntent().getStringExtra(DYNNAMIC_ID);
        // startRequestData reads uid and token from this bean without a check, so a signed-in user
        // must be stored before the screen opens.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        videoView = (PLVideoTextureView) findViewById(R.id.dyn_video);
        // The listener calls palyCompletion when playback ends, which shows the replay button.
        videoView.setOnCompletionListener(new MyOnCompletionListener(this));
        likeView = (TextView) findViewById(R.id.dyn_like);
        followView = (TextView) findViewById(R.id.dyn_follow);
        inputView = (EditText) findViewById(R.id.dyn_input);
        // One listener serves all six views; onClick tells them apart by id.
        for (int v : new int[]{R.id.dyn_close, R.id.dyn_replay, R.id.dyn_like, R.id.dyn_follow, R.id.dyn_send, R.id.dyn_avatar}) {
            findViewById(v).setOnClickListener(this);
        }
        RecyclerView comments = (RecyclerView) findViewById(R.id.dyn_comments);
        comments.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; the COMMENT_LIST reply supplies the rows.
        adapter = new CommentAdapter(null);
        comments.setAdapter(adapter);
        // Both requests go out together and may answer in either order; the comment list does not
        // depend on the details.
        startRequestData(DETAILS);
        startRequestData(COMMENT_LIST);
    }

    /** Called by MyOnCompletionListener when the video has played to its end. */
    public void palyCompletion() {
        findViewById(R.id.dyn_replay).setVisibility(View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if (vid == R.id.dyn_close) {
            finish();
        } else if (vid == R.id.dyn_replay) {
            // The button hides itself before playback restarts, and palyCompletion shows it again
            // at the next end.
            v.setVisibility(View.GONE);
            videoView.start();
        } else if (details == null) {
            return;
        } else if (vid == R.id.dyn_like) {
            startRequestData(LIKE);
        } else if (vid == R.id.dyn_follow) {
            startRequestData(COLLECT);
        } else if (vid == R.id.dyn_avatar) {
            startotherhome(details.getUser_id());
        } else if (TextUtils.isEmpty(inputView.getText().toString().trim())) {
            Toast.makeText(this, "请输入评论内容", Toast.LENGTH_SHORT).show();
        } else {
            startRequestData(COMMENT);
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = new HashMap<>();
        // Every request carries uid, token and the dynamic id as a_id; the path defaults to the
        // details endpoint, used for DETAILS and for any code not matched below.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("a_id", id);
        String path = "/App/Index/activity_detail";
        if (what == COMMENT) {
            // The same trimmed text that onClick checked is sent, so whitespace at either end is
            // dropped.
            map.put("type", "1");
            map.put("content", inputView.getText().toString().trim());
            path = "/App/Index/comment_activity";
        } else if (what == LIKE) {
            path = "/App/Index/activity_zan";
        } else if (what == COLLECT) {
            path = "/App/Index/collect_activity";
        } else if (what == COMMENT_LIST) {
            // page is sent empty with pagesize 10, and no later page is requested, so the list
            // shows only what this single request returns.
            map.put("page", "");
            map.put("pagesize", "10");
            path = "/App/Index/activity_comment_list";
        }
        // The code goes with the request so doSuccess can tell the replies apart.
        getDataWithPost(what, Host.hostUrl + path, map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        switch (what) {
            case DETAILS:
                // details must be set before showState and before any click handler uses it.
                details = new Gson().fromJson(data, Dynamicdetailsbean2.class);
                ((TextView) findViewById(R.id.dyn_name)).setText(details.getName());
                ((TextView) findViewById(R.id.dyn_title)).setText(details.getTitle());
                ((TextView) findViewById(R.id.dyn_content)).setText(details.getSummary());
                Glide.with(this).load(details.getImg()).into((ImageView) findViewById(R.id.dyn_avatar));
                showState();
                try {
                    JSONObject o = new JSONObject(data);
                    // Uses "url" and falls back to "play_address" only when "url" is absent; an
                    // empty "url" value is returned as it is. With neither key, url is empty and
                    // nothing plays. Example: {"play_address":"p"} plays p.
                    String url = o.optString("url", o.optString("play_address"));
                    if (!TextUtils.isEmpty(url)) {
                        videoView.setVideoPath(url);
                        videoView.start();
                    }
                } catch (Exception e) {
                }
                break;
            case COMMENT:
                // Clears the box, shows the server's reply text, then reloads the list so the new
                // comment and the count appear.
                inputView.setText("");
                Toast.makeText(this, data, Toast.LENGTH_SHORT).show();
                startRequestData(COMMENT_LIST);
                break;
            case LIKE:
                // Toggles after the server accepts: "1" becomes "2", and any other value, null
                // included, becomes "1"; showState shows 已赞 for "2".
                details.setIs_zan("1".equals(details.getIs_zan()) ? "2" : "1");
                showState();
                break;
            case COLLECT:
                // "2" becomes "1" and any other value becomes "2"; showState shows +关注 for "2" and
                // 已关注 otherwise.
                details.setIs_collect("2".equals(details.getIs_collect()) ? "1" : "2");
                showState();
                break;
            case COMMENT_LIST:
                // The body is parsed as a bare JSON array of comments; a null result counts as 0
                // in the header.
                List<DynamicDetailsBean.CommentsBean> list = new Gson().fromJson(data,
                        new TypeToken<List<DynamicDetailsBean.CommentsBean>>() {
                        }.getType());
                adapter.setNewData(list);
                ((TextView) findViewById(R.id.dyn_comment_count)).setText("全部评论（" + (list == null ? 0 : list.size()) + "）");
                break;
        }
    }

    /** is_zan "2" liked; is_collect "2" not yet followed, as the article details read them. */
    private void showState() {
        // Called only after details is set, so details is non-null here.
        likeView.setText("2".equals(details.getIs_zan()) ? "已赞" : "点赞");
        followView.setText("2".equals(details.getIs_collect()) ? "+关注" : "已关注");
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        if (msg != null) Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pauses playback when the screen leaves the foreground.
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        // Releases the player before the activity is torn down.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
