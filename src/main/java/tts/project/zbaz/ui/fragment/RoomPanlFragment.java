/*
 * Runs the overlay of a live room for both the broadcaster and a viewer. onActivityCreated reads
 * the room and the signed-in user, shows controls by role and host activity, sends the first
 * server requests and joins the chat room. Every server call goes through startRequestData, which
 * builds a form and path per request code, and doSuccess routes each reply by that same code,
 * often chaining more requests or chat messages. Chat goes out through roomText, send and sendCmd
 * and comes back through msgListener, which posts its work to the handler. otherId, otherName and
 * manager are shared by the user menu, the check_user reply and the kick, manager and conference
 * steps, so each step acts on whichever user was picked last.
 */
package tts.project.zbaz.ui.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.EaseImageView;
import com.qiniu.pili.droid.streaming.CameraStreamingSetting;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.CheckUserBean;
import tts.project.zbaz.bean.GETMONEYBean;
import tts.project.zbaz.bean.GiftBeans;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.activity.CapStreamingActivity;
import tts.project.zbaz.ui.activity.ConversationListActivity;
import tts.project.zbaz.ui.activity.LiveOverActivity;
import tts.project.zbaz.ui.activity.ManagerListActivity;
import tts.project.zbaz.ui.activity.MyLeftMoneyActivity;
import tts.project.zbaz.ui.activity.OthersHomeActivity;
import tts.project.zbaz.ui.activity.PlaybackActivity;
import tts.project.zbaz.ui.activity.PlayerLiveActivity;
import tts.project.zbaz.ui.activity.SeachMusicActivity;
import tts.project.zbaz.ui.adapter.AnchorAdapter;
import tts.project.zbaz.ui.listener.MessageViewListener;
import tts.project.zbaz.ui.listener.OnLiveListener;
import tts.project.zbaz.ui.view.BarrageLayout;
import tts.project.zbaz.ui.view.GiftLayout;
import tts.project.zbaz.ui.view.RoomMessagesView;
import tts.project.zbaz.ui.view.VerticalSeek;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * The panel over a live room: anchor, viewers, the room's chat, gifts, share and the controls.
 * room_style 3 is the anchor's own room (camera, beauty, music, invite to connect, managers, end the
 * live), any other style a viewer's (follow, gifts, the live's goods, ask to connect). Room events travel as chat-room
 * commands: anchorStopLive, kickout, disableSendMsg/ableSendMsg, MerchantsLivingGoods,
 * homeLiveOut/homeLiveIn, applyConference, conference, anchorAgreeConference.
 */
