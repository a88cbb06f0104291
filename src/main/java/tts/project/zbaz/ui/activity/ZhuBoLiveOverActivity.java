/*
 * Shows the screen after a live broadcast ends and lets the user share it or copy its link.
 * initView switches to full screen and reads the broadcast from the intent extra wanghongbean. It
 * loads the stored user, sends the end_live request with index 4 and registers the click
 * listeners. doSuccess parses the reply into overBean and shows the watch count, while a failure
 * shows the reply text as a toast. Every click except back_to_home needs overBean. It builds a
 * UMWeb from overBean's URL and the user's name and avatar, then either shares it on one platform
 * through ShareAction or copies the URL to the clipboard.
 */
package tts.project.zbaz.ui.activity;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dou361.baseutils.utils.UIUtils;
import com.google.gson.Gson;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.OverBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;

/**
 * 直播结束后的页面
 */
public class ZhuBoLiveOverActivity extends BaseActivity implements View.OnClickListener {

    public static final int DATA = 0;

    @BindView(R.id.pengyouquan)
    ImageView pengyouquan;
    @BindView(R.id.weixinhaoyou)
    ImageView weixinhaoyou;
    @BindView(R.id.weibo)
    ImageView weibo;
    @BindView(R.id.qq_friend)
    ImageView qq_friend;
    @BindView(R.id.qq_zone)
    ImageView qq_zone;
    @BindView(R.id.link)
    ImageView link;
    @BindView(R.id.light_count)
    TextView light_count;
    @BindView(R.id.watch_count)
    TextView watch_count;
    @BindView(R.id.back_to_home)
    TextView back_to_home;
    @BindView(R.id.look_backwards)
    TextView look_backwards;
    /**
     * Holds the broadcast's live_id, which is sent as the live_id parameter of the end_live
     * request.
     */
    private String extra;
    /**
     * Stays null until end_live succeeds; until then, onClick ignores every share and copy button.
     */
    private OverBean overBean;
    private UserBean userBean;


    @Override
    protected void initView() {
        // The full-screen flags are set before setContentView so the layout is drawn without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_zhu_bo_live_over);
        // The starting intent must carry a WangHongBean under this key; if it is missing, the next
        // line throws NullPointerException.
        wanghongbean = (WangHongBean) getIntent().getSerializableExtra("wanghongbean");
        extra = wanghongbean.getLive_id();
        // Loaded before the request because startRequestData sends nothing when no user is stored.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // Index 4 is the code that routes the reply to the matching case in doSuccess and
        // doDataFailed.
        startRequestData(4);
        initlistener();
    }

    private void initlistener() {
        back_to_home.setOnClickListener(this);
        link.setOnClickListener(this);
        qq_zone.setOnClickListener(this);
        qq_friend.setOnClickListener(this);
        weibo.setOnClickListener(this);
        weixinhaoyou.setOnClickListener(this);
        pengyouquan.setOnClickListener(this);
        look_backwards.setOnClickListener(this);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        HashMap<String, String> map = new HashMap<>();
        // Without a stored user no request is sent, so overBean stays null and the share buttons
        // have no effect.
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
            switch (index) {
                case 4:
                    map.put("live_id", extra);
                    getDataWithPost(4, Host.hostUrl + "/App/Index/end_live", map);
                    break;
            }
        }

    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case 4:
                // Unlike the withdrawal list, this reply is parsed as a single JSON object.
                overBean = new Gson().fromJson(response, OverBean.class);
                watch_count.setText(overBean.getWatch_nums());
                break;
        }
    }

    @Override
    protected void doDataFailed(int index, String response) {
        super.doDataFailed(index, response);
        switch (index) {
            case 4:
                // Shows the server's failure text directly to the user.
                ToastUtils.show(getApplicationContext(), response);
                break;
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_to_home) {
            finish();
        } else {
            // The share thumbnail is the current user's avatar image.
            UMImage thumb = new UMImage(ZhuBoLiveOverActivity.this, userBean.getImg());
            // Share and copy only act after end_live has succeeded, because the link comes from
            // overBean.
            if (overBean != null) {
                UMWeb web = new UMWeb(overBean.getUrl());
                web.setThumb(thumb);
                web.setTitle("嘿！你的好友「" + userBean.getUsername() + "」 正在直播");
                web.setDescription("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？");//描述

                // Every share case sends the same web card and text through the same listener and
                // differs only in platform: Weibo uses SINA, Moments uses WEIXIN_CIRCLE, WeChat
                // friends WEIXIN, QQ friends QQ and QQ Zone QZONE.
                switch (v.getId()) {
                    case R.id.weibo:
                        new ShareAction(ZhuBoLiveOverActivity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.SINA).share();
                        break;
                    case R.id.pengyouquan:
                        new ShareAction(ZhuBoLiveOverActivity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                        break;
                    case R.id.weixinhaoyou:
                        new ShareAction(ZhuBoLiveOverActivity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.WEIXIN).share();
                        break;
                    case R.id.qq_friend:
                        new ShareAction(ZhuBoLiveOverActivity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QQ).share();
                        break;
                    case R.id.qq_zone:
                        new ShareAction(ZhuBoLiveOverActivity.this).withMedia(web).withText("这么多人在强势围观" + userBean.getUsername() + "难道想在直播间里搞事情？").setCallback(umShareListener).setPlatform(SHARE_MEDIA.QZONE).share();
                        break;
                    case R.id.link:
                        // Copies the broadcast URL to the system clipboard instead of sharing,
                        // then shows a centred confirmation toast.
                        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        cmb.setText(overBean.getUrl());
                        UIUtils.showToastCenterShort("复制链接成功");
                        break;

                }
            }
        }
    }

    /**
     * Assigned in initView from the intent extra; only its live_id is read.
     */
    private WangHongBean wanghongbean;
    /**
     * One listener shared by all five share platforms; it reports success, failure or cancellation
     * with a short toast, and does nothing on start.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(ZhuBoLiveOverActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(ZhuBoLiveOverActivity.this, "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(ZhuBoLiveOverActivity.this, "分享取消", Toast.LENGTH_SHORT).show();
        }
    };
}
