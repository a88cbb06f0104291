/*
 * Runs the viewer-side overlay of a live room: it takes the LiveBean and room style from the
 * fragment arguments, joins the room's chat room, and drives the audience strip, chat list, gift
 * panel, gift combo rows, share sheet, profile card and moderation popups. Network work goes
 * through startRequestData, which posts a form keyed by a request-index constant, and the base
 * class returns each reply to doSuccess or doFailed with that same index. Chat traffic arrives
 * through msgListener as text messages whose attributes carry chat, barrage, entrance and gift
 * events, and as CMD messages that carry kick, mute and stop-live actions. The selected-user state
 * (other_id, mListBean, checkUserBean) is shared by all popups.
 */
package tts.project.zbaz.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.baseutils.utils.UIUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMChatRoomChangeListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.controller.EaseUI;
import com.hyphenate.easeui.widget.EaseImageView;
import com.hyphenate.exceptions.HyphenateException;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.moudle.api.utils.TextUtils;
import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AnchorBean;
import tts.project.zbaz.bean.CheckUserBean;
import tts.project.zbaz.bean.GETMONEYBean;
import tts.project.zbaz.bean.GiftBeans;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MessageBean;
import tts.project.zbaz.bean.ReportWhyBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.module.TestAnchorRepository;
import tts.project.zbaz.ui.activity.CapStreamingActivity;
import tts.project.zbaz.ui.activity.LiveOverActivity;
import tts.project.zbaz.ui.activity.ManagerListActivity;
import tts.project.zbaz.ui.activity.MyLeftMoneyActivity;
import tts.project.zbaz.ui.activity.OtherCapStreamingActivity;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.adapter.AnchorAdapter;
import tts.project.zbaz.ui.adapter.HomeClaseeGridViewAdapter;
import tts.project.zbaz.ui.adapter.HomeClassViewPagerAdapter;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.ui.listener.MessageViewListener;
import tts.project.zbaz.ui.listener.OnLiveListener;
import tts.project.zbaz.ui.view.BarrageLayout;
import tts.project.zbaz.ui.view.CustomDialog;
import tts.project.zbaz.ui.view.CustomLoadMoreEnd;
import tts.project.zbaz.ui.view.CustomRoundView;
import tts.project.zbaz.ui.view.GiftLayout;
import tts.project.zbaz.ui.view.MagicTextView;
import tts.project.zbaz.ui.view.RoomMessagesView;
import tts.project.zbaz.ui.view.VerticalSeek;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.OthersInformationPopUtils;
import tts.project.zbaz.utils.PopUtils;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;
import tts.project.zbaz.utils.Utils;

