/*
 * Shows one article's detail page, with its author, images, like and follow state, and comments.
 * On creation it reads the article id from the intent, binds the layout, and requests the details
 * and the comment list. startRequestData builds one POST per request code, always starting from
 * the user's uid and token. doSuccess handles each reply by the same code: it fills the header and
 * image column, replaces the comment list, or flips like and follow state locally. Clicks and the
 * comment input dialog start the other requests, and follow, like and the goods dialog do nothing
 * until the details reply has been stored.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;
import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.adapter.CommentAdapter;
import tts.project.zbaz.ui.fragment.market.ChoosegoodsFragment2;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;
import tts.project.zbaz.view.dialog.InputBoxDialog;

/**
 * 图文详情
 */
public class ArticlephotoDetailsActivity extends BaseActivity {
    /**
     * These request codes are shared by startRequestData and doSuccess; each code selects one
     * endpoint and one branch of reply handling.
     */
    public static final String DYNNAMIC_ID = "dynamicId";
    public static final int DETAILS = 1;
    public static final int COMMENT = 2;
    public static final int DELETE = 3;
    public static final int REPORT = 4;
    public static final int LIKE = 5;
    public static final int COMMENT_LIST = 6;
    public static final int COLLECT = 7;
    public static final int GET_LIVE_INFO = 8;
    private String other_id;
    private PopupWindow othersPop;
    private UserCenterBean userCenterBean;
    private TextView guanli;
    private TextView peson_lv_gf;
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
    @BindView(R.id.iv_image)
    ImageView ivImage;
    @BindView(R.id.tv_comments)
    TextView tvComments;
    @BindView(R.id.tv_give)
    TextView tvGive;
    @BindView(R.id.tv_guanzhu)
    TextView tv_guanzhu;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.comment_count)
    TextView comment_count;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.tv_follow)
    TextView tv_follow;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.circleImageView)
    CircleImageView circleImageView;
    @BindView(R.id.taglist)
    LinearLayout taglist;
    @BindView(R.id.rl_comment)
    RelativeLayout rl_comment;
    @BindView(R.id.rootview)
    NestedScrollView rootview;
    private Timer timer;
    private TimerTask timerTask;

    /**
     * This is sent as the comment type. It becomes 2 when another user's comment is tapped, and it
     * returns to 1 after a successful COMMENT or when the comments panel is opened.
     */
    private String type = "1";//1评论 2回复
    /**
     * Holds the text taken from the input dialog just before COMMENT is posted.
     */
    private String comCon = "";
    private CommentAdapter adapter;
    private UserBean userBean;
    /**
     * The comment last tapped in the list. Its id is sent as activity_comments_id, but only while
     * type is 2.
     */
    private DynamicDetailsBean.CommentsBean commentsBean;
    private String id;
    private Dialog dialog;
    private int count;

    /**
     * After the details reply, this field and trendsBean refer to one parsed object, because
     * showdDetails stores the bean that doSuccess parsed. A like or follow toggle made through
     * either field is therefore seen by both.
     */
    private Dynamicdetailsbean2 dynamicDetailsBean;
    private Dynamicdetailsbean2 trendsBean;

    /**
     * Puts the article id in the intent under DYNNAMIC_ID, which initView reads back to build
     * every request.
     */
    public static void startDynamicDtails(Activity context, String dynamicId) {
        Intent intent = new Intent(context, ArticlephotoDetailsActivity.class);
        intent.putExtra(DYNNAMIC_ID, dynamicId);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        // The window feature and fullscreen flag are set before setContentView, because Android
        // rejects requestWindowFeature once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_photoarticle);
        ButterKnife.bind(this);
        // Nested scrolling is off on both the comment list and the outer scroll view, so the list
        // scrolls with the page instead of on its own.
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        // userBean and id must be set before the two requests below, because startRequestData
        // reads both.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        id = getIntent().getStringExtra(DYNNAMIC_ID);
        rootview.setNestedScrollingEnabled(false);
        startRequestData(DETAILS);//加载详情数据
        startRequestData(COMMENT_LIST);//加载评论列表数据
        taglist.setVisibility(View.VISIBLE);

        adapter = new CommentAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);

        // Tapping another user's comment stores that comment, switches to reply mode and opens the
        // input dialog. Tapping one of the user's own comments does nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                commentsBean = (DynamicDetailsBean.CommentsBean) ArticlephotoDetailsActivity.this.adapter.getItem(position);
                if (!userBean.getUser_id().equals(commentsBean.getUser_id())) {
                    //不能是自己
                    type = "2";
                    showInputBox();
                }
            }
        });

    }

    /**
     * Each case adds its own keys to the shared uid and token, then posts to an endpoint under
     * Host.hostUrl, passing the same code to getDataWithPost. Unknown codes send nothing.
     */
    @Override
    protected void startRequestData(int flag) {
        super.startRequestData(flag);
        Map<String, String> params = new HashMap<>();
        params.put("uid", userBean.getUser_id());
        params.put("token", userBean.getToken());
        switch (flag) {
            case DETAILS:
                //加载详情
                params.put("a_id", id);
                getDataWithPost(DETAILS, Host.hostUrl + "/App/Index/activity_detail", params);
                break;
            case COMMENT:
                //评论
                params.put("a_id", id);
                params.put("type", type);
                // Reply mode requires commentsBean. It is set by the list's item click at the same
                // moment type becomes 2.
                if ("2".equals(type)) {
                    params.put("activity_comments_id", commentsBean.getActivity_comments_id());
                }
                params.put("content", comCon);

                getDataWithPost(COMMENT, Host.hostUrl + "/App/Index/comment_activity", params);
                break;
            case DELETE:
                //删除评论
                getDataWithPost(DELETE, Host.hostUrl + "/App/Trends/del_comments", params);
                break;
            case REPORT:
                //举报动态
                params.put("id", id);
                getDataWithPost(REPORT, Host.hostUrl + "/App/Trends/report", params);
                break;
            case LIKE:
                //点赞
                params.put("a_id", id);
                getDataWithPost(LIKE, Host.hostUrl + "/App/Index/activity_zan", params);
                break;
            case COMMENT_LIST:
                //评论列表
                params.put("a_id", id);
                params.put("page", "");
                params.put("pagesize", "10");
                getDataWithPost(COMMENT_LIST, Host.hostUrl + "/App/Index/activity_comment_list", params);
                break;
            case COLLECT:
                //关注与取消
                params.put("a_id", id);
                getDataWithPost(COLLECT, Host.hostUrl + "/App/Index/collect_activity", params);
                break;
            // This case reads dynamicDetailsBean, so it depends on the details reply having
            // arrived. The uid and token are put again with the same values.
            case GET_LIVE_INFO:
                //获取live info
                params.put("uid", userBean.getUser_id());
                params.put("token", userBean.getToken());
                params.put("user_id", dynamicDetailsBean.getUser_id());
                getDataWithPost(GET_LIVE_INFO, Host.hostUrl + "/App/Index/get_live_info", params);
                break;
        }
    }

    /**
     * Routes each reply by its request code. The LIKE and COLLECT branches ignore the reply body
     * and toggle state locally.
     */
    @Override
    protected void doSuccess(int flag, String res) {
        super.doSuccess(flag, res);
        switch (flag) {
            case DETAILS:
                Log.i("dynamicdetails", "details " + res);
                // The parsed bean is kept so the follow, like and avatar handlers, and the later
                // toggles, can use it.
                dynamicDetailsBean = new Gson().fromJson(res, Dynamicdetailsbean2.class);
                name.setText(dynamicDetailsBean.getName());
                // An is_collect of "2" shows the follow prompt; any other value shows the followed
                // label.
                if ("2".equals(dynamicDetailsBean.getIs_collect())) {
                    tv_follow.setText("+关注");
                } else {
                    tv_follow.setText("已关注");
                }

                Glide.with(this).load(dynamicDetailsBean.getImg()).error(R.drawable.logo_icon).into(circleImageView);
                Glide.with(this).load(dynamicDetailsBean.getImg()).error(R.drawable.logo_icon).into(ivImage);
                showdDetails(dynamicDetailsBean);
                break;
            case COMMENT:
                // The type is reset so the next comment is top-level unless another comment is
                // tapped first.
                type = "1";
                ToastUtils.show(mContext.getApplicationContext(), res);
                //更新评论列表
                startRequestData(COMMENT_LIST);
                break;
            case DELETE:
                ToastUtils.show(mContext.getApplicationContext(), res);
                //更新评论列表
                startRequestData(COMMENT_LIST);
                break;
            case REPORT:
                ToastUtils.show(mContext.getApplicationContext(), res);
                break;
            case LIKE:
                Logger.e(res);
                //本地图标更改
                if ("1".equals(trendsBean.getIs_zan())) {
                    trendsBean.setIs_zan("2");
                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act_selected3x, 0, 0);
                } else {
                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act3x, 0, 0);
                    trendsBean.setIs_zan("1");
                }

                break;
            case COMMENT_LIST:
                recyclerView.setVisibility(View.VISIBLE);
                Logger.e(res);
                // The reply is read as a JSON array of comment beans; a null result is handled in
                // showdcomment.
                List<DynamicDetailsBean.CommentsBean> trendsBean2 = new Gson().fromJson(res, new TypeToken<List<DynamicDetailsBean.CommentsBean>>() {
                }.getType());
                showdcomment(trendsBean2);
                break;
            case COLLECT:
                Logger.e(res);
                // Uses the same toggle as LIKE: "2" becomes "1" with the followed label, and any
                // other value becomes "2" with the follow prompt.
                if ("2".equals(dynamicDetailsBean.getIs_collect())) {
                    dynamicDetailsBean.setIs_collect("1");
                    tv_follow.setText("已关注");
                } else {
                    tv_follow.setText("+关注");
                    dynamicDetailsBean.setIs_collect("2");
                }
                break;

        }
    }


    /**
     * Splits imgs on commas and appends one full-width ImageView per entry to taglist, each with
     * the same fixed height taken from img_height. For example, imgs "a.jpg,b.jpg" with img_height
     * "600" adds two images 600 pixels high. img_height must parse as an int, or parseInt throws
     * NumberFormatException.
     */
    private void showdDetails(Dynamicdetailsbean2 trendsBean) {
        this.trendsBean = trendsBean;
        tv_content.setText(trendsBean.getSummary());
        // The header shows the total comment count from the details reply, not the size of the
        // loaded list.
        comment_count.setText("全部评论 （" + trendsBean.getComments() + "）");
        for (int i = 0; i < trendsBean.getImgs().split(",").length; i++) {
            ImageView textView = new ImageView(this);
            textView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(this).load(trendsBean.getImgs().split(",")[i]).into(textView);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.height = Integer.parseInt(trendsBean.getImg_height());
            textView.setLayoutParams(lp);
            taglist.addView(textView);
        }
        tvTitle.setText(trendsBean.getTitle());
        // An is_collect of "1" selects the focused icon; any other value selects the plain one.
        if ("1".equals(trendsBean.getIs_collect())) {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focusd, 0, 0);
        } else {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focus, 0, 0);
        }
    }

    /**
     * A null list shows the empty view. Any other list, an empty one included, replaces the
     * adapter's data.
     */
    private void showdcomment(List<DynamicDetailsBean.CommentsBean> trendsBean) {
        recyclerView.showRecycler();
        if (trendsBean == null) {
            recyclerView.showEmpty();
        } else {
            adapter.setNewData(trendsBean);
        }
    }


    /**
     * Dispatches by view id. The handlers that need article data check for null first, so taps
     * made before the details reply arrive are ignored.
     */
    @OnClick({R.id.circleImageView, R.id.imageView6, R.id.iv_close, R.id.tv_follow, R.id.tv_comments, R.id.tv_give, R.id.tv_share, R.id.tv_guanzhu, R.id.close_comment, R.id.openpinglun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleImageView:
                //头像
                if (dynamicDetailsBean != null) {
                    startotherhome(dynamicDetailsBean.getUser_id());
                }
                break;
            case R.id.imageView6:
                if (trendsBean != null) {
                    // Opens the goods chooser for this article and its author with the live flag
                    // set to false.
                    showPushDialog(R.id.fragmentContent, id, trendsBean.getUser_id(), false);
                }


                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_follow:
                //关注与取消
                if (dynamicDetailsBean != null) {
                    startRequestData(COLLECT);
                }
                break;
            case R.id.tv_comments:
                //评论
                type = "1";
                rl_comment.setVisibility(View.VISIBLE);

                break;
            case R.id.tv_give:
                //点赞
                if (trendsBean != null) {
                    startRequestData(LIKE);
                }

                break;
            case R.id.close_comment:
                //关闭评论
                rl_comment.setVisibility(View.GONE);
                break;
            case R.id.openpinglun:
                //评论
                showInputBox();
                break;

        }
    }



    /**
     * The fragmentContent argument is not read. getdata and setislive are called on the fragment
     * right after show, on the same instance.
     */
    private void showPushDialog(int fragmentContent, String activityid, String user_id, boolean flag) {
        ChoosegoodsFragment2 txInfoFragment = ChoosegoodsFragment2.newInstances();
        txInfoFragment.show(getSupportFragmentManager(), getClass().getName());
        txInfoFragment.getdata(activityid,user_id);
        txInfoFragment.setislive(flag);
    }

    private void showInputBox() {

        // Each call creates a new dialog. Sending stores the text and posts COMMENT using whatever
        // type is current at that moment.
        dialog = new InputBoxDialog(this).setOnClickSendListener(new InputBoxDialog.onClickSendListener() {
            @Override
            public void send(String con) {
                comCon = con;
                startRequestData(COMMENT);
            }
        }).showDialog();
    }

}
