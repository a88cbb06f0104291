/*
 * Shows one article: its title, summary, tags, author avatar and name, with follow and like
 * toggles and a comment list that accepts new comments and replies. initView binds the views,
 * reads the user and article id, then calls startRequestData for the details and for the comment
 * list. startRequestData builds a POST map that always carries the uid and token, adds fields for
 * the chosen request index and calls getDataWithPost. doSuccess handles each result under the same
 * index constants. The fields type, comCon and commentsBean are set by click handlers and read
 * when a COMMENT request is built.
 */
package tts.project.zbaz.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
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
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.ToastUtils;
import tts.project.zbaz.view.dialog.InputBoxDialog;

/**
 * 文章详情
 */

public class ArticleDetailsActivity extends BaseActivity {
    /**
     * Request indices shared by startRequestData and doSuccess; each value selects both the
     * endpoint to call and the way its result is handled.
     */
    public static final int DETAILS = 1;//动态详情
    public static final int COMMENT = 2;//发表评论
    public static final int DELETE = 3;//删除评论
    public static final int REPORT = 4;//举报动态
    public static final int LIKE = 5;//动态点赞
    public static final int COMMENT_LIST = 6;//评论列表
    public static final int COLLECT = 7;//关注

    public static final int GET_LIVE_INFO = 8;// 获取当前直播间

    /**
     * Intent extra key under which startDynamicDtails stores the article id and initView reads it
     * back.
     */
    public static final String DYNNAMIC_ID = "dynamicId";

    private String id;

    /**
     * Only the id is passed; everything else shown is fetched by the DETAILS request.
     */
    public static void startDynamicDtails(Activity activity, String id) {
        Intent intent = new Intent(activity, ArticleDetailsActivity.class);
        intent.putExtra(DYNNAMIC_ID, id);
        activity.startActivity(intent);
    }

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
    @BindView(R.id.recycler_view)
    EasyRecyclerView recyclerView;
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
    /**
     * "1" sends a top-level comment and "2" a reply to commentsBean. doSuccess resets it to "1"
     * after each COMMENT success.
     */
    private String type = "1";//1发表评论 2是回复评论
    /**
     * Text from the input dialog, read when the COMMENT map is built.
     */
    private String comCon = "";
    private Dialog dialog;
    private TextView guanli;
    private TextView peson_lv_gf;
    private CommentAdapter adapter;
    private UserBean userBean;
    private int count;
    /**
     * After DETAILS this refers to the same object as trendsBean, because showdDetails stores the
     * instance it is given. Toggles made through either field are therefore seen by both.
     */
    private Dynamicdetailsbean2 dynamicDetailsBean;
    /**
     * Set by a comment-list item click; needed only when type is "2".
     */
    private DynamicDetailsBean.CommentsBean commentsBean;//回复评论的评论
    private Timer timer;
    private TimerTask timerTask;
    private String other_id;
    private PopupWindow othersPop;
    private UserCenterBean userCenterBean;
    private Dynamicdetailsbean2 trendsBean;