public class OtherRoomPanlFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Request indices passed to startRequestData and echoed back to doSuccess and doFailed; one
     * value picks both the endpoint and the reply handler, so each must stay distinct.
     * CHARGE_CALL_BACK is the request code used when opening the recharge screen.
     */
    public static final int BAN_LANGUAGE = 16;
    public static final int CHANGE_U_MONEY = 12;
    public static final int CHARGE_CALL_BACK = 10001;
    public static final int CHECKUSER = 24;
    public static final int DIAN_ZAN = 3;
    public static final int GETBANNED = 19;
    public static final int GET_LIVE_INFO = 20;
    public static final int GET_OTHER = 1;
    public static final int GET_U_MONEY = 13;
    public static final int GET_YU_E = 10;
    public static final int GIFT_DATA = 4;
    public static final int GUAN_ZHU = 2;
    public static final int GUAN_ZHU1 = 11;
    public static final int INIT_DATA = 0;
    public static final int INIT_DATA1 = 14;
    public static final int ISMANGMENT = 25;
    public static final int KICKING = 26;
    public static final int LA_HEI = 15;
    public static final int MUSIC = 10002;
    /**
     * Divisor for the page-indicator dots in Init. Because it is a double, gift_list.size() /
     * PAGER_SIZE keeps the fraction: 23 gifts give 2.875, so the dot loop runs for i = 0, 1 and 2.
     */
    public static final double PAGER_SIZE = 8.0;
    public static final int REPORT = 23;
    public static final int REPORTWHY = 22;
    public static final int SEND_DANMU = 18;
    public static final int SONG_LI = 9;
    public static final int TO_GUAN_LI_YUAN = 17;
    public static final int YILA_HEI = 21;
    /**
     * Read from the "room_style" argument. Value 3 keeps the layout's default buttons, always
     * shows the management entry on the profile card, and suppresses the follow and share
     * announcements. Any other value switches on the viewer buttons in onActivityCreated.
     */
    private int roomStyle;

    /**
     * Set in onCreate to the most recently created panel, so other screens can reach it without a
     * reference being passed.
     */
    public static OtherRoomPanlFragment instance = null;
    private PopUtils popUtils;
    private LiveBean liveRoom;
    private boolean is_guanzhu;
    private ViewPager viewPager;
    public PopupWindow poplist;
    private PopupWindow pop3;
    private PopupWindow lahei_pop;
    public PopupWindow lanmai_pop;
    private TextView jinyan;
    private TextView leihei;
    private TextView is_lahei_tv;
    private GiftBeans giftBean;
    /**
     * Follow state of the user on the profile card, separate from is_guanzhu, which tracks the
     * room's anchor. The card's show methods set it from is_follow ("1" means not followed), and
     * the GUAN_ZHU1 reply flips it after each successful request.
     */
    public boolean is_guanzhu1 ;
    private TextView yaoqing_shangmai;
    private PopupWindow othersPop;
    /**
     * Set from the chosen gift's is_running flag when sending: "1" clears it, "2" sets it, and any
     * other value leaves the previous value. While it is false, all gift selections are cleared
     * after a send.
     */
    private boolean isRunning;
    public PopupWindow over_pop;
    private TextView dimends_count;
    //举报列表recyclerview
    private RecyclerView reportrecyclerView;
    private List<GiftBeans> gift_list;
    private PopupWindow pop;
    private String currentMoney;
    private RelativeLayout parentview1;

    private String action;

    View root_layout;
    @BindView(R.id.rootview)
    public LinearLayout rootview;
    @BindView(R.id.message_view)
    RoomMessagesView messageView;

    //底下包着输入框和评论的整体
    @BindView(R.id.bottom_bar)
    View bottomBar;

    //弹幕
    @BindView(R.id.barrage_layout)
    BarrageLayout barrageLayout;
    @BindView(R.id.gift_layout)
    GiftLayout giftLayout;

    //新的信息提醒
    @BindView(R.id.new_messages_warn)
    ImageView newMsgNotifyImage;

    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.ll_anchor)
    View ll_anchor;
    @BindView(R.id.eiv_anchor)
    EaseImageView eiv_anchor;
    @BindView(R.id.eiv_anchor_bz)
    ImageView eiv_anchor_bz;
    @BindView(R.id.live_id)
    TextView live_wanghong_id;
    @BindView(R.id.live_time)
    TextView live_time;
    @BindView(R.id.midou_all_count)
    TextView midou_all_count;
    @BindView(R.id.tv_username)
    TextView usernameView;
    @BindView(R.id.audience_num)
    TextView audienceNumView;
    @BindView(R.id.horizontal_recycle_view)
    RecyclerView horizontalRecyclerView;
    @BindView(R.id.comment_image)
    ImageView liaotian;

    //底下的按钮
    @BindView(R.id.gif_car)
    ImageView gif_car;
    @BindView(R.id.gif_steamer)
    ImageView gif_steamer;
    @BindView(R.id.xinxi)
    View xinxi;
    @BindView(R.id.songli)
    View songli;
    @BindView(R.id.fenxiang)
    View fenxiang;
    @BindView(R.id.beautyLevel_seekBar)
    VerticalSeek seekBarBeauty;
    @BindView(R.id.meiyan)
    View meiyan;
    @BindView(R.id.switch_camera2)
    View switch_camera;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.close)
    public View close;
    public int statusBarHeight;
    private int viewhight;
    private TextView talk_ta;
    private TextView guanzhu;
    /**
     * Copied from liveRoom in onActivityCreated. roomId starts empty and is the chat-room id that
     * every outgoing room message uses and every incoming-message filter compares against, so it
     * must be set before joinChatRoom runs.
     */
    protected String anchorId;
    protected String roomId = "";
    protected String liveId = "";
    protected EMChatRoom chatroom;
    /**
     * Becomes true once onMessageListInit has set up messageView; listener callbacks check it
     * before touching the message list or the unread indicator.
     */
    protected boolean isMessageListInited;
    /**
     * Main-thread handler, used to open the keyboard a moment after the chat input has taken
     * focus.
     */
    protected Handler handler = new Handler();
    private TestAnchorRepository avatarRepository = new TestAnchorRepository();
    protected EMChatRoomChangeListener chatRoomChangeListener;
    private boolean isdown = false;
    private PopupWindow liveroom_news_pop;
    private PopupWindow liveroom_brief_pop;
    private ScrollView ll_live_room_brief;
    private LinearLayout ll_meiyan;
    private LinearLayout ll_mk;
    private LinearLayout ll_sy;
    private TextView lianmai_content;
    private TextView share;
    private String newMemberName;
    private OthersInformationPopUtils othersInformationPopUtils;
    private Timer timer = new Timer();
    private HeadImageBean headImageBean;
    private HeadImageBean.ListBean mListBean;
    private List<HeadImageBean.ListBean> list;
    private TextView nickname;
    private TextView autograph;
    private TextView youmihao;
    private TextView guanzhu_count;
    private TextView fans_count;
    private TextView talk_private;
    private CircleImageView icon;
    private TextView peson_lv_gf;
    private TextView peson_lv;
    private ImageView peson_sex;
    private TextView didian;
    private TextView shongchu_count;
    private TextView shouyi_count;
    private ImageView peson_biaozhi;
    private TextView peson_biaozhi_name;
    private UserBean userBean;
    private UserCenterBean otherUser;
    private View news_view;
    /**
     * Flags of the selected user from the last CHECKUSER reply; null until that reply arrives, and
     * read by the ban, blacklist and admin actions.
     */
    CheckUserBean checkUserBean;
    String is_banned;
    private UserCenterBean userCenterBean;
    /**
     * Background timer that runs clearTiming's task every 3000 ms; cancelled in onDestroy.
     */
    Timer giftClearTimer = new Timer();
    /**
     * Pool of gift row views that addGiftView takes from before inflating a new one.
     */
    private List<View> giftViewCollection = new ArrayList<View>();
    private TimerTask task2 = new TimerTask() {
        @Override
        public void run() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startRequestData(INIT_DATA);
                }
            });
        }
    };
    /**
     * User id that the current profile or moderation request targets. CHECKUSER, GET_OTHER,
     * LA_HEI, YILA_HEI, BAN_LANGUAGE, TO_GUAN_LI_YUAN, REPORT and KICKING all send it, so every
     * tap that opens a profile sets it first.
     */
    private String other_id = "";
    /**
     * One pulse animator shared by all gift rows' counters; created in initSongli before any gift
     * can be shown.
     */
    private NumAnim giftNumAnim;
    private String is_follow;
    private String is_follow1;
    private String is_danmu;

    /**
     * Publishes this fragment through the static instance field as soon as it is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    /**
     * Turns the status bar translucent and sets the soft-input mode to resize, so the window
     * shrinks and the bottom input bar stays above the keyboard, with the keyboard hidden on
     * entry; then inflates the panel layout.
     */
    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        applyKitKatTranslucency();
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        View v = inflater.inflate(tts.project.zbaz.R.layout.fragment_room_panl, container, false);
        return v;
    }

    /**
     * Runs only on API 19 and later, where FLAG_TRANSLUCENT_STATUS exists: sets that flag through
     * setTranslucentStatus, paints a tinted view behind the status bar with SystemBarTintManager,
     * and makes the navigation bar tint fully transparent.
     */
    private void applyKitKatTranslucency() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager mTintManager = new SystemBarTintManager(getActivity());
            mTintManager.setStatusBarTintEnabled(true);
            mTintManager.setStatusBarTintResource(tts.project.zbaz.R.color.rgb_ff292f36);
            mTintManager.setNavigationBarAlpha(0.0f);
        }
    }

    /**
     * Sets or clears only the FLAG_TRANSLUCENT_STATUS bit, using OR to set and AND with the
     * inverted bit to clear, so all other window flags stay untouched; setAttributes then makes
     * the window apply the changed parameters.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getActivity().getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     * Schedules a task that runs at once and then every 3000 ms, hops to the UI thread and scans
     * the gift rows in order. Each row's avatar tag holds the time of its last gift; the first row
     * whose tag is at least 3000 ms old is animated out and the scan stops, so at most one row
     * leaves per tick. Example: with rows last updated 3.5 s and 1 s ago, only the first is
     * removed on this tick.
     */
    private void clearTiming() {
        final TimerTask task = new TimerTask() {
            @Override
            public void run() {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (llgiftcontent != null) {
                            int count = llgiftcontent.getChildCount();
                            for (int i = 0; i < count; i++) {
                                View giftView = llgiftcontent.getChildAt(i);
                                CustomRoundView crvheadimage = (CustomRoundView) giftView.findViewById(R.id.crvheadimage);
                                long nowtime = System.currentTimeMillis();
                                // The cast unboxes the Long that showGift stores with
                                // crvheadimage.setTag; every child of llgiftcontent is added by
                                // showGift, so every child carries one.
                                long upTime = (long) crvheadimage.getTag();
                                if (nowtime - upTime >= 3000) {
                                    removeGiftView(i);
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        };
        giftClearTimer.schedule(task, 0, 3000);
    }

    /**
     * Container of gift combo rows; each child is tagged with its gift-id-plus-username key, so
     * showGift can find the row again.
     */
    @BindView(R.id.llgiftcontent)
    LinearLayout llgiftcontent;

    /**
     * Loads the current user from the shared singleton; everything else depends on the "liveroom"
     * argument. liveRoom is assigned before any startRequestData call, because that method sends
     * nothing while liveRoom is null.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        if (getArguments() != null) {
            liveRoom = (LiveBean) getArguments().getSerializable("liveroom");
            roomStyle = getArguments().getInt("room_style");
            // The GIFT_DATA, CHANGE_U_MONEY and ISMANGMENT replies arrive later; ISMANGMENT's
            // handler writes to views that initOthersPop and GuanLi create further down in this
            // method.
            startRequestData(GIFT_DATA);
            startRequestData(CHANGE_U_MONEY);
            startRequestData(ISMANGMENT);
            showMemberList();
            popUtils = new PopUtils(getActivity());
            // showMemberList above gives the audience RecyclerView its horizontal layout manager;
            // initContent then attaches the adapter and requests the first audience page.
            initContent();
            GuanLi();
            // Any exception in this block ends it silently, so a failing step skips every later
            // step, including the chat-room join.
            try {
                // Must come before any gift can be displayed: it loads inAnim and creates
                // giftNumAnim, which showGift uses without null checks, and it starts the
                // row-expiry timer.
                initSongli();
                initReportList();
                initLaHeiPop();
                initOthersPop();
                initOverPop();
                initListener();
                initSharePop();
                // The ids are copied only here, after the popups are built; joinChatRoom below
                // reads roomId, so it has to stay after these assignments.
                liveId = liveRoom.getId();
                roomId = liveRoom.getRoom_id();
                anchorId = liveRoom.getHx_username();
                // An empty or missing grade becomes "1", so outgoing chat messages always carry a
                // usergrade value.
                if (userBean.getGrade() == null || userBean.getGrade().equals("")) {
                    userBean.setGrade("1");
                }
                // Replaces the click handler of OtherCapStreamingActivity's guanbi_a view with a
                // confirm dialog. Confirming calls onClickKickoutUserA and then exit on that
                // activity, in that order; cancelling only closes the dialog.
                OtherCapStreamingActivity.instance.guanbi_a.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                getActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        OtherCapStreamingActivity.instance.onClickKickoutUserA();
                                        OtherCapStreamingActivity.instance.exit();
                                    }
                                });

                                dialog.cancel();
                            }
                        });
                        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                        builder.setMessage("是否退出连麦？");
                        // The show call is wrapped in a try, so a failure to display the dialog is
                        // ignored instead of ending the click.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    builder.show();
                                } catch (Exception e) {
                                }
                            }
                        });

                    }
                });
                startRequestData(REPORTWHY);
                joinChatRoom();
                // For any style other than 3, switch to the viewer button set: message,
                // camera-switch and gift buttons visible; beauty and lianmai_yh hidden; the close
                // button kept in layout but invisible; the room image loaded into the anchor
                // avatar.
                if (roomStyle != 3) {
                    xinxi.setVisibility(View.VISIBLE);
                    meiyan.setVisibility(View.GONE);
                    switch_camera.setVisibility(View.VISIBLE);
                    songli.setVisibility(View.VISIBLE);
                    lianmai_yh.setVisibility(View.GONE);
                    close.setVisibility(View.INVISIBLE);
                    Glide.with(UIUtils.getContext()).load(liveRoom.getImg()).placeholder(R.color.placeholder).into(eiv_anchor);
                    usernameView.setText("直播");
                }
            } catch (Exception e) {
            }
        }

    }

    /**
     * Routes taps on the panel's own views to onClick; views inside popups get their own listeners
     * where the popups are built.
     */
    private void initListener() {
        eiv_anchor.setOnClickListener(this);
        close.setOnClickListener(this);
        xinxi.setOnClickListener(this);
        fenxiang.setOnClickListener(this);
        songli.setOnClickListener(this);
        lianmai_yh.setOnClickListener(this);
        meiyan.setOnClickListener(this);
        switch_camera.setOnClickListener(this);
        liaotian.setOnClickListener(this);
        rootview.setOnClickListener(this);
    }


    /**
     * Returns a row for showGift: a view from giftViewCollection when one is pooled, removed from
     * the pool so it is not handed out twice; otherwise a new item_gift1 inflation with
     * wrap-content size and a 10-pixel top margin.
     */
    private View addGiftView() {
        View view = null;
        if (giftViewCollection.size() <= 0) {
            view = LayoutInflater.from(getActivity()).inflate(tts.project.zbaz.R.layout.item_gift1, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.topMargin = 10;
            view.setLayoutParams(lp);
            llgiftcontent.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    giftViewCollection.add(v);
                }
            });
        } else {
            view = giftViewCollection.get(0);
            giftViewCollection.remove(view);
        }
        return view;
    }

    private TranslateAnimation inAnim;
    private TranslateAnimation outAnim;

    /**
     * Plays the gift_out animation on the child at index and removes the child only when the
     * animation ends, so the row keeps its place and index while it slides out. The animation
     * start is posted through runOnUiThread.
     */
    private void removeGiftView(int index) {
        final View removeView = llgiftcontent.getChildAt(index);
        final int finalIndex = index;
        final Animation removeAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
        removeAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llgiftcontent.removeView(removeView);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                removeView.startAnimation(removeAnim);
            }
        });
    }

    /**
     * Shows or bumps a gift combo row keyed by tag, which is the gift id followed by the sender
     * name. An existing key increments the count kept in giftNum's tag and refreshes the time,
     * which keeps clearTiming from removing the row for another 3000 ms. Example: three sends of
     * gift 7 by u1 inside the window reuse the row tagged "7u1" and show x1, x2, x3.
     */
    private void showGift(String tag, final MessageBean bean) {
        try {

            View giftView = llgiftcontent.findViewWithTag(tag);

            // A new key needs a new row. With more than two rows shown, the older of the first two
            // is animated out first; since removal waits for the animation, the new row briefly
            // becomes the fourth child.
            if (giftView == null) {

                // 超过两个 移除时间小的
                if (llgiftcontent.getChildCount() > 2) {
                    View giftView1 = llgiftcontent.getChildAt(0);
                    final CustomRoundView picTv1 = (CustomRoundView) giftView1.findViewById(R.id.crvheadimage);
                    long lastTime1 = (long) picTv1.getTag();
                    View giftView2 = llgiftcontent.getChildAt(1);
                    final CustomRoundView picTv2 = (CustomRoundView) giftView2.findViewById(R.id.crvheadimage);
                    long lastTime2 = (long) picTv2.getTag();
                    // A larger timestamp means a more recent gift, so the row at the other index
                    // is the one removed.
                    if (lastTime1 > lastTime2) {
                        removeGiftView(1);
                    } else {
                        removeGiftView(0);
                    }
                }
                giftView = addGiftView();
                giftView.setTag(tag);
                final TextView textView = (TextView) giftView.findViewById(R.id.username);
                TextView gift_name = (TextView) giftView.findViewById(R.id.gift_name);
                textView.setText(bean.getUsername());
                gift_name.setText("送了一个" + bean.getGiftname());
                final CustomRoundView crvheadimage = (CustomRoundView) giftView.findViewById(R.id.crvheadimage);
                // Tapping the sender's avatar opens their profile unless it is the current user;
                // other_id keeps its previous value when the bean has no user id.
                crvheadimage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (bean.getUserid() != null) {
                            other_id = bean.getUserid();
                        }
                        if (!other_id.equals(userBean.getUser_id())) {

                            startRequestData(CHECKUSER);
                            startRequestData(ISMANGMENT);
                            startRequestData(GET_OTHER);
                        }
                    }
                });
                final ImageView view = (ImageView) giftView.findViewById(R.id.crvheadimage_bz);
                ImageView ivgift = (ImageView) giftView.findViewById(R.id.ivgift);

                Glide.with(getActivity())
                        .load(bean.getGiftimg())
                        .into(ivgift);
                Glide.with(getActivity())
                        .load(bean.getUserimg())
                        .into(crvheadimage);


                final MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);

                giftNum.setText("x1");

                // Both tags are read later: the timestamp by clearTiming and by the removal choice
                // above, the count by the repeat branch below.
                crvheadimage.setTag(System.currentTimeMillis());

                giftNum.setTag(1);

                try {
                    llgiftcontent.addView(giftView);
                    llgiftcontent.invalidate();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The count pulse starts only after the slide-in ends, through the listener on the
                // shared inAnim; each new row replaces that listener with one that pulses its own
                // counter.
                giftView.startAnimation(inAnim);


                inAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        giftNumAnim.start(giftNum);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
            } else {

                final CustomRoundView crvheadimage = (CustomRoundView) giftView.findViewById(R.id.crvheadimage);


                final MagicTextView giftNum = (MagicTextView) giftView.findViewById(R.id.giftNum);
                // The tag holds the Integer set when the row was created; the new count goes to
                // both the text and the tag, so the next repeat continues from it.
                int showNum = (int) giftNum.getTag() + 1;

                giftNum.setText("x" + showNum);
                giftNum.setTag(showNum);


                crvheadimage.setTag(System.currentTimeMillis());
                giftNumAnim.start(giftNum);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Dispatches taps registered in initListener. Tapping the anchor avatar points other_id at the
     * anchor and sends GET_LIVE_INFO, whose reply opens the profile card unless the anchor is the
     * current user. The gift, share and message buttons open popups built in onActivityCreated.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rootview:
                messageView.closeEdittext();
                break;

            case R.id.comment_image:
                showInputView();
                break;

            case R.id.xinxi:
                LiveRoomNews();
                break;

            case R.id.fenxiang:
                share_pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
                break;

            case R.id.songli:
                pop.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.switch_camera2:
                // Camera switching is handed to the host's OnLiveListener; with no listener set
                // the tap does nothing.
                if (mOnLiveListener != null) {
                    mOnLiveListener.onCamreClick(switch_camera);
                }
                break;
            case R.id.eiv_anchor:
                other_id = liveRoom.getUser_id();
                startRequestData(GET_LIVE_INFO);
                break;
            default:
                break;
        }
    }

    protected OnLiveListener mOnLiveListener;

    /**
     * Host hook for camera switching and room closing; both call sites check it for null.
     */
    public void setOnLiveListener(OnLiveListener listener) {
        this.mOnLiveListener = listener;
    }

    /**
     * Loads the shared slide-in and slide-out animations, creates the shared count pulse and
     * starts the expiry timer; called once from onActivityCreated.
     */
    private void initSongli() {
        inAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        outAnim = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
        giftNumAnim = new NumAnim();
        clearTiming();
    }

    @BindView(R.id.lianmai_yh)
    public View lianmai_yh;

    //个人资料的弹框
    private void initOthersPop() {
        // Builds the profile card popup once and keeps its text and image views in fields; the
        // show methods later fill those fields for whichever user is selected, so one card serves
        // every user. Taps on the background or the close icon dismiss it.
        othersPop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.othersinformationpop, null);
        RelativeLayout parentview1 = (RelativeLayout) view.findViewById(R.id.parentview);
        parentview1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                othersPop.dismiss();
            }
        });
        ImageView close = (ImageView) view.findViewById(R.id.close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                othersPop.dismiss();
            }
        });
        guanli = (TextView) view.findViewById(R.id.guanli);
        peson_lv_gf = (TextView) view.findViewById(R.id.peson_lv_gf);
        TextView jubao = (TextView) view.findViewById(R.id.jubao);
        TextView home = (TextView) view.findViewById(R.id.home);

        // The management entry starts visible only in room style 3; the ISMANGMENT reply and the
        // show methods change it afterwards.
        if (roomStyle == 3) {
            guanli.setVisibility(View.VISIBLE);
        } else {
            guanli.setVisibility(View.GONE);
        }

        jubao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
            }
        });


        // Opening the management sheet first re-requests CHECKUSER for other_id, so the ban,
        // blacklist and admin labels in pop3 show that user's current flags once the reply lands.
        guanli.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(CHECKUSER);
                ll_guanli.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.activity_translate_in));
                pop3.showAtLocation(rootview, Gravity.BOTTOM, 0, 0);
                othersPop.dismiss();
            }
        });

        icon = (CircleImageView) view.findViewById(R.id.icon);
        nickname = (TextView) view.findViewById(R.id.nickname);
        autograph = (TextView) view.findViewById(R.id.autograph);
        youmihao = (TextView) view.findViewById(R.id.youmihao);
        guanzhu_count = (TextView) view.findViewById(R.id.guanzhu_count);
        fans_count = (TextView) view.findViewById(R.id.fans_count);
        talk_private = (TextView) view.findViewById(R.id.talk_private);
        talk_ta = (TextView) view.findViewById(R.id.talk_ta);
        peson_sex = (ImageView) view.findViewById(R.id.peson_sex);
        peson_lv = (TextView) view.findViewById(R.id.peson_lv);
        didian = (TextView) view.findViewById(R.id.didian);
        shongchu_count = (TextView) view.findViewById(R.id.shongchu_count);
        shouyi_count = (TextView) view.findViewById(R.id.shouyi_count);
        peson_biaozhi = (ImageView) view.findViewById(R.id.peson_biaozhi);
        peson_biaozhi_name = (TextView) view.findViewById(R.id.peson_biaozhi_name);
        talk_ta.setText("@TA");
        // Opens the chat input as a reply to the shown user: the bottom bar hides and the input
        // takes focus, then 200 ms later the keyboard opens and the nickname on the card becomes
        // the reply target.
        talk_ta.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomBar.setVisibility(View.INVISIBLE);
                messageView.setShowInputView(true);
                messageView.getInputView().requestFocus();
                messageView.getInputView().requestFocusFromTouch();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Utils.showKeyboard(messageView.getInputView());
                        messageView.setReplyer(nickname.getText().toString());
                    }
                }, 200);
            }
        });
        // Opens a private chat with mListBean unless its user_id2 is the current user's id. The
        // ChatFragment replaces message_container and goes on the back stack, so Back returns to
        // the room. mListBean has to be set already by one of the profile paths.
        talk_private.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mListBean.getUser_id2().equals
                        (SpSingleInstance.getSpSingleInstance().getUserBean(getActivity()).getUser_id())) {
                    mListBean.setIs_from_live(true);
                    ChatFragment fragment = ChatFragment.newInstance(mListBean, false);
                    othersPop.dismiss();
                    getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                            .replace(R.id.message_container, fragment).commit();
                } else {
                    Toast.makeText(getActivity(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
                }

            }
        });

        guanzhu = (TextView) view.findViewById(R.id.guanzhu);
        guanzhu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(GUAN_ZHU1);
            }
        });

        // Opens the selected user's home screen, passing user_id2 and IS_LIVE set to "1".
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OthersHomeActivity.class);
                intent.putExtra("user_id", mListBean.getUser_id2());
                intent.putExtra("IS_LIVE","1");
                startActivity(intent);
            }
        });

        // Full-width, wrap-height card; a background drawable together with focusable and
        // outside-touchable lets a touch outside the card dismiss it.
        othersPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        othersPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        othersPop.setBackgroundDrawable(new BitmapDrawable());
        othersPop.setFocusable(true);
        othersPop.setOutsideTouchable(true);
        othersPop.setContentView(view);                          //设置布局文件

    }

    //举报列表
    public void initReportList() {
        // Creates the report-reason sheet. Its RecyclerView stays empty until the REPORTWHY reply
        // installs an adapter; tapping a reason then sends REPORT for other_id.
        poplist = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.report_why_list, null);
        poplist.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置PopupWindow的高度
        poplist.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        //设置弹出窗体一个背景
        poplist.setBackgroundDrawable(new BitmapDrawable());
        //设置点击后pop窗体之外的区域是否自动消失
        poplist.setFocusable(true);
        poplist.setOutsideTouchable(true);
        //设置PopupWindow布局
        poplist.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        reportrecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        reportrecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.dismiss();
            }
        });
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.dismiss();
            }
        });

    }

    //拉黑的pop
    private void initLaHeiPop() {
        // Builds the blacklist confirmation dialog. Its prompt text is set by the CHECKUSER reply,
        // and the confirm button reads checkUserBean, so CHECKUSER must have answered for the
        // selected user before it is pressed.
        lahei_pop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.la_hei_pop, null);
        TextView cancel = (TextView) view.findViewById(R.id.cancel);
        TextView lahei = (TextView) view.findViewById(R.id.lahei);
        is_lahei_tv = (TextView) view.findViewById(R.id.is_lahei_tv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lahei_pop.dismiss();
            }
        });
        lahei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When is_shield is "1", the state in which CHECKUSER labels the button for
                // blacklisting, this sends LA_HEI (shield type 1) and broadcasts the "balcklist"
                // command so the target is told; any other value sends YILA_HEI (shield type 2)
                // with no broadcast.
                if (checkUserBean.getIs_shield().equals("1")) {
                    startRequestData(LA_HEI);
                    sendcmdMessage("balcklist", mListBean.getUser_id(), mListBean.getUsername());
                } else {
                    startRequestData(YILA_HEI);
                }

            }
        });
        lahei_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        lahei_pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        lahei_pop.setBackgroundDrawable(new BitmapDrawable());
        lahei_pop.setFocusable(true);
        // Outside touches are off, so only cancel or a successful request closes this full-screen
        // dialog.
        lahei_pop.setOutsideTouchable(false);
        lahei_pop.setContentView(view);                          //设置布局文件


    }

    private TextView over_content;

    /**
     * Builds the end-live confirmation. "over" broadcasts the anchorStopLive command to the room,
     * which onCmdMessageReceived turns into a jump to LiveOverActivity on every receiving panel,
     * then asks the host to close the room.
     */
    private void initOverPop() {
        over_pop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.live_over_pop, null);
        over_content = (TextView) view.findViewById(R.id.live_over_content);
        TextView over = (TextView) view.findViewById(R.id.over);
        TextView go_on = (TextView) view.findViewById(R.id.go_on);
        over.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEMMessage("anchorStopLive");
                if (mOnLiveListener != null)
                    mOnLiveListener.onCloseRoom(close);
                over_pop.dismiss();
            }
        });
        go_on.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                over_pop.dismiss();
            }
        });
        over_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        over_pop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        over_pop.setBackgroundDrawable(new BitmapDrawable());
        over_pop.setFocusable(true);
        over_pop.setOutsideTouchable(false);
        over_pop.setContentView(view);                          //设置布局文件


    }

    /**
     * Builds the share sheet. The thumbnail is created once from the room image; each platform
     * button builds the same link card (room URL plus a title and description naming the anchor)
     * and differs only in its SHARE_MEDIA target, with umShareListener receiving every outcome.
     * The link button copies the room URL to the clipboard instead.
     */
    private void initSharePop() {
        share_pop = new PopupWindow();
        View view = View.inflate(getActivity(), R.layout.fenxiang_pop, null);
        view.findViewById(R.id.parentview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share_pop.dismiss();
            }
        });
        final UMImage image = new UMImage(getContext(), liveRoom.getImg());
        view.findViewById(R.id.pengyouquan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(liveRoom.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//标题
                web.setDescription("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener)
                        .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
            }
        });
        view.findViewById(R.id.weixinhaoyou).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(liveRoom.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//标题
                web.setDescription("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener)
                        .setPlatform(SHARE_MEDIA.WEIXIN).share();
            }
        });
        view.findViewById(R.id.weibo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(liveRoom.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//标题
                web.setDescription("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener)
                        .setPlatform(SHARE_MEDIA.SINA).share();
            }
        });
        view.findViewById(R.id.qq_friend).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(liveRoom.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//标题
                web.setDescription("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener)
                        .setPlatform(SHARE_MEDIA.QQ).share();
            }
        });
        view.findViewById(R.id.qq_zone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMWeb web = new UMWeb(liveRoom.getUrl());
                web.setThumb(image);  //缩略图
                web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//标题
                web.setDescription("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");//描述
                new ShareAction(getActivity()).withMedia(web).setCallback(umShareListener)
                        .setPlatform(SHARE_MEDIA.QZONE).share();
            }
        });
        view.findViewById(R.id.link).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (liveRoom != null) {
                    // setText puts the room URL on the system clipboard as plain text.
                    ClipboardManager manager = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    manager.setText(liveRoom.getUrl());
                    UIUtils.showToastCenterShort("复制链接成功");
                    share_pop.dismiss();
                }
            }
        });

        share_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        share_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        share_pop.setBackgroundDrawable(new BitmapDrawable());
        share_pop.setFocusable(true);
        share_pop.setOutsideTouchable(true);
        share_pop.setContentView(view);                          //设置布局文件


    }


    private PopupWindow share_pop;
    private PopupWindow sorrow_pop;

    /**
     * Rebuilds the gift panel from gift_list and does nothing while the list is null. It runs
     * after every GIFT_DATA reply, so each refresh creates a new PopupWindow and reassigns
     * viewPager and dimends_count to that panel's views.
     */
    public void Init() {
        if (gift_list != null) {
            pop = new PopupWindow(getActivity());
            View view = View.inflate(getActivity(), R.layout.gift_layout, null);
            RelativeLayout parentview = (RelativeLayout) view.findViewById(R.id.parentview);
            viewPager = (ViewPager) view.findViewById(R.id.gift_viewpager);
            LinearLayout ll_dots = (LinearLayout) view.findViewById(R.id.ll_dots);
            TextView send_gift = (TextView) view.findViewById(R.id.send_gift);
            dimends_count = (TextView) view.findViewById(R.id.dimends_count);
            TextView charge = (TextView) view.findViewById(R.id.charge);
            pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setFocusable(true);
            pop.setOutsideTouchable(true);
            pop.setContentView(view);
            // Opens the recharge screen with currentMoney; onActivityResult refreshes the balance
            // whatever the result.
            charge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), MyLeftMoneyActivity.class);
                    intent.putExtra("money", currentMoney);
                    startActivityForResult(intent, CHARGE_CALL_BACK);
                }
            });
            // Finds the checked gift by scanning the whole list, so with several checked the last
            // one wins; with none it only shows a toast. Gifts whose is_running leaves isRunning
            // false clear every selection after sending, and is_running "1" also closes the panel
            // and reloads the gift list. SONG_LI is then sent with giftBean.
            send_gift.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    giftBean = null;
                    if (gift_list != null) {
                        for (int i = 0; i < gift_list.size(); i++) {
                            if (gift_list.get(i).ischecked()) {
                                if (gift_list.get(i).getIs_running().equals("1")) {
                                    isRunning = false;
                                } else if (gift_list.get(i).getIs_running().equals("2")) {
                                    isRunning = true;
                                }
                                giftBean = gift_list.get(i);
                            }
                        }
                    }
                    if (giftBean == null) {
                        ToastUtils.show(getActivity(), "请先选择礼物");
                    } else {
                        if (!isRunning) {
                            for (int i = 0; i < gift_list.size(); i++) {
                                gift_list.get(i).setIschecked(false);
                            }
                        }
                        if (giftBean != null) {
                            if (giftBean.getIs_running().equals("1")) {
                                if (pop != null)
                                    pop.dismiss();
                                startRequestData(GIFT_DATA);
                            }
                            startRequestData(SONG_LI);
                        }
                    }
                }
            });
            //点击屏幕，popupwindow消失
            parentview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pop.dismiss();
                }
            });
            // One page per 10 gifts, rounded up: 23 gifts give 23 / 10 = 2 plus 1 for the
            // remainder 3, so three 5-column grids, each adapter receiving its page index.
            int pagerCount = gift_list.size() / 10;
            if (gift_list.size() % 10 != 0) pagerCount++;
            List<View> mlist = new ArrayList<View>();
            for (int i = 0; i < pagerCount; i++) {
                GridView gridView = new GridView(getActivity());
                gridView.setGravity(Gravity.CENTER);
                gridView.setNumColumns(5);

                gridView.setAdapter(new HomeClaseeGridViewAdapter(getActivity(), gift_list, i));
                mlist.add(gridView);
            }

            viewPager.setAdapter(new HomeClassViewPagerAdapter(mlist));
            // One dot for each step of PAGER_SIZE gifts; the first starts white and the rest gray.
            for (int i = 0; i < gift_list.size() / PAGER_SIZE; i++) {
                ImageView imageView = new ImageView(getActivity());
                if (i == 0) {
                    imageView.setBackgroundResource(tts.project.zbaz.R.drawable.white_dot);
                } else {
                    imageView.setBackgroundResource(tts.project.zbaz.R.drawable.gray_dots);
                }
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.x10), getResources().getDimensionPixelOffset(R.dimen.x10));
                params.leftMargin = getResources().getDimensionPixelOffset(R.dimen.x10);
                imageView.setLayoutParams(params);
                ll_dots.addView(imageView);
            }
            viewPager.setCurrentItem(0);
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                // Repaints the dots so only the one at the selected page is white, using the same
                // loop bound that created them.
                @Override
                public void onPageSelected(int position) {

                    for (int i = 0; i < gift_list.size() / PAGER_SIZE; i++) {
                        if (i == position) {
                            ll_dots.getChildAt(i).setBackgroundResource(tts.project.zbaz.R.drawable.white_dot);
                        } else {
                            ll_dots.getChildAt(i).setBackgroundResource(tts.project.zbaz.R.drawable.gray_dots);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
    }


    /**
     * Broadcasts a CMD message with the given action to the room's chat room, carrying userid and
     * username attributes. Receivers compare the action string and the userid attribute exactly in
     * onCmdMessageReceived, so action names such as "kickout", "disableSendMsg", "ableSendMsg",
     * "balcklist" and "conference" must be spelled the same on both sides.
     */
    public void sendcmdMessage(String cmd_hebi, String user_id, String user_name) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmdMsg.setChatType(EMMessage.ChatType.ChatRoom);
        String action = cmd_hebi;//action可以自定义
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
        cmdMsg.setReceipt(liveRoom.getRoom_id());
        cmdMsg.setAttribute("userid", user_id);
        cmdMsg.setAttribute("username", user_name);
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Sends a CMD action to one user instead of a room: no chat type is set, and the recipient is
     * the lower-cased user name, or an empty string when it is null.
     */
    public void sendCmdMessage(String cmd_action, String hx_username) {
        EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
        EMCmdMessageBody cmdBody = new EMCmdMessageBody(cmd_action);
        cmdMsg.setReceipt(hx_username == null ? "" : hx_username.toLowerCase());
        cmdMsg.addBody(cmdBody);
        EMClient.getInstance().chatManager().sendMessage(cmdMsg);
    }

    /**
     * Broadcasts a CMD action without attributes to roomId as a chat-room message; roomId is empty
     * until onActivityCreated copies it from liveRoom.
     */
    public void sendEMMessage(final String str) {
        EMMessage message = EMMessage.createSendMessage(EMMessage.Type.CMD);
        message.setReceipt(roomId);
        message.addBody(new EMCmdMessageBody(str));
        message.setChatType(EMMessage.ChatType.ChatRoom);
        EMClient.getInstance().chatManager().sendMessage(message);
    }


    /**
     * Management entry on the profile card, created in initOthersPop; ll_guanli is the sheet body
     * that slides in when the sheet opens.
     */
    private TextView guanli;
    private LinearLayout ll_guanli;

    /**
     * Builds the moderation sheet pop3 and wires its actions. Each action reads other_id and the
     * field mListBean when tapped, not when built, and the ban, blacklist and admin actions also
     * read checkUserBean, so a profile and a CHECKUSER reply must exist first.
     */
    public void GuanLi() {
        HeadImageBean.ListBean mListBean = this.mListBean;
        pop3 = new PopupWindow(getActivity());
        View view = View.inflate(getActivity(), R.layout.guanli_pop, null);
        ll_guanli = (LinearLayout) view.findViewById(R.id.ll_choose_photo);
        pop3.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        pop3.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        pop3.setBackgroundDrawable(new BitmapDrawable());
        pop3.setFocusable(true);
        pop3.setOutsideTouchable(true);
        pop3.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView bt1 = (TextView) view.findViewById(R.id.cancel_btn);
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop3.dismiss();
                ll_guanli.clearAnimation();
            }
        });

        // Users of type "2" cannot be kicked and get a toast; otherwise a confirm dialog sends
        // KICKING, and only its success reply broadcasts the kickout command.
        view.findViewById(R.id.tiren).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("2".equals(OtherRoomPanlFragment.this.mListBean.getType())) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getActivity(), "不能踢出官方用户", Toast.LENGTH_SHORT).show();
                        }
                    });
                } else {
                    CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
                    builder.setMessage("确定要把" + OtherRoomPanlFragment.this.mListBean.getUsername() + "踢出直播间吗？");
                    builder.setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    startRequestData(KICKING);
                                    dialog.dismiss();
                                }
                            });
                    builder.setNegativeButton("取消",
                            new DialogInterface.OnClickListener() {
                                public void onClick(
                                        DialogInterface dialog,
                                        int which) {
                                    dialog.dismiss();
                                }
                            });

                    builder.create().show();
                }
            }
        });
        bt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop3.dismiss();
                ll_guanli.clearAnimation();

            }
        });

        yaoqing_shangmai = (TextView) view.findViewById(R.id.yaoqing_shangmai);
        yaoqing_shangmai.setVisibility(View.GONE);
        // Starts the host activity's conference when it has not started; otherwise refuses with a
        // toast at 3 or more participants, else broadcasts the conference command to other_id.
        // Example: 2 participants, command sent; 3, refused. The button is hidden here and by
        // every ISMANGMENT reply.
        yaoqing_shangmai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!((CapStreamingActivity) getActivity()).mIsConferenceStarted) {
                    ((CapStreamingActivity) getActivity()).zb_startConference();
                } else {
                    if (((CapStreamingActivity) getActivity()).mRTCStreamingManager.getParticipantsCount() >= 3) {
                        Toast.makeText(getActivity(), "已经超过连麦上限", Toast.LENGTH_SHORT).show();
                    } else {
                        lmcmd();
                    }
                }
                pop3.dismiss();
            }
        });
        leihei = (TextView) view.findViewById(R.id.leihei);
        leihei.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop3.dismiss();
                othersPop.dismiss();
                lahei_pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            }
        });
        jinyan = (TextView) view.findViewById(R.id.jinyan);
        // Command and request both follow is_banned from the last CHECKUSER: "1" broadcasts
        // disableSendMsg and sends banned type 1, anything else broadcasts ableSendMsg and type 2.
        // The label changes only when CHECKUSER is asked again, which happens each time the
        // management sheet opens.
        jinyan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(checkUserBean.getIs_banned())) {
                    sendcmdMessage("disableSendMsg", OtherRoomPanlFragment.this.mListBean.getUser_id(), OtherRoomPanlFragment.this.mListBean.getUsername());
                } else {
                    sendcmdMessage("ableSendMsg", OtherRoomPanlFragment.this.mListBean.getUser_id(), OtherRoomPanlFragment.this.mListBean.getUsername());
                }
                startRequestData(BAN_LANGUAGE);
            }
        });
        to_guanliyuan = (TextView) view.findViewById(R.id.to_guanliyuan);
        guanli_libiao = (TextView) view.findViewById(R.id.guanli_libiao);
        // Admin toggle: type 1 when is_management is "1", else type 2, matching the label
        // CHECKUSER set.
        to_guanliyuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(TO_GUAN_LI_YUAN);
            }
        });
        guanli_libiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), ManagerListActivity.class);
                intent.putExtra("LIVE_ID", liveRoom.getLive_id());
                startActivity(intent);
            }
        });

    }

    /**
     * Admin toggle and admin-list entries of the management sheet, created in GuanLi and shown or
     * hidden by the ISMANGMENT reply.
     */
    private TextView to_guanliyuan;
    private TextView guanli_libiao;


    //踢人
    public void trcmd() {

        // Broadcasts the kickout command for other_id; the receiving panel whose user id matches
        // leaves the room. Called from the KICKING success reply, after the server has accepted
        // the kick.
        sendcmdMessage("kickout", other_id, mListBean.getUsername());

    }

    //上麦
    public void lmcmd() {
        // Broadcasts the conference command for other_id with mListBean's name; both point at the
        // selected user because every selection path sets them for the same person.
        sendcmdMessage("conference", other_id, mListBean.getUsername());

    }

    /**
     * Builds liveroom_news_pop around the conversation-list layout without showing it; the visible
     * effect is replacing message_container with a ConversationListFragment for the current user's
     * chat account. No back-stack entry is added, so Back does not undo the swap.
     */
    public void LiveRoomNews() {
        liveroom_news_pop = new PopupWindow(getActivity());
        news_view = View.inflate(getActivity(), R.layout.activity_conversation_list, null);
        liveroom_news_pop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        liveroom_news_pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        liveroom_news_pop.setBackgroundDrawable(new BitmapDrawable());
        liveroom_news_pop.setFocusable(true);
        liveroom_news_pop.setOutsideTouchable(true);
        liveroom_news_pop.setContentView(news_view);                          //设置布局文件

        UserBean userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        AnchorBean anchorBean = new AnchorBean();
        anchorBean.setAnchorId(userBean.getHx_username());
        anchorBean.setName(userBean.getHx_username());
        anchorBean.setName(userBean.getHx_username());
        anchorBean.setPersonal_center(true);
        ConversationListFragment fragment = ConversationListFragment.newInstance(anchorBean, false);
        getActivity().getSupportFragmentManager().beginTransaction()
                .replace(R.id.message_container, fragment).commit();


    }

    // ↓-----------------   请求接口开始----------------------↓

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returning activity, whatever its request or result code, triggers a balance refresh,
        // which covers the return from recharge.
        super.onActivityResult(requestCode, resultCode, data);
        startRequestData(GET_YU_E);
    }

    /**
     * Builds the form for one request index and posts it through getDataWithPost with that same
     * index, so the reply reaches the matching doSuccess or doFailed case. Most requests carry the
     * current user's uid and token. Nothing is sent while liveRoom is null, for an index without a
     * case, or when building the form throws, because the exception is swallowed.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        try {
            HashMap<String, String> map = new HashMap<>();
            if (liveRoom != null) {

                switch (index) {
                    case INIT_DATA:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("live_id", liveRoom.getLive_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/show_viewer", map);
                        break;
                    case GET_OTHER:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id", other_id);
                        getDataWithPost(index, Host.hostUrl + "/App/User/other_center", map);
                        break;
                    case GUAN_ZHU:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id2", liveRoom.getUser_id());
                        // type follows the anchor follow state before the change: 2 when already
                        // following, 1 otherwise; the reply handler flips is_guanzhu afterwards.
                        if (is_guanzhu) {
                            map.put("type", "2");
                        } else {
                            map.put("type", "1");
                        }
                        getDataWithPost(index, Host.hostUrl + "/App/Index/follow", map);
                        break;
                    case GIFT_DATA:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/gift_list", map);
                        break;
                    case GET_YU_E:

                        // Reads uid and token from the singleton directly instead of from the
                        // userBean field.
                        map.put("uid", SpSingleInstance.getSpSingleInstance().getUserBean(getActivity()).getUser_id());
                        map.put("token", SpSingleInstance.getSpSingleInstance().getUserBean(getActivity()).getToken());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/get_money", map);
                        break;
                    case SONG_LI:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("live_id", liveRoom.getLive_id());
                        // giftBean was set by the send button; a null giftBean makes this throw,
                        // and the catch below swallows it.
                        map.put("gift_id", giftBean.getGift_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/give_gift", map);
                        break;
                    case GUAN_ZHU1:

                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id2", mListBean.getUser_id2());
                        if (is_guanzhu1) {
                            map.put("type", "2");
                        } else {
                            map.put("type", "1");
                        }
                        getDataWithPost(index, Host.hostUrl + "/App/Index/follow", map);
                        break;
                    case CHANGE_U_MONEY:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id", liveRoom.getUser_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/get_get_money", map);
                        break;
                    // Requests the audience page held in page and, in the same call, the gift
                    // list. The same map is reused, so the gift-list post also carries live_id and
                    // page.
                    case INIT_DATA1:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("live_id", liveRoom.getLive_id());
                        map.put("page", "" + page);
                        getDataWithPost(index, Host.hostUrl + "/App/Index/show_viewer", map);
                        // 同时重新请求礼物列表
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        getDataWithPost(GIFT_DATA, Host.hostUrl + "/App/Index/gift_list", map);
                        break;
                    case LA_HEI:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id2", other_id);
                        map.put("live_id", liveRoom.getLive_id());
                        map.put("type", "1");
                        getDataWithPost(index, Host.hostUrl + "/App/Index/shield", map);
                        break;
                    case BAN_LANGUAGE:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        // The ban type mirrors the command jinyan broadcast: 1 when is_banned is
                        // "1", 2 otherwise.
                        if ("1".equals(checkUserBean.getIs_banned())) {
                            map.put("type", "1");
                        } else {
                            map.put("type", "2");
                        }
                        map.put("user_id", other_id);
                        map.put("live_id", liveRoom.getLive_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/banned", map);
                        break;
                    case TO_GUAN_LI_YUAN:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id", other_id);
                        if ("1".equals(checkUserBean.getIs_management())) {
                            map.put("type", "1");
                        } else {
                            map.put("type", "2");
                        }
                        getDataWithPost(index, Host.hostUrl + "/App/Index/live_manag", map);
                        break;
                    case SEND_DANMU:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("live_id", liveRoom.getLive_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/screen_price", map);
                        break;
                    case GET_LIVE_INFO:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id", liveRoom.getUser_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/get_live_info", map);
                        break;
                    case YILA_HEI:
                        map.put("uid", userBean.getUser_id());
                        map.put("token", userBean.getToken());
                        map.put("user_id2", other_id);
                        map.put("live_id", liveRoom.getLive_id());
                        map.put("type", "2");
                        getDataWithPost(index, Host.hostUrl + "/App/Index/shield", map);
                        break;
                    case REPORTWHY:
                        // The reason list is requested without user credentials, with type fixed
                        // at 1.
                        map.put("type","1");

                        getDataWithPost(index, Host.hostUrl + "/App/Index/report_why", map);
                        break;
                    case REPORT:
                        map.put("uid",userBean.getUser_id());
                        map.put("token",userBean.getToken());
                        map.put("user_id",other_id);
                        // why is the reason name captured by the report row's click just before
                        // this request.
                        map.put("why",why);
                        getDataWithPost(index, Host.hostUrl + "/App/User/report", map);
                        break;
                    // Fetches the selected user's flags in this live room; the reply relabels the
                    // ban, blacklist and admin controls and decides their next request types.
                    case CHECKUSER:
                        map.put("uid",userBean.getUser_id());
                        map.put("token",userBean.getToken());
                        map.put("live_id",liveRoom.getLive_id());
                        map.put("user_id",other_id);
                        getDataWithPost(index, Host.hostUrl + "/App/Index/check_user", map);
                        break;
                    case  ISMANGMENT:
                        map.put("uid",userBean.getUser_id());
                        map.put("token",userBean.getToken());
                        map.put("live_id",liveRoom.getLive_id());
                        getDataWithPost(index, Host.hostUrl + "/App/Index/is_mangement", map);
                        break;

                    case  KICKING:
                        map.put("uid",userBean.getUser_id());
                        map.put("token",userBean.getToken());
                        map.put("live_id",liveRoom.getLive_id());
                        map.put("user_id",other_id);
                        getDataWithPost(index, Host.hostUrl + "/App/Index/kicking", map);
                        break;
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Raw ISMANGMENT reply text for the current user; null until that reply arrives, and the value
     * "2" drives the management-entry visibility rules.
     */
    String is_mangement;
    private List<String> laHei_id = new ArrayList<>();
    private List<String> guanzhu_list = new ArrayList<>();
    /**
     * Audience page for INIT_DATA1; starts at 1, is advanced by load-more and rolled back on
     * failure.
     */
    private int page = 1;

    /**
     * Only gift sending and audience paging react to failures. A failed page after the first is
     * rolled back, so page 3 failing returns page to 2 and the next load-more asks for 3 again;
     * the adapter is told the load failed.
     */
    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);
        switch (index) {
            case SONG_LI:
                try {
                    Toast.makeText(getActivity(), "送礼失败", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                break;
            case INIT_DATA1:
                if (page > 1) {
                    page--;
                    anchorAdapter.loadMoreFail();
                }
                break;
        }

    }

    /**
     * Handles replies by request index; the parameter named page here is that index, not the
     * audience page field. Each case sits in its own try, so a parse failure or a missing view
     * silently leaves that update undone.
     */
    @Override
    protected void doSuccess(int page, String response) {
        super.doSuccess(page, response);
        switch (page) {
            case INIT_DATA:
                try {
                    // Replaces the audience list with the first page and updates the count label;
                    // the list field is replaced too, so taps on the strip index into this new
                    // list.
                    headImageBean = new Gson().fromJson(response, HeadImageBean.class);
                    list = headImageBean.getList();
                    if (audienceNumView != null) {
                        audienceNumView.setText(headImageBean.getCount() + "人");
                        live_time.setText(headImageBean.getCount() + "");
                    }
                    anchorAdapter.setNewData(list);
                } catch (Exception e) {
                }
                break;
            case GET_OTHER:
                try {
                    // Copies the fetched profile into a ListBean that becomes mListBean, with
                    // user_id and user_id2 both set to the profile's user id so chat, home and
                    // moderation actions all target it, then fills and shows the card.
                    otherUser = new Gson().fromJson(response, UserCenterBean.class);
                    HeadImageBean.ListBean anchorBean = new HeadImageBean.ListBean();
                    anchorBean.setId(otherUser.getId());
                    anchorBean.setImg(otherUser.getImg());
                    anchorBean.setUsername(otherUser.getUsername());
                    anchorBean.setGrade(otherUser.getGrade());
                    anchorBean.setUser_id2(otherUser.getUser_id());
                    anchorBean.setUser_id(otherUser.getUser_id());
                    anchorBean.setGet_money(otherUser.getGet_money());
                    anchorBean.setMoney(otherUser.getMoney());
                    anchorBean.setHx_username(otherUser.getHx_username());
                    mListBean = anchorBean;
                    showUserDetailsDialog(otherUser);
                } catch (Exception e) {
                }
                break;
            case GUAN_ZHU:
                try {
                    if (liveRoom != null) {
                        // is_guanzhu still holds the state before the request: true means this
                        // call unfollowed, so the follow button reappears.
                        if (is_guanzhu) {
                            tv_follow.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "取消关注", Toast.LENGTH_SHORT).show();
                            liveRoom.setIs_collect("1");
                        } else {
                            // The follow announcement is sent only when the anchor's id is not in
                            // guanzhu_list, as a system-style message: the username is fixed and
                            // user_id is "-000", so tapping it opens no profile. It appears in the
                            // local list only after the send succeeds; room style 3 sends nothing.
                            if (!guanzhu_list.contains(liveRoom.getUser_id())) {
                                EMMessage message = EMMessage.createTxtSendMessage("「" + userBean.getUsername() + "」关注了主播，不错过下一次直播", roomId);
                                message.setReceipt(roomId);
                                if (userBean.getHx_username() != null) {
                                    message.setFrom(userBean.getHx_username());

                                }
                                message.setChatType(EMMessage.ChatType.ChatRoom);
                                message.setAttribute("username", "直播消息");
                                message.setAttribute("sex", userBean.getSex());
                                message.setAttribute("barrage", "");
                                message.setAttribute("authName", "");
                                message.setAttribute("user_id", "-000");
                                message.setAttribute("userimg", userBean.getImg());
                                message.setAttribute("usergrade", userBean.getGrade());
                                message.setAttribute("intoroom", "");
                                if (roomStyle != 3) {
                                    EMClient.getInstance().chatManager().sendMessage(message);
                                    message.setMessageStatusCallback(new EMCallBack() {
                                        @Override
                                        public void onSuccess() {
                                            messageView.addData(message);
                                        }

                                        @Override
                                        public void onError(int i, String s) {

                                        }

                                        @Override
                                        public void onProgress(int i, String s) {

                                        }
                                    });
                                }
                            }
                            tv_follow.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                            liveRoom.setIs_collect("2");
                        }
                        // Flipped last, so both branches above read the state from before the
                        // change.
                        is_guanzhu = !is_guanzhu;
                    }
                } catch (Exception e) {
                }
                break;
            case GIFT_DATA:
                try {
                    gift_list = new Gson().fromJson(response, new TypeToken<List<GiftBeans>>() {
                    }.getType());
                    // Init rebuilds the gift panel and reassigns dimends_count, so the balance is
                    // requested only after it and lands in the new panel.
                    Init();
                    startRequestData(GET_YU_E);
                } catch (Exception e) {
                }
                break;
            case GET_YU_E:
                try {
                    // Shows the balance in the gift panel and, when the reply has a grade, saves
                    // the updated user under the stored-user key and in the singleton, so later
                    // messages carry the new usergrade.
                    GETMONEYBean money = new Gson().fromJson(response, GETMONEYBean.class);
                    dimends_count.setText(money.getMoney());
                    if(money.getGrade() != null){
                        userBean.setGrade(money.getGrade());
                        SPUtils.saveObJ1(getActivity(), "user_bean111222", userBean);
                        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                    }
                } catch (Exception e) {
                }
                break;
            case SONG_LI:
                try {
                    // After a successful gift purchase: refresh the balance and the anchor's
                    // earnings, then broadcast a room text message whose attributes (giftimg,
                    // giftname, gift_id, giftprice, is_special and sender fields) let every other
                    // panel's onMessageReceived show the same gift row. The message is also saved
                    // locally and listed once the send succeeds.
                    startRequestData(GET_YU_E);
                    startRequestData(CHANGE_U_MONEY);
                    EMMessage message = EMMessage.createTxtSendMessage("送了主播一个" + giftBean.getName(), roomId);
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    message.setAttribute("giftimg", giftBean.getImg());
                    if (userBean.getUsername() != null) {
                        message.setAttribute("username", userBean.getUsername().toString());
                    } else {
                        message.setAttribute("username", userBean.getHx_username().toString());
                    }
                    message.setAttribute("barrage", "");
                    message.setAttribute("userid", userBean.getUser_id());
                    message.setAttribute("user_id", userBean.getUser_id());
                    message.setAttribute("usergrade", userBean.getGrade());
                    message.setAttribute("userimg", userBean.getImg());
                    message.setAttribute("giftprice", giftBean.getPrice());
                    message.setAttribute("gift_id", giftBean.getGift_id());
                    message.setAttribute("giftname", giftBean.getName());
                    message.setAttribute("is_special", giftBean.getIs_special());
                    EMClient.getInstance().chatManager().saveMessage(message);
                    EMClient.getInstance().chatManager().sendMessage(message);
                    message.setMessageStatusCallback(new EMCallBack() {
                        @Override
                        public void onSuccess() {

                            messageView.addData(message);


                        }

                        @Override
                        public void onError(int i, String s) {
                            UIUtils.showToastCenterShort("消息发送失败！");
                        }

                        @Override
                        public void onProgress(int i, String s) {
                        }
                    });

                    MessageBean messageBean = new MessageBean();
                    messageBean.setGiftimg(giftBean.getImg());
                    messageBean.setUserimg(userBean.getImg());
                    messageBean.setGiftname(giftBean.getName());
                    messageBean.setUserid(userBean.getUser_id());
                    // Sender-side combo count: gift_img holds the name of the last gift sent. The
                    // same name within 3000 ms of the previous send adds one, otherwise the count
                    // restarts at 1. Example: two sends 2 s apart give 2; a third 4 s later gives
                    // 1.
                    if (gift_img.equals(giftBean.getName())) {
                        if (System.currentTimeMillis() - time > 3000) {
                            count = 1;
                        } else {

                            count++;
                        }
                    } else {
                        count = 1;
                    }
                    gift_img = giftBean.getName();
                    time = System.currentTimeMillis();
                    messageBean.setCount(count);
                    messageBean.setUsername(userBean.getUsername() == null ? userBean.getHx_username() : userBean.getUsername().toString());


                    // Keyed by gift id plus the sender's username, the same form receivers build
                    // from the message attributes, so repeated sends stack on one row.
                    showGift(giftBean.getGift_id() + userBean.getUsername(), messageBean);

                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // is_special "1" plays the gif_car effect and "2" the gif_steamer
                            // effect; any other value plays none.
                            if (giftBean.getIs_special() != null) {
                                if (giftBean.getIs_special().equals("1")) {
                                    show_animation();
                                } else if (giftBean.getIs_special().equals("2")) {
                                    show_animation2();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case GUAN_ZHU1:
                try {
                    // guanzhu_news runs first, while is_guanzhu1 and guanzhu_list still reflect
                    // the state before this request. When the card's user is the room's anchor,
                    // the anchor state is_guanzhu is flipped as well; the card state is_guanzhu1
                    // flips at the end in every case.
                    if (mListBean != null && liveRoom != null) {
                        guanzhu_news();
                        if (mListBean.getUser_id().equals(liveRoom.getUser_id())) {
                            if (is_guanzhu1) {
                                Toast.makeText(getActivity(), "取消关注", Toast.LENGTH_SHORT).show();
                                guanzhu.setText("关注");
                                liveRoom.setIs_collect("2");
                            } else {
                                if (!guanzhu_list.contains(mListBean.getUser_id()))
                                    guanzhu_list.add(mListBean.getUser_id());
                                Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                                guanzhu.setText("已关注");
                                liveRoom.setIs_collect("1");
                            }
                            is_guanzhu = !is_guanzhu;
                        } else {
                            if (is_guanzhu1) {
                                Toast.makeText(getActivity(), "取消关注", Toast.LENGTH_SHORT).show();
                                guanzhu.setText("关注");
                            } else {
                                if (!guanzhu_list.contains(mListBean.getUser_id()))
                                    guanzhu_list.add(mListBean.getUser_id());
                                Toast.makeText(getActivity(), "关注成功", Toast.LENGTH_SHORT).show();
                                guanzhu.setText("已关注");
                            }
                        }

                    }
                    is_guanzhu1 = !is_guanzhu1;
                } catch (Exception e) {
                }
                break;
            case CHANGE_U_MONEY:
                try {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The reply body is shown as it is, without parsing, as the earnings
                            // total.
                            midou_all_count.setText(response);
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case INIT_DATA1:
                try {

                    headImageBean = new Gson().fromJson(response, HeadImageBean.class);
                    if (audienceNumView != null) {
                        audienceNumView.setText(headImageBean.getCount() + "人");
                        live_time.setText(headImageBean.getCount() + "");
                    }
                    // Appends the next audience page to the adapter and ends the load-more state;
                    // the count label is refreshed from the same reply.
                    anchorAdapter.addData(headImageBean.getList());
                    anchorAdapter.loadMoreComplete();

                } catch (Exception e) {
                }
                break;
            case LA_HEI:
                try {
                    Toast.makeText(getActivity(), "拉黑成功", Toast.LENGTH_SHORT).show();

                    // The dialog and the management sheet both close on success; YILA_HEI below
                    // does the same with a different toast.
                    lahei_pop.dismiss();
                    pop3.dismiss();
                } catch (Exception e) {
                }
                break;
            case YILA_HEI:
                try {
                    Toast.makeText(getActivity(), "取消成功", Toast.LENGTH_SHORT).show();

                    lahei_pop.dismiss();
                    pop3.dismiss();
                } catch (Exception e) {
                }
                break;
            case BAN_LANGUAGE:
                try {
                    // The toast follows the same is_banned value that chose the request type.
                    if ("1".equals(checkUserBean.getIs_banned())) {
                        Toast.makeText(getActivity(), "禁言成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "取消禁言成功", Toast.LENGTH_SHORT).show();
                    }
                    pop3.dismiss();
                } catch (Exception e) {
                }
                break;
            case TO_GUAN_LI_YUAN:
                try {
                    if ("1".equals(checkUserBean.getIs_management())) {
                        Toast.makeText(getActivity(), "成功将" + mListBean.getUsername() + "设为管理员", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getActivity(), "已取消", Toast.LENGTH_SHORT).show();
                    }
                    pop3.dismiss();
                } catch (Exception e) {
                }
                break;
            case GET_LIVE_INFO:
                try {
                    // Builds the anchor's ListBean from liveRoom, not from the reply, with
                    // is_follow "2" when is_guanzhu is true so showUserDialog starts in the
                    // followed state; the reply supplies counts, grade and city. When the anchor
                    // is the current user no card opens.
                    userCenterBean = new Gson().fromJson(response, UserCenterBean.class);
                    HeadImageBean.ListBean anchorBean = new HeadImageBean.ListBean();
                    anchorBean.setId(liveRoom.getId());
                    anchorBean.setImg(liveRoom.getImg());
                    anchorBean.setUsername(liveRoom.getUsername());
                    anchorBean.setGrade(liveRoom.getGrade());
                    anchorBean.setUser_id2(liveRoom.getUser_id());
                    anchorBean.setUser_id(liveRoom.getUser_id());
                    anchorBean.setGet_money(liveRoom.getGet_money());
                    anchorBean.setMoney(liveRoom.getMoney());
                    anchorBean.setHx_username(liveRoom.getHx_username());
                    if (is_guanzhu) {
                        anchorBean.setIs_follow("2");
                    } else {
                        anchorBean.setIs_follow("1");
                    }
                    mListBean = anchorBean;
                    if(!mListBean.getUser_id2().equals(userBean.getUser_id())){
                        showUserDialog(userCenterBean);
                    }

                } catch (Exception e) {
                }
                break;
            case REPORTWHY:
                try {
                    // Installs the reason list in the report sheet; tapping a row stores its name
                    // in why and sends REPORT for other_id.
                    List<ReportWhyBean> reportWhyBeen = new Gson().fromJson(response, new TypeToken<List<ReportWhyBean>>() {
                    }.getType());
                    reportrecyclerView.setAdapter(new CommonAdapter<ReportWhyBean>(getActivity(), R.layout.report_why_item, reportWhyBeen) {
                        @Override
                        protected void convert(ViewHolder holder, final ReportWhyBean bean, int position) {
                            holder.setText(R.id.report, bean.getName());
                            holder.setOnClickListener(R.id.all_bg, new android.view.View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    why = bean.getName();
                                    startRequestData(REPORT);
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                }
                break;
            case REPORT:
                try {
                    // Closes the sheet and echoes the chosen reason in a toast.
                    poplist.dismiss();
                    Toast.makeText(getContext(), "已举报Ta:"+why, Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                }
                break;
            case CHECKUSER:
                try {
                    // Stores the flags that the ban, blacklist and admin buttons read on their
                    // next tap, and relabels them: a value of "1" for is_management, is_shield or
                    // is_banned selects the label for applying that action, any other value the
                    // label for undoing it.
                    checkUserBean  = new Gson().fromJson(response, CheckUserBean.class);
                    if("1".equals(checkUserBean.getIs_management())){
                        to_guanliyuan.setText("设为管理员");
                    } else {
                        to_guanliyuan.setText("撤销管理员");
                    }
                    if ("1".equals(checkUserBean.getIs_shield())) {
                        leihei.setText("拉黑");
                        is_lahei_tv.setText("拉黑后TA将不能再私信你，也不能进你的视频间了哟，还要继续吗～");
                    } else {
                        is_lahei_tv.setText("是否取消拉黑？");
                        leihei.setText("取消拉黑");
                    }
                    if ("1".equals(checkUserBean.getIs_banned())) {
                        jinyan.setText("禁言");
                    } else {
                        jinyan.setText("取消禁言");
                    }
                } catch (Exception e) {
                }
                break;

            case ISMANGMENT:
                try {
                    // Outside room style 3 the management entry shows only when the reply is "2",
                    // and in that case the admin list and appoint controls are hidden; otherwise
                    // they are shown. The conference invite is hidden in every case.
                    is_mangement = "" + response;


                    if (roomStyle != 3) {
                        if (is_mangement.equals("2")) {
                            guanli.setVisibility(View.VISIBLE);
                        } else {
                            guanli.setVisibility(View.GONE);
                        }
                    } else {
                        guanli.setVisibility(View.VISIBLE);
                    }

                    if(is_mangement.equals("2") && roomStyle != 3){
                        yaoqing_shangmai.setVisibility(View.GONE);
                        guanli_libiao.setVisibility(View.GONE);
                        to_guanliyuan.setVisibility(View.GONE);

                    } else {
                        guanli_libiao.setVisibility(View.VISIBLE);
                        to_guanliyuan.setVisibility(View.VISIBLE);
                    }


                    yaoqing_shangmai.setVisibility(View.GONE);
                } catch (Exception e) {
                }
                break;

            case KICKING:
                try {
                    // The kickout broadcast goes out only after the server accepts KICKING; the
                    // sheet then closes.
                    trcmd();
                    pop3.dismiss();
                } catch (Exception e) {
                }
                break;
        }
    }

    /**
     * Announces a new follow to the room only when is_guanzhu1 is false, meaning the request just
     * followed, and the user id is not yet in guanzhu_list. It must run before the GUAN_ZHU1 reply
     * adds the id and flips is_guanzhu1. Room style 3 builds the message but does not send it.
     */
    private void guanzhu_news() {
        if (!is_guanzhu1 && !guanzhu_list.contains(mListBean.getUser_id())) {
            EMMessage message = EMMessage.createTxtSendMessage("「" + userBean.getUsername() + "」关注了主播，不错过下一次直播", roomId);
            message.setReceipt(roomId);
            if (userBean.getHx_username() != null) {
                message.setFrom(userBean.getHx_username());

            }
            message.setChatType(EMMessage.ChatType.ChatRoom);
            message.setAttribute("username", "直播消息");
            message.setAttribute("sex", userBean.getSex());
            message.setAttribute("barrage", "");
            message.setAttribute("authName", "");
            message.setAttribute("user_id", "-000");
            message.setAttribute("userimg", userBean.getImg());
            message.setAttribute("usergrade", userBean.getGrade());
            message.setAttribute("intoroom", "");
            if (roomStyle != 3) {
                EMClient.getInstance().chatManager().sendMessage(message);
                message.setMessageStatusCallback(new EMCallBack() {
                    @Override
                    public void onSuccess() {
                        messageView.addData(message);
                    }

                    @Override
                    public void onError(int i, String s) {

                    }

                    @Override
                    public void onProgress(int i, String s) {

                    }
                });
            }
        }
    }

        /**
         * Shows the conference invite for type "2" users, or for users whose grade parses above
         * 37: grade "38" shows it, "37" hides it.
         */
        private void show_shangmai () {
            if (mListBean.getType().equals("2")) {
                yaoqing_shangmai.setVisibility(View.VISIBLE);
            } else {
                if (Integer.parseInt(mListBean.getGrade()) > 37) {
                    yaoqing_shangmai.setVisibility(View.VISIBLE);
                } else {
                    yaoqing_shangmai.setVisibility(View.GONE);
                }
            }

        }


        /**
         * Sets up the fixed parts of the panel from liveRoom: a viewer with is_del "2" gets a
         * non-focusable input, is_collect "2" means the anchor is followed and hides the follow
         * button, and the count, id, play-time and earnings labels are filled. The audience strip
         * then gets its click handling, adapter and paging.
         */
        private void initContent () {
            EditText inputView = messageView.getInputView();

            if ("2".equals(liveRoom.getIs_del())) {
                inputView.setHint("您已被禁言");
                inputView.setFocusable(false);
            }

            is_follow = liveRoom.getIs_collect();
            if ("2".equals(is_follow)) {
                is_guanzhu = true;
            } else if ("1".equals(is_follow)) {
                is_guanzhu = false;
            }
            if (is_guanzhu) {
                tv_follow.setVisibility(View.GONE);
            } else {
                tv_follow.setVisibility(View.VISIBLE);
            }


            if (liveRoom != null && liveRoom.getCount() != null) {
                audienceNumView.setText(liveRoom.getCount() + "人");
            } else {
                audienceNumView.setText("0人");
            }
            // Sent while page is still 1; later INIT_DATA replies replace the list, while
            // load-more appends to it.
            startRequestData(INIT_DATA1);
            live_wanghong_id.setText("ID: " + liveRoom.getId());
            live_time.setText(liveRoom.getPlay_time());
            midou_all_count.setText(liveRoom.getGet_money());


            // Tapping an audience avatar records its position and user id, opens the card straight
            // from the list entry and refreshes CHECKUSER and ISMANGMENT for that user; tapping
            // one's own avatar gives a toast instead. list must match what the adapter shows,
            // which the INIT_DATA reply keeps in step.
            horizontalRecyclerView.addOnItemTouchListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
                @Override
                public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                    if (list != null && list.size() > 0) {
                        mposition = i;
                        other_id = list.get(i).getUser_id();
                        if (!list.get(i).getUser_id().equals(userBean.getUser_id())) {
                            showUserDetailsDialog(list.get(i));

                            startRequestData(CHECKUSER);
                            startRequestData(ISMANGMENT);
                        } else {
                            Toast.makeText(getActivity(), "这个是自己噢", Toast.LENGTH_SHORT).show();

                        }
                    }

                }
            });

            anchorAdapter = new AnchorAdapter(R.layout.holder_item_anchor, list);
            horizontalRecyclerView.setAdapter(anchorAdapter);
            anchorAdapter.setLoadMoreView(new CustomLoadMoreEnd());

            // Load-more advances page before requesting it; doFailed undoes the step when the
            // request fails.
            anchorAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    page++;
                    startRequestData(INIT_DATA1);
                }
            });
        }


        /**
         * Index of the last tapped audience entry.
         */
        private int mposition;
        private AnchorAdapter anchorAdapter;
        private boolean isCoinClude;

        /**
         * gif_car effect: when the first translate animation starts, the animation-list frames
         * start; when it ends, a second translate animation takes over, and when that ends the
         * view is hidden.
         */
        private void show_animation () {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate);
            gif_car.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    gif_car.setImageResource(R.drawable.animation_car);
                    AnimationDrawable animationDrawable = (AnimationDrawable) gif_car.getDrawable();
                    animationDrawable.start();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.translate3);
                    gif_car.startAnimation(animation2);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            gif_car.setVisibility(View.GONE);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }

        /**
         * The same two-step slide and frame animation as show_animation, on gif_steamer with its
         * own animation list.
         */
        private void show_animation2 () {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.translate);
            gif_steamer.startAnimation(animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                    gif_steamer.setImageResource(R.drawable.animation_steamer);
                    AnimationDrawable animationDrawable = (AnimationDrawable) gif_steamer.getDrawable();
                    animationDrawable.start();
                }

                @Override
                public void onAnimationEnd(Animation animation) {


                    Animation animation2 = AnimationUtils.loadAnimation(getContext(), R.anim.translate3);
                    gif_steamer.startAnimation(animation2);
                    animation2.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            gif_steamer.setVisibility(View.GONE);


                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

        }


        /**
         * Registers membership callbacks once the join has succeeded; onDestroy removes the same
         * listener. Joins and exits reload the audience list. A kick of the current account leaves
         * the room, shows a toast and presses Back; a kick of anyone else is treated as an exit.
         */
        protected void addChatRoomChangeListenr () {
            chatRoomChangeListener = new EMChatRoomChangeListener() {

                @Override
                public void onChatRoomDestroyed(String roomId, String roomName) {
                    if (roomId.equals(OtherRoomPanlFragment.this.roomId)) {
                    }
                }

                @Override
                public void onMemberJoined(String roomId, String participant) {
                    if (messageView != null) {
                    }
                    onRoomMemberAdded(participant);
                }

                @Override
                public void onMemberExited(String roomId, String roomName, String participant) {
                    onRoomMemberExited(participant);
                }

                @Override
                public void onMemberKicked(String roomId, String roomName, String participant) {
                    if (roomId.equals(OtherRoomPanlFragment.this.roomId)) {
                        String curUser = EMClient.getInstance().getCurrentUser();
                        if (curUser.equals(participant)) {
                            EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
                            UIUtils.showToastCenterShort("你已被移除出此房间");
                            getActivity().onBackPressed();
                        } else {
                            onRoomMemberExited(participant);
                        }
                    }
                }

            };

            EMClient.getInstance().chatroomManager().addChatRoomChangeListener(chatRoomChangeListener);
        }

        /**
         * After read or delivery acks, hides the new-message icon as soon as it meets a one-to-one
         * conversation with nothing unread, and stops looking there.
         */
        private void updateAlreadyMessage () {
            if (isMessageListInited)
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        if (conversation.getUnreadMsgCount() <= 0) {
                            newMsgNotifyImage.setVisibility(View.GONE);
                            break;
                        }
                    }
                }

        }

        /**
         * Hooks messageView to the joined room on the UI thread, then shows the list and the
         * bottom bar and sets isMessageListInited, which the message listener checks before
         * touching the list.
         */
        protected void onMessageListInit () {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    messageView.init(roomId);
                    messageView.setMessageViewListener(new MessageViewListener() {
                        @Override
                        public void onMessageSend(String content) {
                            // Sends typed text to the room. With the barrage option on, the
                            // SEND_DANMU request goes out, the message carries barrage "1" and the
                            // text appears on the local barrage layer at once; receivers put
                            // barrage-flagged text on theirs. Sender name, avatar, sex, id and
                            // grade ride along as attributes, and the message joins the local list
                            // only after the send succeeds.
                            final EMMessage message = EMMessage.createTxtSendMessage(content, roomId);
                            if (messageView.isDanmuShow()) {

                                startRequestData(SEND_DANMU);
                                message.setAttribute("barrage", "1");
                                barrageLayout.addBarrage(content, userBean.getUsername(), userBean.getImg());
                            } else {
                                message.setAttribute("barrage", "");
                            }
                            message.setChatType(EMMessage.ChatType.ChatRoom);
                            message.setAttribute("username", userBean.getUsername().toString());
                            message.setAttribute("userimg", userBean.getImg());
                            message.setAttribute("sex", userBean.getSex());
                            message.setAttribute("user_id", userBean.getUser_id());
                            message.setAttribute("usergrade", userBean.getGrade());
                            EMClient.getInstance().chatManager().sendMessage(message);
                            message.setMessageStatusCallback(new EMCallBack() {
                                @Override
                                public void onSuccess() {

                                    messageView.addData(message);


                                }

                                @Override
                                public void onError(int i, String s) {
                                    UIUtils.showToastCenterShort("消息发送失败！");
                                }

                                @Override
                                public void onProgress(int i, String s) {

                                }
                            });
                        }

                        @Override
                        public void onHiderBottomBar() {
                            bottomBar.setVisibility(View.VISIBLE);
                            Utils.hideKeyboard(messageView.getInputView());

                        }

                        // Opens a profile for the sender of a tapped message. A message without a
                        // user_id or username attribute throws HyphenateException, caught below;
                        // "-000" marks system announcements and opens nothing, and the current
                        // user is skipped.
                        @Override
                        public void onItemClickListener(int id, EMMessage message) {
                            if (message != null) {
                                try {
                                    String Userid = message.getStringAttribute("user_id").toString();

                                    String user_name = message.getStringAttribute("username").toString();
                                    if(Userid != null && !Userid.equals("-000")){
                                        other_id = Userid;
                                        if (!other_id.equals(userBean.getUser_id())) {
                                            startRequestData(CHECKUSER);
                                            startRequestData(ISMANGMENT);
                                            startRequestData(GET_OTHER);
                                        }
                                    }
                                } catch (HyphenateException e) {
                                    e.printStackTrace();
                                }
                            }

                        }

                        @Override
                        public void onLoadMore() {

                        }
                    });
                    messageView.setVisibility(View.VISIBLE);
                    bottomBar.setVisibility(View.VISIBLE);
                    isMessageListInited = true;
                    updateUnreadMsgView();
                }
            });

        }

        /**
         * Hides the new-message icon only when no one-to-one conversation has unread messages;
         * finding one returns early and leaves the icon as it is.
         */
        protected void updateUnreadMsgView () {
            if (isMessageListInited) {
                for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
                    if (conversation.getType() == EMConversation.EMConversationType.Chat) {
                        if (conversation.getUnreadMsgCount() > 0) {
                            return;
                        }
                    }
                }
                newMsgNotifyImage.setVisibility(View.INVISIBLE);
            }
        }


        /**
         * Reason name picked in the report sheet and sent with REPORT.
         */
        private String why;

        /**
         * Sender-side combo state: gift_img is the name of the last gift sent, time when it was
         * sent, count the current streak.
         */
        private String gift_img = "";
        private long time = 0;
        private int count = 0;

        /**
         * Fills the shared card for the anchor from the GET_LIVE_INFO reply. Follow state comes
         * from mListBean's is_follow, which that reply just set; the visible id and signature also
         * come from mListBean. Fields are written only when the bean has a value, so a null city
         * keeps whatever the card showed last.
         */
        private void showUserDialog (final UserCenterBean bean){
            is_follow1 = mListBean.getIs_follow();
            if ("1".equals(is_follow1)) {
                is_guanzhu1 = false;
                guanzhu.setText("关注");
            } else {
                is_guanzhu1 = true;
                guanzhu.setText("已关注");
            }

            fans_count.setText(TextUtils.isEmpty(bean.getFollow_to()) ? "0" : bean.getFollow_to());

            guanzhu_count.setText(TextUtils.isEmpty(bean.getFollow()) ? "0" : bean.getFollow());

            nickname.setText(bean.getUsername());
            Glide.with(getActivity())
                    .load(bean.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);

            youmihao.setText(mListBean.getId());

            autograph.setText(TextUtils.isEmpty(mListBean.getAutograph()) ? "暂无简介" : mListBean.getAutograph());
            UIHelper.showLv(bean.getGrade(), peson_lv);
            peson_lv.setText(bean.getGrade());
            if (!bean.getGrade_img().equals("")) {
                Glide.with(getActivity())
                        .load(bean.getGrade_img())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(peson_biaozhi);
                peson_biaozhi_name.setText("认证：" + bean.getName());

            }
            shongchu_count.setText(bean.getGive_count());
            shouyi_count.setText(bean.getGet_money());
            if (bean.getSex() != null) {
                if (bean.getSex().equals("1")) {
                    peson_sex.setImageResource(R.drawable.nan);
                } else {
                    peson_sex.setImageResource(R.drawable.nv);
                }
            }
            if (bean.getCity() != null)
                didian.setText(bean.getCity());
            // On this card, is_mangement "2" hides the management entry.
            if (is_mangement.equals("2")) {
                guanli.setVisibility(View.GONE);
            }
            othersPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);


        }

        /**
         * Fills the card from a GET_OTHER profile, with follow state from the profile's is_follow,
         * where "1" means not followed. Type "2" accounts switch to the official badge and hide
         * the level. The management entry is revealed when is_mangement is "2" and otherwise left
         * as it was.
         */
        private void showUserDetailsDialog (final UserCenterBean bean){

            is_follow1 = bean.getIs_follow();
            if ("1".equals(is_follow1)) {
                is_guanzhu1 = false;
                guanzhu.setText("关注");
            } else {
                is_guanzhu1 = true;
                guanzhu.setText("已关注");
            }
            fans_count.setText(TextUtils.isEmpty(bean.getFollow_to()) ? "0" : bean.getFollow_to());

            guanzhu_count.setText(TextUtils.isEmpty(bean.getFollow()) ? "0" : bean.getFollow());
            nickname.setText(bean.getUsername());
            Glide.with(getActivity())
                    .load(bean.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);

            youmihao.setText(bean.getCompany() == null ? "" : bean.getCompany() + bean.getDuty() == null ? "" : bean.getDuty());

            autograph.setText(TextUtils.isEmpty(bean.getAutograph()) ? "暂无简介" : bean.getAutograph());

            UIHelper.showLv(bean.getGrade(), peson_lv);
            peson_lv.setText(bean.getGrade());

            if (!bean.getGrade_img().equals("")) {
                Glide.with(getActivity())
                        .load(bean.getGrade_img())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(peson_biaozhi);
                peson_biaozhi_name.setText("认证：" + bean.getName());
            }
            shongchu_count.setText(bean.getGive_count());
            shouyi_count.setText(bean.getGet_money());
            if (bean.getSex() != null) {
                if (bean.getSex().equals("1")) {
                    peson_sex.setImageResource(R.drawable.nan);
                } else {
                    peson_sex.setImageResource(R.drawable.nv);
                }
            }
            if (bean.getType().equals("2")) {
                peson_lv_gf.setVisibility(View.VISIBLE);
                peson_lv.setVisibility(View.GONE);
                peson_biaozhi.setImageResource(R.drawable.zhibobiaozhi);
                peson_biaozhi_name.setText("认证：要站官方账号");
                peson_biaozhi_name.setTextColor(getResources().getColor(R.color.gf));
                peson_biaozhi.setVisibility(View.VISIBLE);
                peson_biaozhi_name.setVisibility(View.VISIBLE);
            }
            if (bean.getCity() != null)
                didian.setText(bean.getCity());
            if ("2".equals(is_mangement)) {
                guanli.setVisibility(View.VISIBLE);
            }
            othersPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);

        }

        /**
         * Opens the card straight from an audience-strip entry and makes that entry mListBean, so
         * later chat, follow and moderation actions target it. Fan and follow counts come from the
         * entry itself, falling back to "0" when empty.
         */
        private void showUserDetailsDialog (final HeadImageBean.ListBean bean){

            mListBean = bean;
            is_follow1 = mListBean.getIs_follow();
            if ("1".equals(is_follow1)) {
                is_guanzhu1 = false;
                guanzhu.setText("关注");
            } else {
                is_guanzhu1 = true;
                guanzhu.setText("已关注");
            }

            fans_count.setText(TextUtils.isEmpty(bean.getFans_count()) ? "0" : bean.getFans_count());

            guanzhu_count.setText(TextUtils.isEmpty(bean.getFollow_count()) ? "0" : bean.getFollow_count());

            nickname.setText(bean.getUsername());
            Glide.with(getActivity())
                    .load(bean.getImg())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(icon);


            youmihao.setText(mListBean.getId());


            autograph.setText(TextUtils.isEmpty(mListBean.getAutograph()) ? "暂无简介" : mListBean.getAutograph());
            if (!bean.getGrade_img().equals("")) {
                Glide.with(getActivity())
                        .load(bean.getGrade_img())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(peson_biaozhi);
                peson_biaozhi_name.setText("认证：" + bean.getName());
            }
            UIHelper.showLv(bean.getGrade(), peson_lv);
            peson_lv.setText(bean.getGrade());
            if (bean.getType().equals("2")) {
                peson_lv_gf.setVisibility(View.VISIBLE);
                peson_lv.setVisibility(View.GONE);
                peson_biaozhi.setImageResource(R.drawable.zhibobiaozhi);
                peson_biaozhi_name.setText("认证：要站官方账号");
                peson_biaozhi_name.setTextColor(getResources().getColor(R.color.gf));
                peson_biaozhi.setVisibility(View.VISIBLE);
                peson_biaozhi_name.setVisibility(View.VISIBLE);
            }
            shongchu_count.setText(bean.getGive_count());
            shouyi_count.setText(bean.getGet_money());
            if (bean.getSex() != null) {
                if (bean.getSex().equals("1")) {
                    peson_sex.setImageResource(R.drawable.nan);
                } else {
                    peson_sex.setImageResource(R.drawable.nv);
                }
            }
            if (bean.getCity() != null)
                didian.setText(bean.getCity());
            if (is_mangement.equals("2")) {
                guanli.setVisibility(View.VISIBLE);
            }
            othersPop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
        }

        /**
         * Swaps the bottom bar for the chat input, focuses it, and opens the keyboard 200 ms
         * later, after the focus requests.
         */
        private void showInputView () {

            bottomBar.setVisibility(View.INVISIBLE);
            messageView.setShowInputView(true);
            messageView.getInputView().requestFocus();
            messageView.getInputView().requestFocusFromTouch();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Utils.showKeyboard(messageView.getInputView());


                }
            }, 200);


        }

        /**
         * Gives the audience strip a horizontal linear layout manager.
         */
        private void showMemberList () {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            horizontalRecyclerView.setLayoutManager(layoutManager);
        }


        /**
         * Membership changes reload the first audience page instead of editing the list locally;
         * the name passed in is not read.
         */
        private void onRoomMemberAdded (String name){


            startRequestData(INIT_DATA);
        }

        private void onRoomMemberExited (String name){
            startRequestData(INIT_DATA);
        }

        private synchronized void removeMember (String name){
            startRequestData(INIT_DATA);
        }

        /**
         * ButterKnife click handler for the bound root view and follow button. Tapping the root
         * hides the beauty slider; the follow button sends request 2, which is GUAN_ZHU.
         */
        @OnClick({R.id.rootview, R.id.tv_follow})
        public void onBaseClick (View v){
            switch (v.getId()) {
                case R.id.rootview:
                    seekBarBeauty.setVisibility(View.GONE);
                    break;
                case R.id.tv_follow:
                    startRequestData(2);
                    break;
                case R.id.comment_image:
                    showInputView();
                    break;
            }
        }

        /**
         * Receives the outcome of every share. On success, a viewer who is not the anchor
         * announces the share to the room with the same system-style attributes as the follow
         * announcement; room style 3 skips the send.
         */
        private UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {

                Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
                if (!userBean.getUser_id().equals(liveRoom.getUser_id())) {
                    final EMMessage message = EMMessage.createTxtSendMessage("「" + userBean.getUsername() + "」对主播爱不完，送礼之余还分享", roomId);
                    message.setReceipt(roomId);
                    if (userBean.getHx_username() != null) {
                        message.setFrom(userBean.getHx_username());
                    }
                    message.setChatType(EMMessage.ChatType.ChatRoom);
                    message.setAttribute("username", "直播消息");
                    message.setAttribute("sex", userBean.getSex());
                    message.setAttribute("barrage", "");
                    message.setAttribute("authName", "");
                    message.setAttribute("user_id", "-000");
                    message.setAttribute("userimg", userBean.getImg());
                    message.setAttribute("usergrade", userBean.getGrade());
                    message.setAttribute("intoroom", "");
                    if (roomStyle != 3) {
                        EMClient.getInstance().chatManager().sendMessage(message);
                        message.setMessageStatusCallback(new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                messageView.addData(message);
                            }

                            @Override
                            public void onError(int i, String s) {

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                }
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Logger.e("++++++++++++++:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();

            }
        };


        /**
         * Dismisses the gift panel, stops the expiry timer so no more tasks post into this
         * fragment, and unregisters the membership listener added after joining.
         */
        @Override
        public void onDestroy () {
            super.onDestroy();
            if (pop != null)
                pop.dismiss();
            if (giftClearTimer != null)
                giftClearTimer.cancel();
            if (chatRoomChangeListener != null)
                EMClient.getInstance().chatroomManager().removeChatRoomChangeListener(chatRoomChangeListener);
        }

        /**
         * Refreshes the unread icon and registers msgListener while the screen is in the
         * foreground; onStop removes it, so room messages are not handled while stopped.
         */
        @Override
        public void onResume () {
            super.onResume();
            updateUnreadMsgView();
            EaseUI.getInstance().pushActivity(getActivity());
            // register the event listener when enter the foreground
            EMClient.getInstance().chatManager().addMessageListener(msgListener);
        }

        @Override
        public void onStop () {
            super.onStop();

            EMClient.getInstance().chatManager().removeMessageListener(msgListener);
            EaseUI.getInstance().popActivity(getActivity());
        }

        /**
         * Turns incoming chat traffic into panel updates; its messageBeanList remembers each gift
         * image and sender pair for the receiver-side combo count.
         */
        EMMessageListener msgListener = new EMMessageListener() {
            private int count;
            private MessageBean lastMessagebean;
            List<MessageBean> messageBeanList = new ArrayList<>();

            // For room or group messages, a message not addressed to roomId ends the whole batch.
            // Addressed messages are checked for barrage, entrance, leave and gift attributes,
            // then, because their recipient equals roomId, reach the block below that adds them to
            // the message list.
            @Override
            public void onMessageReceived(List<EMMessage> messages) {

//收到消息
                for (EMMessage message : messages) {
                    String username = null;
                    // 群组消息
                    if (message.getChatType() == EMMessage.ChatType.GroupChat || message.getChatType() == EMMessage.ChatType.ChatRoom) {

                        username = message.getTo();
                        if (!username.equals(roomId))
                            // 不是当前聊天室的消息，直接返回
                            return;
                        else {

                            try {
                                String user_name = message.getStringAttribute("username", "");
                                String userimg = message.getStringAttribute("userimg", "");
                                is_danmu = message.getStringAttribute("barrage", "");
                                String intoroom = message.getStringAttribute("intoroom", "");
                                // barrage "1" puts the text on the barrage layer. Otherwise an
                                // entrance message (intoroom "1") from a grade above 56 adds an
                                // entrance barrage and a text body: grade 57 qualifies, 56 does
                                // not.
                                if (is_danmu.equals("1")) {
                                    barrageLayout.addBarrage(((EMTextMessageBody) message.getBody()).getMessage(), user_name, userimg);
                                } else {
                                    if (intoroom.equals("1")) {
                                        if (Integer.parseInt(message.getStringAttribute("usergrade", "1")) > 56) {
                                            barrageLayout.addBarrage(user_name, message.getStringAttribute("usergrade", "") + "级");
                                            EMTextMessageBody textMessageBody = new EMTextMessageBody(message.getStringAttribute("authName", "") + "「" + message.getStringAttribute("username") + "」闪进了直播间");
                                            message.addBody(textMessageBody);
                                        }
                                    }
                                }

                                if (intoroom.equals("1")) {
                                    startRequestData(INIT_DATA);
                                }
                                String leaveChatroom = message.getStringAttribute("leaveChatroom", "");
                                // A leave notice only reloads the audience and ends the batch, so
                                // it never reaches the message list.
                                if (leaveChatroom.equals("1")) {
                                    startRequestData(INIT_DATA);
                                    return;
                                }
                                // getStringAttribute without a default throws HyphenateException
                                // when giftimg is absent, so plain chat messages jump to the catch
                                // here and skip the gift path.
                                if (message.getStringAttribute("giftimg") != null) {
                                    if (roomStyle == 3) {
                                        startRequestData(CHANGE_U_MONEY);
                                    } else {
                                        startRequestData(CHANGE_U_MONEY);
                                    }

                                    final String Gift_IMG = message.getStringAttribute("giftimg");
                                    final String USER_NAME = message.getStringAttribute("username");
                                    String userimg1 = message.getStringAttribute("userimg");
                                    final String userid = message.getStringAttribute("user_id");
                                    final String user_id = message.getStringAttribute("user_id");
                                    String usergrade = message.getStringAttribute("usergrade");
                                    final String giftname = message.getStringAttribute("giftname");
                                    final String gift_id = message.getStringAttribute("gift_id");
                                    final String giftprice = message.getStringAttribute("giftprice");
                                    final String is_special = message.getStringAttribute("is_special");
                                    EMTextMessageBody textMessageBody = new EMTextMessageBody("送了主播一个" + giftname);
                                    message.addBody(textMessageBody);
                                    final MessageBean messageBean = new MessageBean();
                                    messageBean.setGiftimg(Gift_IMG);
                                    messageBean.setUserimg(userimg1);
                                    messageBean.setUsername(USER_NAME);
                                    messageBean.setUserid(user_id);
                                    messageBean.setGift_id(gift_id);
                                    messageBean.setGiftprice(giftprice);
                                    messageBean.setGiftname(giftname);
                                    messageBean.setGrade(usergrade);
                                    long time = System.currentTimeMillis();
                                    messageBean.setTime(time);
                                    boolean is_have = false;

                                    // Receiver-side combo: a matching image and sender within 3 s
                                    // continue that entry's count, otherwise it restarts at 1; a
                                    // new pair is added with count 1. Example: two gifts 1 s apart
                                    // count 1 then 2; after a 4 s gap, 1 again.
                                    for (MessageBean messageBean1 : messageBeanList) {
                                        if (messageBean1.getGiftimg().equals(Gift_IMG) && messageBean1.getUsername().equals(USER_NAME)) {
                                            int count;
                                            if (time - messageBean1.getTime() > 3 * 1000) {
                                                count = 1;
                                            } else {
                                                count = messageBean1.getCount() + 1;
                                            }
                                            messageBean1.setTime(time);
                                            messageBean1.setCount(count);
                                            messageBean.setCount(count);
                                            is_have = true;
                                        }
                                    }
                                    if (!is_have) {
                                        messageBean.setCount(1);
                                        messageBeanList.add(messageBean);
                                    }
                                    getActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            showGift(gift_id + USER_NAME, messageBean);
                                            if (is_special != null) {
                                                if (is_special.equals("1")) {
                                                    show_animation();
                                                } else if (is_special.equals("2")) {
                                                    show_animation2();
                                                }
                                            }
                                        }
                                    });

                                }
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            } catch (Exception e) {

                            }
                        }
                    } else {
                        username = message.getFrom();
                    }
                    // 当前聊天室的消息
                    if (username.equals(roomId)) {
                        // Room messages reach here with username equal to roomId; a true
                        // is_barrage_msg flag also puts the text on the barrage layer before the
                        // message is listed.
                        if (message.getBooleanAttribute("is_barrage_msg", false)) {
                            barrageLayout.addBarrage(((EMTextMessageBody) message.getBody()).getMessage(), message.getFrom(), userBean.getImg());
                        }

                        // Entrance messages reload the audience here as well; continue then skips
                        // the one-to-one branch.
                        String intoroom = message.getStringAttribute("intoroom", "");
                        if (intoroom.equals("1")) {
                            startRequestData(INIT_DATA);
                        }
                        messageView.addData(message);
                        continue;
                    }
                    if (message.getChatType() == EMMessage.ChatType.Chat) {

                        if (message.getTo().equals(EMClient.getInstance().getCurrentUser())) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                }
                            });
                        }
                    }

                }
            }

            // Handles CMD actions addressed to roomId. The action, sender name and userid are
            // stored in fields; anchorStopLive applies to every viewer, while kickout,
            // disableSendMsg, ableSendMsg and balcklist apply only when userid equals the current
            // user's id.
            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
                for (EMMessage message : messages) {
                String id = message.getTo();

                if (id.equals(roomId)) {
                    try {

                        long a = message.localTime();
                        long b = message.getMsgTime();
                        msgtime = (a - b) / 1000;
                        msgtime = b;
                        action = ((EMCmdMessageBody) message.getBody()).action();//获取自定义action

                        tc_username = message.getStringAttribute("username");

                        tc_id = message.getStringAttribute("userid");

                    } catch (HyphenateException e) {
                        e.printStackTrace();
                    }
                    // Stop-live opens LiveOverActivity with the anchor's user id and the live id,
                    // then finishes this activity.
                    if ("anchorStopLive".equals(action)) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                Toast.makeText(getContext(), "主播已下线", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent(getActivity(), LiveOverActivity.class);
                                intent.putExtra("wang_hong_id", liveRoom.getUser_id());
                                intent.putExtra("LIVE_ID", liveRoom.getLive_id());
                                getActivity().startActivity(intent);
                                getActivity().finish();
                            }
                        });

                    }
                    // A kicked viewer returns the live id as LEAVE_ROOM in a RESULT_OK result and
                    // leaves through PlaybackActivity's back.
                    if ("kickout".equals(action) && tc_id.equals(userBean.getUser_id())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "你被踢出直播间", Toast.LENGTH_SHORT).show();
                                Intent intent = new Intent();
                                intent.putExtra("LEAVE_ROOM", liveRoom.getLive_id());
                                getActivity().setResult(Activity.RESULT_OK, intent);
                                PlaybackActivity.instance.back();
                            }
                        });
                    }
                    if ("disableSendMsg".equals(action) && tc_id.equals(userBean.getUser_id())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Muting only disables the send button; ableSendMsg enables it
                                // again.
                                Button sendBtn = messageView.getSendBtn();
                                sendBtn.setEnabled(false);
                                Toast.makeText(getContext(), "您已被禁言", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if ("ableSendMsg".equals(action) && tc_id.equals(userBean.getUser_id())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Button sendBtn = messageView.getSendBtn();
                                sendBtn.setEnabled(true);
                                Toast.makeText(getContext(), "您已被取消禁言", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } else if ("balcklist".equals(action) && tc_id.equals(userBean.getUser_id())) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(getContext(), "您已被拉黑", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }
                }
                }
            }

            // Read and delivery acks only refresh the unread icon, and only once the list is set
            // up.
            @Override
            public void onMessageReadAckReceived(List<EMMessage> messages) {
                if (isMessageListInited) {
                    updateAlreadyMessage();
                }
            }

            @Override
            public void onMessageDeliveryAckReceived(List<EMMessage> message) {
                if (isMessageListInited) {
                    updateAlreadyMessage();
                }
            }

            // A changed message is added to the list and the unread icon rechecked.
            @Override
            public void onMessageChanged(EMMessage message, Object change) {

                if (isMessageListInited) {
                    messageView.addData(message);
                    updateUnreadMsgView();
                }
            }
        };
        public long msgtime;
        /**
         * Sender name and userid from the latest CMD message, stored by onCmdMessageReceived;
         * tc_id is what the targeted actions compare with the current user's id.
         */
        private String tc_username;
        private String tc_id;


        /**
         * Joins roomId. Success stores the room, registers membership callbacks, sets up the
         * message list and reloads the audience for the current user's entry; a failed join runs
         * no code. The anchor block becomes visible right away, whatever the outcome.
         */
        public void joinChatRoom () {
            EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {

                @Override
                public void onSuccess(EMChatRoom value) {
                    chatroom = value;
                    addChatRoomChangeListenr();
                    onMessageListInit();


                    if (userBean.getHx_username() != null) {
                        onRoomMemberAdded(userBean.getHx_username());
                    }


                }

                @Override
                public void onError(int error, String errorMsg) {
                }
            });
            ll_anchor.setVisibility(View.VISIBLE);


        }

        /**
         * 礼物数量的缩放动画
         */
        public class NumAnim {

            /**
             * Animator most recently started, kept so the next start can stop it first.
             */
            private Animator lastAnimator = null;

            /**
             * Stops any running pulse before starting a new one: listeners go first so ending it
             * fires no callbacks, and end snaps the view to its final scale. The new pulse scales
             * X and Y together from 1.3 to 1 over 200 ms with overshoot. Since one NumAnim is
             * shared, a pulse on any gift row stops the pulse on another.
             */
            public void start(View view) {
                if (lastAnimator != null) {
                    lastAnimator.removeAllListeners();
                    lastAnimator.end();
                    lastAnimator.cancel();
                }
                ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1.3f, 1f);
                ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1.3f, 1f);

                AnimatorSet animSet = new AnimatorSet();
                lastAnimator = animSet;
                animSet.setDuration(200);
                animSet.setInterpolator(new OvershootInterpolator());
                animSet.playTogether(anim1, anim2);
                animSet.start();


            }
        }
    }
