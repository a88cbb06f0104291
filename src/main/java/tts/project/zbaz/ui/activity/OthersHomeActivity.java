/*
 * Shows another user's profile, picked by the user_id intent extra, and lets the viewer follow,
 * message, shield or report that user. initView sets the layout, reads the extras and the stored
 * login, builds two popups and a four-page ViewPager, and wires the click handlers. Every onResume
 * then posts the DATA, GXB, 22 and MASTER requests through startRequestData. doSuccess handles
 * responses under the same request codes, parsing them with Gson to fill the header, the
 * contributor avatars, the report reason list or the master avatar. isguanzhu, why, userCenterBean
 * and liveRoom are shared between these callbacks and the click handlers, so several taps only
 * work after the matching response has been handled.
 */
package tts.project.zbaz.ui.activity;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.king.base.adapter.ViewPagerFragmentAdapter;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ContributionBean;
import tts.project.zbaz.bean.HeadImageBean;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.bean.MasterBean;
import tts.project.zbaz.bean.ReportWhyBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.ui.fragment.MyAttentionFragment;
import tts.project.zbaz.ui.fragment.MyFansFragment;
import tts.project.zbaz.ui.fragment.MyImgsFragment;
import tts.project.zbaz.ui.fragment.MyLiveFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * Serves as the single click listener for the header views; onClick tells them apart by view id.
 */
public class OthersHomeActivity extends BaseActivity implements View.OnClickListener {