    /**
     * userBean and id must be read before the two startRequestData calls, because every request
     * map uses userBean and the DETAILS and COMMENT_LIST maps use id.
     */
    @Override
    protected void initView() {
        //无标题
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_article);
        ButterKnife.bind(this);
        recyclerView.getRecyclerView().setNestedScrollingEnabled(false);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;
        id = getIntent().getStringExtra(DYNNAMIC_ID);
        rootview.setNestedScrollingEnabled(false);
        startRequestData(DETAILS);
        startRequestData(COMMENT_LIST);
        adapter = new CommentAdapter(null);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // A tap on someone else's comment opens a reply; a tap on the user's own comment does
        // nothing.
        recyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                commentsBean = adapter.getItem(i);
                if (!userBean.getUser_id().equals(commentsBean.getUser_id())) {
                    type = "2";
                    showInputBox();
                }
            }
        });
    }

    /**
     * uid and token go into every request, while DELETE sends nothing besides them. An index with
     * no case builds the map but sends no request.
     */
    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        switch (index) {
            case DETAILS:
                map.put("a_id", id);
                getDataWithPost(DETAILS, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
            case COMMENT:
                map.put("a_id", id);
                map.put("type", type);
                // A reply must name its parent comment, so commentsBean must already be set
                // whenever type is "2".
                if ("2".equals(type)) {
                    map.put("activity_comments_id", commentsBean.getActivity_comments_id());
                }
                map.put("content", comCon);
                getDataWithPost(COMMENT, Host.hostUrl + "/App/Index/comment_activity", map);
                break;
            case DELETE:
                getDataWithPost(DELETE, Host.hostUrl + "/App/Trends/del_comments", map);
                break;
            case REPORT:
                map.put("id", id);
                getDataWithPost(REPORT, Host.hostUrl + "/App/Trends/report", map);
                break;
            case LIKE:
                map.put("a_id", id);
                getDataWithPost(LIKE, Host.hostUrl + "/App/Index/activity_zan", map);
                break;
            case COMMENT_LIST:
                map.put("a_id", id);
                // An empty page together with pagesize 10 is sent, so this call does not choose a
                // page.
                map.put("page", "");
                map.put("pagesize", "10");
                getDataWithPost(COMMENT_LIST, Host.hostUrl + "/App/Index/activity_comment_list", map);
                break;
            case COLLECT:
                map.put("a_id", id);
                getDataWithPost(COLLECT, Host.hostUrl + "/App/Index/collect_activity", map);
                break;
            case GET_LIVE_INFO:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Depends on dynamicDetailsBean, which is null until the DETAILS response has been
                // handled.
                map.put("user_id", dynamicDetailsBean.getUser_id());
                getDataWithPost(GET_LIVE_INFO, Host.hostUrl + "/App/Index/get_live_info", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String result) {
        super.doSuccess(index, result);
        switch (index) {
            case DETAILS:
                // Is_collect "2" shows the "+follow" label; any other value shows "followed".
                dynamicDetailsBean = new Gson().fromJson(result, Dynamicdetailsbean2.class);
                name.setText(dynamicDetailsBean.getName());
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
                // Switches back to a top-level comment, so the next send is not a reply again,
                // then reloads the list so the new comment appears.
                type = "1";
                ToastUtils.show(mContext.getApplicationContext(), result);
                startRequestData(COMMENT_LIST);
                break;
            case DELETE:
                ToastUtils.show(mContext.getApplicationContext(), result);
                startRequestData(COMMENT_LIST);
                break;
            case REPORT:
                ToastUtils.show(mContext.getApplicationContext(), result);
                break;
            case LIKE:
                Logger.e(result);
                // Flips is_zan between "1" and "2" in the local copy and swaps the icon to match.
                // The server response is only logged, so the UI does not depend on what it
                // contains.
                if ("1".equals(trendsBean.getIs_zan())) {
                    trendsBean.setIs_zan("2");
                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act_selected3x, 0, 0);
                } else {
                    tvGive.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.zan_act3x, 0, 0);
                    trendsBean.setIs_zan("1");
                }
                break;
            case COMMENT_LIST:
                Logger.e(result);
                // The response is parsed as a JSON array of comments; an element that does not
                // match CommentsBean makes Gson throw here.
                List<DynamicDetailsBean.CommentsBean> bean = new Gson().fromJson(result, new TypeToken<List<DynamicDetailsBean.CommentsBean>>() {
                }.getType());
                showdcomment(bean);
                break;
            case COLLECT:
                Logger.e(result);
                // Toggles the same local flag that DETAILS set. Because trendsBean is the same
                // object, it also sees the new value.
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
     * Fills the text views and builds one tag label per comma-separated entry; for example, a tag
     * of "news,sport" adds two yellow labels to taglist. The labels are added to whatever taglist
     * already holds.
     */
    private void showdDetails(Dynamicdetailsbean2 trendsBean) {
        this.trendsBean = trendsBean;
        tv_content.setText(trendsBean.getSummary());
        comment_count.setText("全部评论 （" + trendsBean.getComments() + "）");
        for (int i = 0; i < trendsBean.getTag().split(",").length; i++) {
            TextView content = new TextView(ArticleDetailsActivity.this);
            content.setText(trendsBean.getTag().split(",")[i]);
            content.setTextColor(Color.WHITE);
            content.setBackground(getResources().getDrawable(R.drawable.yellow_tagbg));
            content.setTextSize(10);
            // These padding values are pixels, as is the 10 px right margin set below, so their
            // size on screen depends on the display density.
            content.setPadding(5, 3, 5, 3);
            LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT); //创建真正的布局参数
            linearParams.setMargins(0, 0, 10, 0);//外边距，单位为像素
            content.setLayoutParams(linearParams);
            taglist.addView(content);
        }
        tvTitle.setText(trendsBean.getTitle());
        // This icon is set from is_collect, which the COLLECT toggle also updates, but only this
        // method sets the icon.
        if ("1".equals(trendsBean.getIs_collect())) {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focusd, 0, 0);
        } else {
            tv_guanzhu.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.mipmap.focus, 0, 0);
        }
    }

    /**
     * A null list shows the empty view. A non-null list, even an empty one, replaces the adapter's
     * data.
     */
    private void showdcomment(List<DynamicDetailsBean.CommentsBean> trendsBean_comment) {
        recyclerView.showRecycler();
        if (trendsBean_comment == null) {
            recyclerView.showEmpty();
        } else {
            adapter.setNewData(trendsBean_comment);
        }
    }

    /**
     * The null checks stop taps from sending requests that read response data before DETAILS has
     * arrived.
     */
    @OnClick({R.id.tv_comments, R.id.tv_give, R.id.tv_follow, R.id.tv_share, R.id.tv_guanzhu, R.id.circleImageView, R.id.imageView6, R.id.iv_close, R.id.close_comment, R.id.openpinglun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.circleImageView:
                if (dynamicDetailsBean != null) {
                    startotherhome(dynamicDetailsBean.getUser_id());
                }
                break;
            case R.id.imageView6:
                if (trendsBean != null) {
                    // Passes the article id and the author's user id to showfragment.
                    showfragment(R.id.fragmentContent, id, trendsBean.getUser_id(), false);
                }
                break;
            case R.id.iv_close:
                finish();
                break;
            case R.id.tv_follow:
                if (dynamicDetailsBean != null) {
                    startRequestData(COLLECT);
                }
                break;
            case R.id.tv_comments:
                //打开评论窗口
                type = "1";
                rl_comment.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_give:
                if (trendsBean != null) {
                    startRequestData(LIKE);
                }
                break;
            case R.id.close_comment:
                rl_comment.setVisibility(View.GONE);
                break;
            case R.id.openpinglun:
                //弹出软键盘
                showInputBox();
                break;
        }
    }


    /**
     * 弹出软键盘
     */
    private void showInputBox() {
        // The dialog only gathers text; whether the send becomes a comment or a reply depends on
        // type, which was set before the dialog opened.
        dialog = new InputBoxDialog(this).setOnClickSendListener(new InputBoxDialog.onClickSendListener() {
            @Override
            public void send(String content) {
                comCon = content;
                startRequestData(COMMENT);
            }
        }).showDialog();
    }

}