public class RoomPanlFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request codes for startRequestData and doSuccess, so they must stay distinct. MUSIC and
     * GET_MONEY are also used as activity request codes. ANCHOR_MONEY has no case of its own and
     * is served by the default branch of startRequestData.
     */
    public static final int GET_VIEWERS = 0, FOLLOW = 2, GIFT_DATA = 4, GIVE_GIFT = 9, GET_MONEY = 10,
            ANCHOR_MONEY = 12, KICKING = 26, SEND_DANMU = 18, CHECKUSER = 24, TO_GUAN_LI_YUAN = 17, MUSIC = 11;
    /**
     * Set in onCreate and cleared in onDestroy only if it still points at this panel, so the most
     * recently created panel is the one other code reaches.
     */
    public static RoomPanlFragment instance;

    /**
     * Nothing in this class assigns these views, yet onActivityCreated dereferences them at once,
     * so they must be bound before it runs.
     */
    View root_layout, ll_anchor, fenxiang, xinxi, close, meiyan, switch_camera, songli, lianmai_yh, bottomBar;
    View zan_img, comment_image2, ll_hotmsg, ll_music, music_play, goods, music_over, rl_piao;
    EaseImageView eiv_anchor;
    ImageView eiv_anchor_bz, goods_img, newMsgNotifyImage, liaotian, gif_car, gif_steamer;
    TextView usernameView, tv_follow, audienceNumView, live_wanghong_id, live_time, hotMsg, midou_all_count;
    RecyclerView horizontalRecyclerView;
    BarrageLayout barrageLayout;
    GiftLayout giftLayout;
    RoomMessagesView messageView;
    public LinearLayout rootview;
    LinearLayout llgiftcontent;
    VerticalSeek seekBarBeauty;
    RelativeLayout toolbar;
    /** The "end the live?" confirmation shown on back or close in the anchor's room. */
    public PopupWindow over_pop;

    /**
     * Comes from the "liveroom" argument and feeds every request, share and command that needs the
     * live, anchor or room id.
     */
    private LiveBean liveRoom;
    /**
     * anchor is true only for room_style 3. joined turns true only after the chat room join
     * succeeds and guards leaving and the home commands. following mirrors is_collect "2".
     * giftsWanted records that the gift list was empty when asked for. manager holds the last
     * check_user answer.
     */
    private boolean anchor, joined, following, giftsWanted, manager;
    private String roomId;
    private UserBean userBean;
    private OnLiveListener mOnLiveListener;
    private AnchorAdapter viewerAdapter;
    /**
     * Starts empty and is replaced whole by each GIFT_DATA reply; showGifts treats empty as "not
     * loaded yet".
     */
    private List<GiftBeans> gifts = new ArrayList<>();
    /**
     * The gift picked in showGifts, read both when the give_gift request is built and when its
     * reply is handled.
     */
    private GiftBeans gift;
    /**
     * money is the balance text shown in the gift dialog, "0" until GET_MONEY answers. otherId and
     * otherName name the user the anchor last picked or who last applied to connect.
     */
    private String money = "0", otherId, otherName;
    /**
     * Null whenever no track is loaded; playMusic releases the old player before making a new one,
     * so at most one exists.
     */
    private MediaPlayer music;
    /**
     * Created with the fragment and used to move chat-client callbacks onto its thread and to time
     * gift lines; onDestroy and destroy drop all its pending work.
     */
    private final Handler handler = new Handler();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_room_panl, container, false);
    }

    public void setOnLiveListener(OnLiveListener listener) {
        mOnLiveListener = listener;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These three must be set first because everything below reads them; the arguments must
        // carry a LiveBean under "liveroom" and an int "room_style", and nothing checks for their
        // absence.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getActivity());
        liveRoom = (LiveBean) getArguments().getSerializable("liveroom");
        anchor = getArguments().getInt("room_style") == 3;
        roomId = liveRoom.getRoom_id();
        usernameView.setText(liveRoom.getUsername());
        // Falls back to the room image when the LiveBean has no header image.
        Glide.with(this).load(liveRoom.getHeader_img() != null ? liveRoom.getHeader_img() : liveRoom.getImg()).into(eiv_anchor);
        live_wanghong_id.setText("ID: " + liveRoom.getId());
        live_time.setText(liveRoom.getPlay_time());
        midou_all_count.setText(liveRoom.getGet_money());
        // A null count shows as "0人" until show_viewer answers with the real number.
        audienceNumView.setText((liveRoom.getCount() == null ? "0" : liveRoom.getCount()) + "人");
        following = "2".equals(liveRoom.getIs_collect());
        // The follow button is shown only to a viewer who does not yet follow; the anchor never
        // sees it.
        tv_follow.setVisibility(anchor || following ? View.GONE : View.VISIBLE);
        // The role split: viewers get gifts and the connect button, the anchor gets beauty, camera
        // and music controls.
        for (View v : new View[]{songli, lianmai_yh}) v.setVisibility(anchor ? View.GONE : View.VISIBLE);
        for (View v : new View[]{meiyan, switch_camera, ll_music}) v.setVisibility(anchor ? View.VISIBLE : View.GONE);
        // Runs after the role split, so the connect button stays visible only for a viewer whose
        // host is PlaybackActivity.
        if (!(getActivity() instanceof PlaybackActivity)) lianmai_yh.setVisibility(View.GONE);
        goods.setVisibility(getActivity() instanceof PlayerLiveActivity ? View.VISIBLE : View.GONE);
        // These stay hidden until an event shows them: the goods image on MerchantsLivingGoods,
        // the notice on homeLiveOut, the beauty bar on the meiyan button.
        for (View v : new View[]{goods_img, ll_hotmsg, seekBarBeauty}) v.setVisibility(View.GONE);
        // Views here that have no branch of their own in onClick, such as eiv_anchor and liaotian,
        // end in its last branch and open the anchor's home for a viewer.
        for (View v : new View[]{close, fenxiang, songli, lianmai_yh, meiyan, switch_camera, liaotian, xinxi, eiv_anchor,
                goods, goods_img, music_play, music_over}) {
            v.setOnClickListener(this);
        }
        horizontalRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Starts empty; each show_viewer reply replaces the data.
        viewerAdapter = new AnchorAdapter(R.layout.holder_item_anchor, new ArrayList<HeadImageBean.ListBean>());
        horizontalRecyclerView.setAdapter(viewerAdapter);
        horizontalRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int i) {
                // The position indexes the adapter's current data, so a tap opens the user menu or
                // home page for the viewer shown there.
                HeadImageBean.ListBean v = viewerAdapter.getData().get(i);
                onUser(v.getUser_id(), v.getUsername());
            }
        });
        seekBarBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Beauty is changed only when the host is the broadcasting activity. For progress
                // 40 the level is 0.4, giving FaceBeautySetting(0.4, 0.4, 0.3).
                if (getActivity() instanceof CapStreamingActivity) {
                    float level = progress / 100f;
                    ((CapStreamingActivity) getActivity()).cameraStreamingSetting
                            .setFaceBeautySetting(new CameraStreamingSetting.FaceBeautySetting(level, level, level * 0.75f));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // Built here so the popup exists before the close button can be pressed.
        initOverPop();
        // All roles load the viewer list and the anchor's total; only viewers need the gift list
        // and their own balance. The chat room is joined last, and the input and message list
        // appear only after that join succeeds.
        startRequestData(GET_VIEWERS);
        startRequestData(ANCHOR_MONEY);
        if (!anchor) {
            startRequestData(GIFT_DATA);
            startRequestData(GET_MONEY);
        }
        joinChatRoom();
    }

    private void initOverPop() {
        View view = View.inflate(getActivity(), R.layout.live_over_pop, null);
        ((TextView) view.findViewById(R.id.live_over_content)).setText("确定要结束直播吗？");
        view.findViewById(R.id.over).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stop command goes to the chat client before the host is told to close, so
                // viewers receive anchorStopLive and leave the room on their side.
                sendCmd("anchorStopLive", null, null);
                over_pop.dismiss();
                if (mOnLiveListener != null) mOnLiveListener.onCloseRoom(close);
            }
        });
        view.findViewById(R.id.go_on).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                over_pop.dismiss();
            }
        });
        over_pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // A non-null background together with focus lets the popup be dismissed by back or an
        // outside touch with the platform PopupWindow.
        over_pop.setBackgroundDrawable(new BitmapDrawable());
        over_pop.setFocusable(true);
    }

    /** Bound by RoomPanlFragment$$ViewBinder to tv_follow and rootview. */
    public void onBaseClick(View v) {
        // Any bound view other than the follow button, that is the root layout, acts as "tap
        // outside": it hides the beauty bar and closes the text input.
        if (v.getId() == R.id.tv_follow) startRequestData(FOLLOW);
        else {
            seekBarBeauty.setVisibility(View.GONE);
            messageView.closeEdittext();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.close) {
            // The anchor must confirm before ending the live. A viewer's close goes to the host's
            // own close path, PlayerLiveActivity through its btn_close handler, so the host's
            // cleanup runs; any other host is just finished.
            if (anchor) over_pop.showAtLocation(rootview, Gravity.CENTER, 0, 0);
            else if (getActivity() instanceof PlaybackActivity) ((PlaybackActivity) getActivity()).back();
            else if (getActivity() instanceof PlayerLiveActivity) ((PlayerLiveActivity) getActivity()).onClick(getActivity().findViewById(R.id.btn_close));
            else getActivity().finish();
        } else if (id == R.id.comment_image) {
            // The bottom bar hides while typing and comes back through onHiderBottomBar in
            // onMessageListInit.
            bottomBar.setVisibility(View.INVISIBLE);
            messageView.setShowInputView(true);
            messageView.getInputView().requestFocus();
        } else if (id == R.id.fenxiang) {
            share();
        } else if (id == R.id.songli) {
            showGifts();
        } else if (id == R.id.lianmai_yh) {
            // The command carries the viewer's own id and name, which the anchor's onCommand
            // stores in otherId and otherName before answering.
            sendCmd("applyConference", userBean.getUser_id(), userBean.getUsername());
            Toast.makeText(getActivity(), "已向主播申请连麦", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.meiyan) {
            // Toggles the beauty slider; onBaseClick also hides it on a tap outside.
            seekBarBeauty.setVisibility(seekBarBeauty.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (id == R.id.switch_camera) {
            if (mOnLiveListener != null) mOnLiveListener.onCamreClick(switch_camera);
        } else if (id == R.id.xinxi) {
            startActivity(ConversationListActivity.class);
        } else if (id == R.id.goods || id == R.id.goods_img) {
            if (getActivity() instanceof PlayerLiveActivity) {
                ((PlayerLiveActivity) getActivity()).showfragment(R.id.goods_content, liveRoom.getA_id(), liveRoom.getUser_id(), false);
            }
        } else if (id == R.id.music_play) {
            // With no track loaded the first tap opens the music search for a result; later taps
            // toggle play and pause and refresh the label.
            if (music == null) startActivityForResult(new Intent(getActivity(), SeachMusicActivity.class), MUSIC);
            else {
                if (music.isPlaying()) music.pause();
                else music.start();
                showMusic();
            }
        } else if (id == R.id.music_over) {
            // A null path releases the player and resets the label to its "no music" text.
            playMusic(null);
        } else if (!anchor) {
            // Only viewers reach here; for the anchor an unmatched click does nothing.
            onUser(liveRoom.getUser_id(), liveRoom.getUsername());
        }
    }

    /** A viewer opens a user's home; the anchor gets the room actions for that user. */
    private void onUser(String userId, String name) {
        // Taps on a null id or on oneself are ignored.
        if (userId == null || userId.equals(userBean.getUser_id())) return;
        if (!anchor) {
            openHome(userId);
            return;
        }
        // The target is saved before check_user is asked, because its reply opens userActions,
        // which reads these fields.
        otherId = userId;
        otherName = name;
        startRequestData(CHECKUSER);
    }

    /** The anchor's actions for the viewer otherId, once check_user has said whether that viewer is a manager. */
    private void userActions() {
        // Item order matters: 0 home, 1 invite to connect, 2 kick, 3 toggle manager, 4 manager
        // list. Index 1 falls to the last branch, which invites at once if a conference is
        // running, or else starts one through zb_startConference. Item 3's label comes from the
        // manager flag read just before.
        new AlertDialog.Builder(getActivity()).setTitle(otherName)
                .setItems(new String[]{"查看主页", "邀请连麦", "踢出直播间", manager ? "撤销管理员" : "设为管理员", "管理员列表"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) openHome(otherId);
                        else if (which == 2) startRequestData(KICKING);
                        else if (which == 3) startRequestData(TO_GUAN_LI_YUAN);
                        else if (which == 4) startActivity(new Intent(getActivity(), ManagerListActivity.class).putExtra("LIVE_ID", liveRoom.getLive_id()));
                        else if (getActivity() instanceof CapStreamingActivity) {
                            CapStreamingActivity host = (CapStreamingActivity) getActivity();
                            if (host.mIsConferenceStarted) lmcmd();
                            else host.zb_startConference();
                        }
                    }
                }).show();
    }

    private void openHome(String userId) {
        // IS_LIVE "1" is passed along with the user id to the profile screen.
        startActivity(new Intent(getActivity(), OthersHomeActivity.class).putExtra("user_id", userId).putExtra("IS_LIVE", "1"));
    }

    private void share() {
        // Dialog items 0 to 3 index this array; item 4, equal to to.length, copies the link. For
        // example which 4 copies, which 2 shares to to[2].
        final SHARE_MEDIA[] to = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.SINA};
        new AlertDialog.Builder(getActivity()).setTitle("分享")
                .setItems(new String[]{"微信好友", "朋友圈", "QQ", "微博", "复制链接"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == to.length) {
                            ((ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE)).setText(liveRoom.getUrl());
                            Toast.makeText(getActivity(), "复制链接成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // All platforms get the same web card: the live URL, a title built from
                        // the anchor's name, and the live's title as description.
                        UMWeb web = new UMWeb(liveRoom.getUrl());
                        web.setTitle("这么多人在强势围观" + liveRoom.getUsername() + "难道想在直播间里搞事情？");
                        web.setDescription(liveRoom.getTitle());
                        new ShareAction(getActivity()).withMedia(web).setCallback(shareListener).setPlatform(to[which]).share();
                    }
                }).show();
    }

    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享成功", Toast.LENGTH_SHORT).show();
            // Only a viewer's share is announced in the room. After roomText fills in the sender,
            // "username" and "user_id" are overwritten so the line shows as a room notice, while
            // "userid" still holds the sharer's id.
            if (anchor) return;
            EMMessage m = roomText("「" + userBean.getUsername() + "」对主播爱不完，送礼之余还分享");
            m.setAttribute("username", "直播消息");
            m.setAttribute("user_id", "-000");
            send(m);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Toast.makeText(getActivity(), "分享失败", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(getActivity(), "分享取消", Toast.LENGTH_SHORT).show();
        }
    };

    /** Plays the picked file (relative to external storage, as the music screens return it) over any other; null stops. */
    private void playMusic(String path) {
        // The old player is released before anything else, so two tracks never play together.
        if (music != null) music.release();
        music = null;
        if (path != null) {
            music = new MediaPlayer();
            try {
                // The path is resolved against external storage; prepare runs synchronously before
                // start, and looping keeps the track repeating until stopped.
                music.setDataSource(new File(Environment.getExternalStorageDirectory(), path).getPath());
                music.setLooping(true);
                music.prepare();
                music.start();
            } catch (IOException e) {
                // On a read failure the player is dropped, so the panel goes back to the "no
                // music" state.
                music.release();
                music = null;
                Toast.makeText(getActivity(), "播放失败", Toast.LENGTH_SHORT).show();
            }
        }
        // Runs on every path, so the label always matches the player.
        showMusic();
    }

    private void showMusic() {
        ((TextView) music_play).setText(music == null ? "音乐" : music.isPlaying() ? "暂停" : "播放");
    }

    private void showGifts() {
        // With no gift list yet, a request is sent instead and the GIFT_DATA reply reopens this
        // dialog because giftsWanted is set. Reopening clears the flag, since the list is then
        // non-empty.
        giftsWanted = gifts.isEmpty();
        if (giftsWanted) {
            startRequestData(GIFT_DATA);
            return;
        }
        String[] names = new String[gifts.size()];
        // A gift named Rose priced 10 is listed as "Rose  10钻", in the same order as gifts, so the
        // tapped index picks the matching gift.
        for (int i = 0; i < names.length; i++) names[i] = gifts.get(i).getName() + "  " + gifts.get(i).getPrice() + "钻";
        new AlertDialog.Builder(getActivity()).setTitle("余额：" + money)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        gift = gifts.get(which);
                        startRequestData(GIVE_GIFT);
                    }
                })
                .setNeutralButton("充值", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Passes the balance to the top-up screen; whatever comes back,
                        // onActivityResult asks for the balance again.
                        startActivityForResult(new Intent(getActivity(), MyLeftMoneyActivity.class).putExtra("money", money), GET_MONEY);
                    }
                }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A track is played only for the music request with result code 10011. The balance is
        // requested after every returned result, the music picker's included.
        if (requestCode == MUSIC && resultCode == 10011) playMusic(data.getStringExtra("path"));
        startRequestData(GET_MONEY);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // super runs first, but nothing is sent until the user and room are known, that is before
        // onActivityCreated has set them.
        if (userBean == null || liveRoom == null) return;
        Map<String, String> map = new HashMap<>();
        // Every request carries the user's uid and token; each case adds its own fields and path.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        String path;
        switch (what) {
            case GET_VIEWERS:
                map.put("live_id", liveRoom.getLive_id());
                path = "/App/Index/show_viewer";
                break;
            case FOLLOW:
                map.put("user_id2", liveRoom.getUser_id());
                // Sends the opposite of the current state: not following sends "1", following
                // sends "2"; the reply handler then flips the flag.
                map.put("type", following ? "2" : "1");
                path = "/App/Index/follow";
                break;
            case GIFT_DATA:
                path = "/App/Index/gift_list";
                break;
            case GET_MONEY:
                path = "/App/Index/get_money";
                break;
            case GIVE_GIFT:
                map.put("live_id", liveRoom.getLive_id());
                map.put("gift_id", gift.getGift_id());
                path = "/App/Index/give_gift";
                break;
            case KICKING:
                map.put("live_id", liveRoom.getLive_id());
                map.put("user_id", otherId);
                path = "/App/Index/kicking";
                break;
            case SEND_DANMU:
                map.put("live_id", liveRoom.getLive_id());
                path = "/App/Index/screen_price";
                break;
            case CHECKUSER:
                map.put("live_id", liveRoom.getLive_id());
                map.put("user_id", otherId);
                path = "/App/Index/check_user";
                break;
            case TO_GUAN_LI_YUAN:
                map.put("user_id", otherId);
                // Same pattern as follow: "1" when the user is not a manager, "2" when they are.
                map.put("type", manager ? "2" : "1");
                path = "/App/Index/live_manag";
                break;
            default:
                // Reached by ANCHOR_MONEY, asking for the anchor's total by the anchor's user id.
                map.put("user_id", liveRoom.getUser_id());
                path = "/App/Index/get_get_money";
        }
        // The reply returns to doSuccess or doFailed under the same request code.
        getDataWithPost(what, Host.hostUrl + path, map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        // Replies that arrive after the view is gone are ignored.
        if (getView() == null) return;
        switch (what) {
            case GET_VIEWERS:
                HeadImageBean viewers = new Gson().fromJson(data, HeadImageBean.class);
                audienceNumView.setText(viewers.getCount() + "人");
                // A null list becomes an empty one, so the adapter always holds a list.
                viewerAdapter.setNewData(viewers.getList() == null ? new ArrayList<HeadImageBean.ListBean>() : viewers.getList());
                break;
            case FOLLOW:
                // The flag flips without reading the reply body and is written back into the
                // LiveBean as "2" or "1".
                following = !following;
                liveRoom.setIs_collect(following ? "2" : "1");
                tv_follow.setVisibility(following ? View.GONE : View.VISIBLE);
                Toast.makeText(getActivity(), following ? "关注成功" : "取消关注", Toast.LENGTH_SHORT).show();
                break;
            case GIFT_DATA:
                // The whole list is replaced; the dialog reopens only if the user asked while it
                // was empty and the reply is not empty.
                gifts = new Gson().fromJson(data, new TypeToken<List<GiftBeans>>() {
                }.getType());
                if (giftsWanted && !gifts.isEmpty()) showGifts();
                break;
            case GET_MONEY:
                money = new Gson().fromJson(data, GETMONEYBean.class).getMoney();
                break;
            case GIVE_GIFT:
                // After a gift, the user's balance and the anchor's total are both refreshed. The
                // room message carries the gift fields that receivers' onMessageReceived needs to
                // draw the gift line, and the sender draws its own line directly.
                startRequestData(GET_MONEY);
                startRequestData(ANCHOR_MONEY);
                EMMessage m = roomText("送了主播一个" + gift.getName());
                m.setAttribute("giftimg", gift.getImg());
                m.setAttribute("giftname", gift.getName());
                m.setAttribute("gift_id", gift.getGift_id());
                m.setAttribute("giftprice", gift.getPrice());
                m.setAttribute("is_special", gift.getIs_special());
                send(m);
                showGift(userBean.getUsername(), userBean.getImg(), gift.getName(), gift.getImg());
                break;
            case KICKING:
                // The kickout command goes out only after the server has accepted the kick; toMe
                // on the viewer's side matches it by the "userid" attribute.
                sendCmd("kickout", otherId, otherName);
                Toast.makeText(getActivity(), "已将" + otherName + "踢出直播间", Toast.LENGTH_SHORT).show();
                startRequestData(GET_VIEWERS);
                break;
            case ANCHOR_MONEY:
                // The reply text is shown as the anchor's total without parsing.
                midou_all_count.setText(data);
                break;
            case CHECKUSER:
                // is_management "2" means manager. The menu opens only after this reply, so item 3
                // offers the right action for the picked user.
                manager = "2".equals(new Gson().fromJson(data, CheckUserBean.class).getIs_management());
                userActions();
                break;
            case TO_GUAN_LI_YUAN:
                // The toast text uses manager as it was before the request. The flag is not
                // flipped here; the next onUser asks check_user again.
                Toast.makeText(getActivity(), manager ? "已取消" : "成功将" + otherName + "设为管理员", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        // Failures are shown as toasts except for viewer-list requests, which repeat often, and
        // except when there is no message or no activity.
        if (getActivity() != null && what != GET_VIEWERS && msg != null) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /** A room text message carrying the sender as the room's messages do. */
    private EMMessage roomText(String content) {
        // Addressed to the room as a chat-room message. The sender id is set under both "user_id",
        // which message taps and onUser read, and "userid", which toMe reads. "barrage" defaults
        // to empty and is set to "1" only for danmaku.
        EMMessage m = EMMessage.createTxtSendMessage(content, roomId);
        m.setChatType(EMMessage.ChatType.ChatRoom);
        m.setAttribute("username", userBean.getUsername());
        m.setAttribute("userimg", userBean.getImg());
        m.setAttribute("user_id", userBean.getUser_id());
        m.setAttribute("userid", userBean.getUser_id());
        m.setAttribute("usergrade", userBean.getGrade());
        m.setAttribute("sex", userBean.getSex());
        m.setAttribute("barrage", "");
        return m;
    }

    private void send(final EMMessage m) {
        // The status callback work is posted to the handler, so the message list and toasts are
        // touched from the handler's thread. A message shows in the list only after the chat
        // client reports it sent.
        m.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (messageView != null) messageView.addData(m);
                    }
                });
            }

            @Override
            public void onError(int code, String error) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getActivity() != null) Toast.makeText(getActivity(), "消息发送失败！", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(m);
    }

    private void sendCmd(String action, String userId, String userName) {
        // Commands are skipped until the room id is known.
        if (roomId == null) return;
        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.setChatType(EMMessage.ChatType.ChatRoom);
        cmd.setReceipt(roomId);
        // The user fields are optional: room-wide commands such as anchorStopLive carry none, and
        // targeted ones are matched by receivers through "userid".
        if (userId != null) cmd.setAttribute("userid", userId);
        if (userName != null) cmd.setAttribute("username", userName);
        cmd.addBody(new EMCmdMessageBody(action));
        EMClient.getInstance().chatManager().sendMessage(cmd);
    }

    /** The anchor shows the goods now on sale (its image) to the room. */
    public void sendcmdgoodsMessage(String action, String img) {
        if (roomId == null) return;
        EMMessage cmd = EMMessage.createSendMessage(EMMessage.Type.CMD);
        cmd.setChatType(EMMessage.ChatType.ChatRoom);
        cmd.setReceipt(roomId);
        // The image is read back by the MerchantsLivingGoods branch of onCommand as "goodsImg".
        cmd.setAttribute("goodsImg", img);
        cmd.addBody(new EMCmdMessageBody(action));
        EMClient.getInstance().chatManager().sendMessage(cmd);
    }

    /** The anchor invites the chosen viewer to connect. */
    public void lmcmd() {
        // Goes to whichever user otherId holds from the user menu.
        sendCmd("conference", otherId, otherName);
    }

    /** The anchor's conference is up after a viewer asked: the viewer may join. */
    public void lmjscmdid() {
        // Goes to the applicant stored in otherId by the applyConference branch of onCommand.
        sendCmd("anchorAgreeConference", otherId, otherName);
    }

    /** The anchor's screen came back to the front. */
    public void homeLiveIn() {
        // Sent only by the anchor and only while joined; receivers hide the away notice.
        if (anchor && joined) sendCmd("homeLiveIn", null, null);
    }

    /** The anchor's screen went to the background: viewers are told the anchor is away. */
    public void homeLiveOut() {
        // Viewers show the away notice on receiving this.
        if (anchor && joined) sendCmd("homeLiveOut", null, null);
    }

    public void joinChatRoom() {
        // The result is posted to the handler and dropped if the view is gone, in which case
        // joined stays false and leaveChatRoom does nothing. A join error is ignored, so the chat
        // input and list stay hidden.
        EMClient.getInstance().chatroomManager().joinChatRoom(roomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom value) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (getView() == null) return;
                        joined = true;
                        onMessageListInit();
                        if (!anchor) {
                            // A viewer announces itself with "intoroom" set, which makes every
                            // receiver reload the viewer list.
                            EMMessage m = roomText("「" + userBean.getUsername() + "」进入直播间");
                            m.setAttribute("intoroom", "1");
                            send(m);
                        }
                    }
                });
            }

            @Override
            public void onError(int error, String errorMsg) {
            }
        });
    }

    public void leaveChatRoom() {
        // joined is cleared first, so a second call, from destroy after anchorStopLive for
        // example, does nothing.
        if (!joined) return;
        joined = false;
        if (!anchor) {
            // The leave notice is sent with no status callback because the panel is closing.
            // Receivers reload the viewer list and keep this notice out of the message list.
            EMMessage m = roomText("「" + userBean.getUsername() + "」离开了直播间");
            m.setAttribute("leaveChatroom", "1");
            EMClient.getInstance().chatManager().sendMessage(m);
        }
        EMClient.getInstance().chatroomManager().leaveChatRoom(roomId);
    }

    /** Leaves the room and stops listening; the host calls it as it closes. */
    public void destroy() {
        // Leaves before dropping the listener; the listener is also removed in onStop, so this
        // covers a host that closes without the panel being stopped first.
        leaveChatRoom();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
        // Drops pending gift-line removals and posted message updates so none run after close.
        handler.removeCallbacksAndMessages(null);
    }

    private void onMessageListInit() {
        // Runs only after the chat room is joined, so the list and input are tied to a room the
        // client is in.
        messageView.init(roomId);
        messageView.setMessageViewListener(new MessageViewListener() {
            @Override
            public void onMessageSend(String content) {
                EMMessage m = roomText(content);
                // In danmaku mode the message is flagged, reported through screen_price, and drawn
                // on the local overlay at once, since receivers draw it from the flag.
                if (messageView.isDanmuShow()) {
                    m.setAttribute("barrage", "1");
                    startRequestData(SEND_DANMU);
                    barrageLayout.addBarrage(content, userBean.getUsername(), userBean.getImg());
                }
                send(m);
            }

            @Override
            public void onLoadMore() {
            }

            @Override
            public void onHiderBottomBar() {
                // Restores the bottom bar hidden when the comment input was opened.
                bottomBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onItemClickListener(int position, EMMessage message) {
                // A message with no "user_id" gives null, which onUser ignores.
                if (message != null) onUser(message.getStringAttribute("user_id", null), message.getStringAttribute("username", ""));
            }
        });
        messageView.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    /** A gift line (sender, gift) slides in above the chat and leaves after three seconds. */
    private void showGift(String user, String userImg, String giftName, String giftImg) {
        // At most three gift lines show: with three present the oldest goes first, so adding keeps
        // the count at three. Each line removes itself after 3000 ms; if the cap already removed
        // it, removeView finds no child and changes nothing.
        if (llgiftcontent.getChildCount() > 2) llgiftcontent.removeViewAt(0);
        final View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_gift1, llgiftcontent, false);
        ((TextView) view.findViewById(R.id.username)).setText(user);
        ((TextView) view.findViewById(R.id.gift_name)).setText("送了一个" + giftName);
        ((TextView) view.findViewById(R.id.giftNum)).setText("x1");
        Glide.with(this).load(giftImg).into((ImageView) view.findViewById(R.id.ivgift));
        Glide.with(this).load(userImg).into((ImageView) view.findViewById(R.id.crvheadimage));
        llgiftcontent.addView(view);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                llgiftcontent.removeView(view);
            }
        }, 3000);
    }

    private boolean toMe(EMMessage m) {
        // True when the command's "userid" is this user's id.
        return userBean.getUser_id().equals(m.getStringAttribute("userid", ""));
    }

    private final EMMessageListener msgListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(final List<EMMessage> messages) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage m : messages) {
                        // Messages for other conversations are skipped, as is everything once the
                        // view is gone.
                        if (getView() == null || !roomId.equals(m.getTo())) continue;
                        String text = m.getBody() instanceof EMTextMessageBody ? ((EMTextMessageBody) m.getBody()).getMessage() : "";
                        // One message can trigger several of the steps below: danmaku overlay,
                        // viewer reload, gift line and list entry.
                        if ("1".equals(m.getStringAttribute("barrage", ""))) {
                            barrageLayout.addBarrage(text, m.getStringAttribute("username", ""), m.getStringAttribute("userimg", ""));
                        }
                        if (!m.getStringAttribute("intoroom", "").isEmpty() || !m.getStringAttribute("leaveChatroom", "").isEmpty()) {
                            startRequestData(GET_VIEWERS);
                        }
                        // A gift message refreshes the anchor's total and shows the line with the
                        // sender's name and image from the message.
                        if (!m.getStringAttribute("giftimg", "").isEmpty()) {
                            startRequestData(ANCHOR_MONEY);
                            showGift(m.getStringAttribute("username", ""), m.getStringAttribute("userimg", ""),
                                    m.getStringAttribute("giftname", ""), m.getStringAttribute("giftimg", ""));
                        }
                        // Leave notices never reach the message list; all other room messages do.
                        if (m.getStringAttribute("leaveChatroom", "").isEmpty()) messageView.addData(m);
                    }
                }
            });
        }

        @Override
        public void onCmdMessageReceived(final List<EMMessage> messages) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (EMMessage m : messages) {
                        // The body is treated as a command body, and the action string picks the
                        // branch in onCommand.
                        if (getView() != null && roomId.equals(m.getTo())) onCommand(((EMCmdMessageBody) m.getBody()).action(), m);
                    }
                }
            });
        }

        @Override
        public void onMessageReadAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDeliveryAckReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    private void onCommand(String action, final EMMessage m) {
        // Only a viewer reacts to the stop command: it leaves the chat room, opens the end screen
        // with the anchor's user id and live id, then finishes its host.
        if ("anchorStopLive".equals(action) && !anchor) {
            Toast.makeText(getActivity(), "主播已下线", Toast.LENGTH_SHORT).show();
            leaveChatRoom();
            startActivity(new Intent(getActivity(), LiveOverActivity.class)
                    .putExtra("wang_hong_id", liveRoom.getUser_id()).putExtra("LIVE_ID", liveRoom.getLive_id()));
            getActivity().finish();
        } else if ("kickout".equals(action) && toMe(m)) {
            Toast.makeText(getActivity(), "你被踢出直播间", Toast.LENGTH_SHORT).show();
            if (getActivity() instanceof PlaybackActivity) ((PlaybackActivity) getActivity()).back();
            else getActivity().finish();
        } else if (("disableSendMsg".equals(action) || "ableSendMsg".equals(action)) && toMe(m)) {
            // The send button is enabled only for ableSendMsg, and only for the user the command
            // names.
            messageView.getSendBtn().setEnabled("ableSendMsg".equals(action));
            Toast.makeText(getActivity(), "ableSendMsg".equals(action) ? "您已被取消禁言" : "您已被禁言", Toast.LENGTH_SHORT).show();
        } else if ("MerchantsLivingGoods".equals(action)) {
            // Goods are shown to everyone in the room, including the anchor.
            goods_img.setVisibility(View.VISIBLE);
            Glide.with(this).load(m.getStringAttribute("goodsImg", "")).into(goods_img);
        } else if ("homeLiveOut".equals(action) || "homeLiveIn".equals(action)) {
            hotMsg.setText("主播离开一下，精彩不中断，不要走开哦");
            // homeLiveOut shows the away notice and homeLiveIn hides it; the text is the same for
            // both.
            ll_hotmsg.setVisibility("homeLiveOut".equals(action) ? View.VISIBLE : View.GONE);
        } else if (("conference".equals(action) || "anchorAgreeConference".equals(action)) && toMe(m)
                && getActivity() instanceof PlaybackActivity) {
            // Both invite and consent show the same choice; accepting calls the host's
            // onClickConference. This runs only for the named user inside a PlaybackActivity host.
            new AlertDialog.Builder(getActivity()).setMessage("conference".equals(action) ? "主播邀请你连麦" : "主播同意了你的连麦申请")
                    .setPositiveButton("连麦", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ((PlaybackActivity) getActivity()).onClickConference();
                        }
                    }).setNegativeButton("取消", null).show();
        } else if ("applyConference".equals(action) && anchor && getActivity() instanceof CapStreamingActivity) {
            // The applicant is stored so lmjscmdid, and the conference started below, address
            // them.
            otherId = m.getStringAttribute("userid", "");
            otherName = m.getStringAttribute("username", "");
            new AlertDialog.Builder(getActivity()).setMessage(otherName + " 申请连麦")
                    .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            CapStreamingActivity host = (CapStreamingActivity) getActivity();
                            // If a conference is already running the applicant is told at once;
                            // otherwise startConference is called on the host.
                            if (host.mIsConferenceStarted) lmjscmdid();
                            else host.startConference();
                        }
                    }).setNegativeButton("拒绝", null).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Room messages are handled only between resume and stop. Each resume adds the listener
        // again after onStop removed it.
        EMClient.getInstance().chatManager().addMessageListener(msgListener);
    }

    @Override
    public void onStop() {
        super.onStop();
        EMClient.getInstance().chatManager().removeMessageListener(msgListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pending posts are dropped, the confirmation popup is dismissed and the music player is
        // released; instance is cleared only if no newer panel has replaced it.
        handler.removeCallbacksAndMessages(null);
        if (over_pop != null) over_pop.dismiss();
        if (music != null) music.release();
        if (instance == this) instance = null;
    }
}