    /**
     * The annotated views are assigned by the matching ViewBinder after the layout is set. They
     * are null before that binding runs and again after unbind.
     */
    @BindView(R.id.peson_btn_gxb)
    RelativeLayout peson_btn_gxb;
    @BindView(R.id.peson_btn_sf)
    RelativeLayout peson_btn_sf;
    @BindView(R.id.btn_sp)
    TextView btn_sp;
    @BindView(R.id.btn_zb)
    TextView btn_zb;
    @BindView(R.id.btn_fs)
    TextView btn_fs;
    @BindView(R.id.btn_gz)
    TextView btn_gz;
    @BindView(R.id.peson_con)
    TextView peson_con;
    @BindView(R.id.peson_give)
    TextView peson_give;
    @BindView(R.id.peson_lv)
    TextView peson_lv;
    @BindView(R.id.peson_address)
    TextView peson_address;
    @BindView(R.id.peson_autograph)
    TextView peson_autograph;
    @BindView(R.id.peson_id)
    TextView peson_id;
    @BindView(R.id.btn_sp_count)
    TextView btn_sp_count;
    @BindView(R.id.btn_gz_count)
    TextView btn_gz_count;
    @BindView(R.id.btn_fs_count)
    TextView btn_fs_count;
    @BindView(R.id.btn_zb_count)
    TextView btn_zb_count;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.peson_sex)
    ImageView peson_sex;
    @BindView(R.id.other_zb)
    ImageView other_zb;
    @BindView(R.id.peson_left)
    ImageView peson_left;

    /**
     * 关注
     */
    @BindView(R.id.otherhome_gz)
    TextView otherhome_gz;
    /**
     * 私信
     */
    @BindView(R.id.otherhome_sx)
    TextView otherhome_sx;

    /**
     * These are three contributor avatar slots. The GXB handler fills them from the right, so
     * fewer contributors leave the left slots hidden.
     */
    @BindView(R.id.activity_lv_img1)
    ImageView activity_lv_img1;
    @BindView(R.id.activity_lv_img2)
    ImageView activity_lv_img2;
    @BindView(R.id.activity_lv_img3)
    ImageView activity_lv_img3;
    @BindView(R.id.peson_gengduo)
    ImageView peson_gengduo;
    @BindView(R.id.all_bg)
    CoordinatorLayout all_bg;
    @BindView(R.id.peson_biaozhi)
    ImageView peson_biaozhi;
    /**
     * Each badge slot is paired with the avatar slot of the same number and always gets the same
     * visibility.
     */
    @BindView(R.id.activity_lv_img1_bz)
    ImageView activity_lv_img1_bz;
    @BindView(R.id.activity_lv_img2_bz)
    ImageView activity_lv_img2_bz;
    @BindView(R.id.activity_lv_img3_bz)
    ImageView activity_lv_img3_bz;
    @BindView(R.id.peson_biaozhitext)
    TextView peson_biaozhitext;
    /**
     * The master avatar and its badge are made visible only by a MASTER response that parses to a
     * non-null bean.
     */
    @BindView(R.id.activity_sf_img)
    ImageView activity_sf_img;
    @BindView(R.id.activity_sf_img_bz)
    ImageView activity_sf_img_bz;
    /**
     * Shown in place of peson_lv when the profile type is "2".
     */
    @BindView(R.id.peson_lv_gf)
    TextView peson_lv_gf;
    /**
     * Opens the image viewer with imgall, which holds only the avatar.
     */
    @BindView(R.id.edit_account)
    RelativeLayout edit_account;

    /**
     * Holds true while the follow button shows the followed label. filldata sets it from
     * is_follow, each successful GUANZHU response flips it, and startRequestData reads it to
     * choose the follow type.
     */
    private boolean isguanzhu;
    /**
     * The reason name tapped in the report list. Request 23 sends it, and the confirmation toast
     * repeats it.
     */
    private String why;
    /**
     * Popup listing report reasons. initReportList builds it, and the report entry of pop opens
     * it.
     */
    private PopupWindow poplist;
    /**
     * Has no adapter until a request-22 response arrives.
     */
    private RecyclerView reportrecyclerView;


    /**
     * Request codes passed to startRequestData and switched on in doSuccess. The report reason
     * list and the report itself use the literals 22 and 23 instead of constants.
     */
    public static final int DATA = 0;
    public static final int GUANZHU = 1;
    public static final int GXB = 2;
    public static final int SHIELD = 4;
    public static final int IS_ON_LINE = 5;
    public static final int MASTER = 6;

    /**
     * These values run from 0 to 3, the same range as the four pager pages added in initView.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOURTH = 3;

    /**
     * Sized to match the four pages. showHideFragment takes an array of this form.
     */
    private Fragment[] mFragments = new Fragment[4];
    /**
     * Rebuilt by filldata on every DATA response and handed to DisPlayActivity.
     */
    public ArrayList<String> imgall = new ArrayList<String>();
    /**
     * Set to the newest instance in initView and readable from any class.
     */
    public static OthersHomeActivity instance = null;

    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    /**
     * Pager holding four pages: live at 0, images at 1, attention at 2 and fans at 3.
     */
    @BindView(R.id.details)
    ViewPager details;
    private List<Fragment> fragments;


    /**
     * The order matters here. The layout is set before any bound view is used. initDate runs
     * before the fragments are built because they take user_id. initReportList runs before any
     * request-22 response can be handled, since that handler writes to reportrecyclerView.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.activity_otherhome);
        instance = this;
        initDate();
        applyKitKatTranslucency();
        initPOPView();
        initReportList();
        fragments = new ArrayList<>();
        fragments.add(MyLiveFragment.newInstance(mylive_count, user_id));
        fragments.add(MyImgsFragment.newInstance("", user_id));
        fragments.add(MyAttentionFragment.newInstance("", user_id));//我的关注
        fragments.add(MyFansFragment.newInstance("", user_id));//我的粉丝
        // The page order follows the list above, and the indices in initlistener rely on it.
        ViewPagerFragmentAdapter adapter = new ViewPagerFragmentAdapter(getSupportFragmentManager(),
                fragments);
        details.setAdapter(adapter);
        details.setCurrentItem(0);
        initlistener();

        // peson_id, peson_left and other_zb are not wired here. They get their listeners in
        // filldata, so they respond only after the profile data has loaded.
        peson_btn_gxb.setOnClickListener(this);
        peson_btn_sf.setOnClickListener(this);
        otherhome_gz.setOnClickListener(this);
        otherhome_sx.setOnClickListener(this);
        peson_gengduo.setOnClickListener(this);
        edit_account.setOnClickListener(this);

    }

    private UserBean userBean;
    private String user_id;
    private PopupWindow pop;
    private UserCenterBean userCenterBean;
    private String is_live;

    /**
     * userBean supplies the uid and token sent by every request except 22. is_live stays null when
     * the IS_LIVE extra is absent, and that decides what tapping other_zb does.
     */
    private void initDate() {

        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        user_id = getIntent().getStringExtra("user_id");
        is_live = getIntent().getStringExtra("IS_LIVE");
    }

    /**
     * Builds the bottom "more" popup. A background drawable is set so that, with outside touch
     * enabled, a tap outside the popup dismisses it. Focusable lets it take key events such as
     * back.
     */
    public void initPOPView() {
        pop = new PopupWindow(this);

        View view = getLayoutInflater().inflate(R.layout.others_pop, null, false);

        pop.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        pop.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);

        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.setContentView(view);
        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        TextView shielding = (TextView) view.findViewById(R.id.shielding);
        TextView report = (TextView) view.findViewById(R.id.report);

        // Tapping the popup's root layout closes it, just as cancel does.
        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });

        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
        // Posts the SHIELD request and closes the popup at once, without waiting for the response.
        shielding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startRequestData(SHIELD);
                pop.dismiss();
            }
        });
        // poplist is read when the tap happens, not when this listener is created, so it only has
        // to exist by then; initReportList runs right after this method.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                poplist.showAtLocation(all_bg, Gravity.BOTTOM, 0, 0);
                pop.dismiss();
            }
        });

    }

    /**
     * Uses the same popup setup as initPOPView. The list has no adapter until request 22 succeeds,
     * so opening it earlier shows no rows.
     */
    public void initReportList() {
        poplist = new PopupWindow(this);
        View view = getLayoutInflater().inflate(R.layout.report_why_list, null, false);

        poplist.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        poplist.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        poplist.setBackgroundDrawable(new BitmapDrawable());
        poplist.setFocusable(true);
        poplist.setOutsideTouchable(true);
        poplist.setContentView(view);

        RelativeLayout parent = (RelativeLayout) view.findViewById(R.id.parent);
        TextView cancel_btn = (TextView) view.findViewById(R.id.cancel_btn);
        reportrecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        reportrecyclerView.setLayoutManager(new LinearLayoutManager(this));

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

    /**
     * Builds the POST form for the given request code and sends it to the matching path under
     * Host.hostUrl. All cases except 22 carry the viewer's uid and token from userBean. A code
     * with no case sends nothing beyond the super call.
     */
    @Override
    protected void startRequestData(int requestCode) {
        super.startRequestData(requestCode);
        ArrayMap<String, String> map = new ArrayMap<>();

        switch (requestCode) {
            case DATA:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", user_id);
                getDataWithPost(DATA, Host.hostUrl + "/App/User/other_center", map);
                break;
            case GUANZHU:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id2", user_id);
                // When already followed, the request sends type "2"; otherwise it sends "1".
                // doSuccess flips isguanzhu after a success, so the next tap sends the other type.
                if (isguanzhu) {
                    map.put("type", "2");
                } else {
                    map.put("type", "1");
                }

                getDataWithPost(GUANZHU, Host.hostUrl + "/App/Index/follow", map);
                break;
            case SHIELD:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id2", user_id);
                // Always sends type "1". doSuccess has no SHIELD case, so a successful response
                // changes nothing on screen.
                map.put("type", "1");
                getDataWithPost(SHIELD, Host.hostUrl + "/App/Index/shield", map);
                break;
            case IS_ON_LINE:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", user_id);
                getDataWithPost(IS_ON_LINE, Host.hostUrl + "/App/Index/check_anchor_state", map);
                break;
            case GXB:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Unlike DATA, this form adds a fixed type of "3" next to user_id.
                map.put("type", "3");
                map.put("user_id", user_id);

                getDataWithPost(GXB, Host.hostUrl + "/App/User/other_total_list", map);
                break;
            case MASTER:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", user_id);
                getDataWithPost(MASTER, Host.hostUrl + "/App/User/my_master", map);
                break;
            // Sends only type "2", with no uid or token.
            case 22:
                map.put("type", "2");
                getDataWithPost(22, Host.hostUrl + "/App/Index/report_why", map);
                break;
            case 23:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("user_id", user_id);
                // why is set by the tapped reason row just before that row calls this case.
                map.put("why", why);
                getDataWithPost(23, Host.hostUrl + "/App/User/report", map);
                break;
        }

    }

    /**
     * Dispatches on the request code. A JsonSyntaxException is printed and the screen keeps its
     * previous state; other exceptions are not caught here.
     */
    @Override
    protected void doSuccess(int requestCode, String msg) {
        super.doSuccess(requestCode, msg);
        switch (requestCode) {
            case DATA:
                try {
                    // Kept in a field because the message handler in onClick reads it later.
                    userCenterBean = new Gson().fromJson(msg, UserCenterBean.class);
                    filldata(userCenterBean);

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case GUANZHU:
                try {
                    // The state is flipped locally without reading msg. The label and the flag
                    // change together so the next GUANZHU request sends the opposite type.
                    if (isguanzhu) {
                        isguanzhu = false;
                        otherhome_gz.setText("关注");
                    } else {
                        isguanzhu = true;
                        otherhome_gz.setText("已关注");
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }

                break;
            case GXB:
                try {
                    ContributionBean contributionBean = new Gson().fromJson(msg, ContributionBean.class);
                    // Contributors fill the slots from the right. With three or more, items 0, 1
                    // and 2 go to slots 1, 2 and 3 and the rest are ignored. With two, items 0 and
                    // 1 go to slots 2 and 3 and slot 1 is hidden. With one, item 0 goes to slot 3.
                    // An empty list changes no visibility.
                    if (contributionBean.getList().size() > 0) {
                        if (contributionBean.getList().size() >= 3) {
                            Glide.with(this).load(contributionBean.getList().get(0).getImg()).into(activity_lv_img1);
                            Glide.with(this).load(contributionBean.getList().get(1).getImg()).into(activity_lv_img2);
                            Glide.with(this).load(contributionBean.getList().get(2).getImg()).into(activity_lv_img3);
                            Glide.with(this).load(contributionBean.getList().get(0).getGrade_img()).into(activity_lv_img1_bz);
                            Glide.with(this).load(contributionBean.getList().get(1).getGrade_img()).into(activity_lv_img2_bz);
                            Glide.with(this).load(contributionBean.getList().get(2).getGrade_img()).into(activity_lv_img3_bz);
                            activity_lv_img1.setVisibility(View.VISIBLE);
                            activity_lv_img2.setVisibility(View.VISIBLE);
                            activity_lv_img3.setVisibility(View.VISIBLE);
                            activity_lv_img1_bz.setVisibility(View.VISIBLE);
                            activity_lv_img2_bz.setVisibility(View.VISIBLE);
                            activity_lv_img3_bz.setVisibility(View.VISIBLE);
                        } else if (contributionBean.getList().size() == 2) {
                            Glide.with(this).load(contributionBean.getList().get(0).getImg()).into(activity_lv_img2);
                            Glide.with(this).load(contributionBean.getList().get(1).getImg()).into(activity_lv_img3);
                            Glide.with(this).load(contributionBean.getList().get(0).getGrade_img()).into(activity_lv_img2_bz);
                            Glide.with(this).load(contributionBean.getList().get(1).getGrade_img()).into(activity_lv_img3_bz);
                            activity_lv_img1.setVisibility(View.GONE);
                            activity_lv_img2.setVisibility(View.VISIBLE);
                            activity_lv_img3.setVisibility(View.VISIBLE);
                            activity_lv_img1_bz.setVisibility(View.GONE);
                            activity_lv_img2_bz.setVisibility(View.VISIBLE);
                            activity_lv_img3_bz.setVisibility(View.VISIBLE);
                        } else if (contributionBean.getList().size() == 1) {
                            Glide.with(this).load(contributionBean.getList().get(0).getImg()).into(activity_lv_img3);
                            Glide.with(this).load(contributionBean.getList().get(0).getGrade_img()).into(activity_lv_img3_bz);
                            activity_lv_img1.setVisibility(View.GONE);
                            activity_lv_img2.setVisibility(View.GONE);
                            activity_lv_img3.setVisibility(View.VISIBLE);
                            activity_lv_img1_bz.setVisibility(View.GONE);
                            activity_lv_img2_bz.setVisibility(View.GONE);
                            activity_lv_img3_bz.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;

            case IS_ON_LINE:
                try {

                    // msg is not parsed here. If the chat client is connected, playback opens with
                    // the liveRoom that filldata built. Otherwise the client logs in with the
                    // lowercased chat username and only logs the result, so that branch never
                    // opens playback.
                    if (EMClient.getInstance().isConnected()) {
                        Intent intent = new Intent(OthersHomeActivity.this, PlaybackActivity.class);
                        intent.putExtra("liveroom", liveRoom);
                        startActivity(intent);

                    } else {
                        EMClient.getInstance().login(userBean.getHx_username().toLowerCase(), userBean.getHx_password(), new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                Logger.e("登录成功");
                            }

                            @Override
                            public void onError(int i, String s) {
                                Logger.e("登录失败");
                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }
                        });
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case MASTER:
                try {
                    // Gson returns null for empty input, and in that case the master slots are
                    // left as they were.
                    masterBean = new Gson().fromJson(msg, MasterBean.class);
                    if (masterBean != null) {
                        Glide.with(this).load(masterBean.getImg()).into(activity_sf_img);
                        Glide.with(this).load(masterBean.getGrade_img()).into(activity_sf_img_bz);
                        activity_sf_img.setVisibility(View.VISIBLE);
                        activity_sf_img_bz.setVisibility(View.VISIBLE);
                    }

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 22:
                try {

                    // The TypeToken keeps the generic element type, so Gson builds ReportWhyBean
                    // objects instead of untyped maps.
                    List<ReportWhyBean> reportWhyBeen = new Gson().fromJson(msg, new TypeToken<List<ReportWhyBean>>() {
                    }.getType());


                    // Each row shows a reason name; tapping it stores the name in why and posts
                    // request 23. A fresh adapter replaces the old one on every request-22
                    // success, and onResume sends that request each time.
                    reportrecyclerView.setAdapter(new CommonAdapter<ReportWhyBean>(this, R.layout.report_why_item, reportWhyBeen) {
                        @Override
                        protected void convert(ViewHolder holder, final ReportWhyBean reportWhyBean, int position) {
                            holder.setText(R.id.report, reportWhyBean.getName());
                            holder.setOnClickListener(R.id.all_bg, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    why = reportWhyBean.getName();
                                    OthersHomeActivity.this.startRequestData(23);
                                }
                            });

                        }
                    });

                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
            case 23:
                try {

                    // Closes the reason list and shows a toast with the chosen reason appended.
                    poplist.dismiss();
                    Toast.makeText(this, "已举报Ta" + why, Toast.LENGTH_SHORT).show();
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    private MasterBean masterBean;

    /**
     * Copies the profile response into the header views, rebuilds liveRoom when the user is live,
     * resets the follow flag and wires the three listeners that need loaded data. It runs on every
     * DATA success, so each resume refreshes all of it.
     */
    private void filldata(final UserCenterBean userCenterBean) {

        // Cleared first so repeated resumes do not pile up entries. Afterwards the list holds
        // exactly the current avatar URL.
        imgall.clear();
        imgall.add(userCenterBean.getImg());
        Glide.with(this).load(userCenterBean.getImg()).into(icon);
        // peson_lv is styled by UIHelper from the grade and also shows the grade as its text.
        UIHelper.showLv(userCenterBean.getGrade(), peson_lv);
        peson_lv.setText(userCenterBean.getGrade());
        peson_con.setText(userCenterBean.getUsername());
        peson_give.setText("送出 " + userCenterBean.getGive_count());
        // A null or empty city shows a fixed placeholder address. Otherwise city and area are
        // joined with no separator: city "X" and area "Y" give the prefix followed by "XY".
        if (TextUtils.isEmpty(userCenterBean.getCity())) {
            peson_address.setText("地址：火星");

        } else {
            peson_address.setText("地址：" + userCenterBean.getCity() + userCenterBean.getArea());
        }
        if (TextUtils.isEmpty(userCenterBean.getAutograph())) {
            peson_autograph.setText("这人很懒，什么都没留下~");
        } else {
            peson_autograph.setText(userCenterBean.getAutograph());
        }

        peson_id.setText("ID号：" + userCenterBean.getId());
        btn_zb_count.setText(userCenterBean.getLive_count());
        btn_sp_count.setText(userCenterBean.getImgs_count());
        btn_gz_count.setText(userCenterBean.getFollow());
        btn_fs_count.setText(userCenterBean.getFollow_to());
        // Updated only here, so the field holds the latest live count after each DATA response.
        mylive_count = userCenterBean.getLive_count();

        // A null grade_img leaves both badge views untouched, and an empty one hides them. Any
        // other value loads the badge and shows the certified name.
        if (userCenterBean.getGrade_img() != null) {
            if (!userCenterBean.getGrade_img().equals("")) {
                Glide.with(this).load(userCenterBean.getGrade_img()).into(peson_biaozhi);
                peson_biaozhitext.setText("认证：" + userCenterBean.getName());
                peson_biaozhi.setVisibility(View.VISIBLE);
                peson_biaozhitext.setVisibility(View.VISIBLE);
            } else {
                peson_biaozhi.setVisibility(View.GONE);
                peson_biaozhitext.setVisibility(View.GONE);
            }
        }

        //根据type判断
        if (userCenterBean.getType().equals("2")) {
            peson_lv_gf.setVisibility(View.VISIBLE);
            peson_lv.setVisibility(View.GONE);
            peson_biaozhi.setImageResource(R.drawable.zhibobiaozhi);
            peson_biaozhitext.setText("认证：要站官方账号");
            peson_biaozhitext.setTextColor(getResources().getColor(R.color.gf));
            peson_biaozhi.setVisibility(View.VISIBLE);
            peson_biaozhitext.setVisibility(View.VISIBLE);

        }
        //1离线   2是在线
        if (userCenterBean.getIs_live().equals("1")) {
            other_zb.setVisibility(View.GONE);
        } else {
            other_zb.setVisibility(View.VISIBLE);
            liveRoom = new LiveBean();
            liveRoom.setLive_id(userCenterBean.getLive().getLive_id());
            liveRoom.setUser_id(userCenterBean.getLive().getUser_id());
            liveRoom.setUrl(userCenterBean.getLive().getUrl());
            liveRoom.setIntime(userCenterBean.getLive().getIntime());
            liveRoom.setRoom_id(userCenterBean.getLive().getRoom_id());
            liveRoom.setImg(userCenterBean.getLive().getImg());
            liveRoom.setSex(userCenterBean.getLive().getSex());
            liveRoom.setUsername(userCenterBean.getLive().getUsername());
            liveRoom.setId(userCenterBean.getLive().getId());
            liveRoom.setHx_username(userCenterBean.getLive().getHx_username());
            liveRoom.setGrade(userCenterBean.getLive().getGrade());
            liveRoom.setProvince(userCenterBean.getLive().getProvince());
            liveRoom.setCity(userCenterBean.getLive().getCity());
            liveRoom.setMoney(userCenterBean.getLive().getMoney());
            liveRoom.setGet_money(userCenterBean.getLive().getGet_money());
            liveRoom.setIs_collect(userCenterBean.getLive().getIs_follow());
        }
        // is_follow "1" shows the follow label with isguanzhu false. Any other value shows the
        // followed label with isguanzhu true.
        if (userCenterBean.getIs_follow().equals("1")) {
            otherhome_gz.setText("关注");
            isguanzhu = false;
        } else {
            otherhome_gz.setText("已关注");
            isguanzhu = true;
        }
//判断性别
        if (!userCenterBean.getSex().isEmpty()) {
            peson_sex.setVisibility(View.VISIBLE);
            if (userCenterBean.getSex().equals("1")) {
                peson_sex.setImageResource(R.drawable.nan);
            } else if (userCenterBean.getSex().equals("2")) {
                peson_sex.setImageResource(R.drawable.nv);
            }
        } else {
            peson_sex.setVisibility(View.INVISIBLE);
        }

        // MyLiveFragment.instance must be non-null by the time a DATA response is handled, or this
        // call throws.
        MyLiveFragment.instance.show();

        // These listeners are set again on every refresh, and each call replaces the previous one.
        peson_id.setOnClickListener(this);
        peson_left.setOnClickListener(this);
        other_zb.setOnClickListener(this);

    }

    /**
     * Stays null until a DATA response arrives with is_live other than "1"; only the IS_ON_LINE
     * handler reads it.
     */
    private LiveBean liveRoom;
    public String mylive_count;

    /*Button点击事件*/
    private void initlistener() {

        btn_zb.setSelected(true);
        btn_zb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.setCurrentItem(0);
            }
        });

        btn_sp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.setCurrentItem(1);
            }
        });
        btn_gz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.setCurrentItem(2);
            }
        });

        btn_fs.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                details.setCurrentItem(4);
            }
        });
    }


    /**
     * Reloading on every resume, not just at creation, refreshes the header, contributors, report
     * reasons and master after returning from chat, playback or the viewer.
     */
    @Override
    protected void onResume() {
        startRequestData(DATA);
        startRequestData(GXB);
        startRequestData(22);
        startRequestData(MASTER);
        super.onResume();
    }

    /**
     * 4.4之后设置的透明状态栏
     */
    private void applyKitKatTranslucency() {
        // The translucent status flag exists only from KitKat (API 19). Older versions keep the
        // default status bar, and on newer ones the tint paints the bg_tm color behind it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setStatusBarTintResource(R.color.bg_tm);
        }
    }

    /*设置透明状态栏*/
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        // The flag change takes effect only once the attributes are passed back through
        // setAttributes. With on false, only FLAG_TRANSLUCENT_STATUS is cleared and the other
        // window flags are kept.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Looks up a fragment by the class-name tag that loadMultipleRootFragment uses, and returns
     * null when no fragment has that tag. The cast is unchecked.
     */
    protected <T extends Fragment> T findFragment(FragmentManager fragmentManager, Class<T> fragmentClass) {
        return (T) fragmentManager.findFragmentByTag(fragmentClass.getName());
    }

    /**
     * 首次加载这些Fragment
     *
     * @param fragmentManager
     * @param containerId     fragment所在的容器id
     * @param showPosition    需要显示的fragment索引 0 1 2 3
     * @param fragments       需要添加到Activity的fragment们
     */
    protected void loadMultipleRootFragment(FragmentManager fragmentManager, int containerId, int showPosition, Fragment... fragments) {
        // Adds every fragment in one transaction, each tagged with its class name, and hides all
        // but showPosition. For example, showPosition 1 with four fragments leaves only the second
        // visible. Two fragments of the same class would share a tag.
        FragmentTransaction ft = fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_CLOSE);
        for (int i = 0; i < fragments.length; i++) {
            Fragment to = fragments[i];
            String toName = to.getClass().getName();
            ft.add(containerId, to, toName);
            if (i != showPosition) {
                ft.hide(to);
            }
        }
        ft.commit();
    }

    /**
     * Shows showFragment and hides every other entry of allFragments in a single commit.
     */
    void showHideFragment(FragmentManager fragmentManager, Fragment showFragment, Fragment[] allFragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (Fragment f : allFragments) {
            ft.show(showFragment);
            if (showFragment != f)
                ft.hide(f);
        }
        ft.commit();
    }

    @Override
    public void onClick(View v) {
        try {

            switch (v.getId()) {
                case R.id.other_zb:
                    // If the screen was started with an IS_LIVE extra, the tap just closes it.
                    // Otherwise it posts IS_ON_LINE, and the response handler decides whether
                    // playback opens.
                    if (is_live != null) {
                        finish();
                    } else {
                        startRequestData(IS_ON_LINE);
                    }

                    break;


                case R.id.peson_left:
                    finish();
                    break;

                case R.id.peson_gengduo:
                    pop.showAtLocation(all_bg, Gravity.BOTTOM, 0, 0);
                    break;

                case R.id.peson_id:
                    ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the whole displayed text, ID prefix included, not only the number.
                    manager.setText(peson_id.getText());
                    Toast.makeText(this, "ID复制成功", Toast.LENGTH_SHORT).show();
                    break;

                case R.id.peson_btn_gxb:
                    // The profile's user_id is passed to the contribution screen under the key
                    // other_id.
                    Intent intent = new Intent(this, OtherContributionActivity.class);
                    intent.putExtra("other_id", user_id);
                    startActivity(intent);
                    break;

                case R.id.otherhome_gz://关注
                    startRequestData(GUANZHU);
                    break;

                case R.id.otherhome_sx://私信

                    // Builds the chat peer from the loaded profile, but takes user_id from the
                    // intent rather than from the response.
                    HeadImageBean.ListBean listBean = new HeadImageBean.ListBean();
                    listBean.setUsername(userCenterBean.getUsername());
                    listBean.setImg(userCenterBean.getImg());
                    listBean.setUser_id(user_id);
                    listBean.setHx_username(userCenterBean.getHx_username());
                    Intent sixin = new Intent(this, ChatActivity.class);
                    sixin.putExtra("anchor", listBean);
                    startActivity(sixin);
                    break;

                case R.id.edit_account:
                    Intent intent_img = new Intent(OthersHomeActivity.this, DisPlayActivity.class);
                    // Position 0 points at the avatar, which is the only entry filldata puts in
                    // imgall.
                    intent_img.putExtra("position", 0);
                    intent_img.putStringArrayListExtra("DISPLAY", imgall);
                    startActivity(intent_img);
                    break;
            }
        } catch (Exception e) {

        }
    }

}
