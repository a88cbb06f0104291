/*
 * Defines static string constants used as keys, broadcast actions and chat command tokens. Per
 * their comments, they name values passed between screens, plus a few fixed settings. Every field
 * is static, so callers read them directly without an instance. Most are final, but a few are not
 * and can be reassigned at runtime.
 */
package tts.project.zbaz.utils;

public class Constant {
    /**
     * Unlike most fields here, this one is not final, so any code can reassign it at runtime and
     * every reader then sees the new value.
     */
    public static String To_GUAN_LI = "To_GUAN_LI";

    //广播
    public static final String ACTION_LAHEI = "balcklist";//（拉黑名单）
    /**
     * The stored text differs from the field name, so anything matching this action must use the
     * field or its value, not the name.
     */
    public static final String CANCEL_GUAN_LI = "CANCEL_GUAN_LI";//取消管理
    public static final String DISPLAY = "DISPLAY"; //所有已经删除,所有人恢复可见

    //口令广播
    public static final String JIN_YIN = "disableSendMsg";
    /**
     * Paired with JIN_YIN: the two values are distinct strings, so a receiver can tell one command
     * from the other by plain string comparison.
     */
    public static final String CANCEL_JIN_YAN = "ableSendMsg";
    /////////////////////////////////聊天
    public static final String conference = "conference";// 连麦
    public static final String applyConference = "applyConference"; // 申请连麦
    public static final String anchorAgreeConference = "anchorAgreeConference";// 同意连麦
    public static final String anchorStopLive = "anchorStopLive";// 主播关闭直播
    public static final String kickout = "kickout"; // 踢出

    public static final String SHARE_URL = "http://www.baidu.com";
    public static final String All_fire = "All_fire"; //所有点过的赞刷新

    //首页显示
    public static final String AUTOGRAPH = "autograph";        //个性签名
    public static final String IMG = "IMG";    //头像
    public static final String NICKNAME = "nickname";//昵称
    public static final String SEX = "sex";//性别
    public static final String IS_GUANZHU = "is_guanzhu";//是否关注
    public static final String IS_AUTOGRAPH = "is_autograph";//是否个性签名
    public static final String COUNT = "COUNT";//总粉丝数
    public static final String LIVE_ID = "LIVE_ID";//直播id
    public static final String LIVE_IMG = "LIVE_IMG";//直播显示图图片
    /**
     * The value is lowercase while most neighbouring keys are uppercase. Keys are case-sensitive,
     * so "user_id" and "USER_ID" would be two different entries.
     */
    public static final String USER_ID = "user_id";//用户id
    public static final String USER_IMG = "USER_IMG";//用户头像
    public static final String USER_NAME = "USER_NAME";//用户名
    public static final String LEAVE_ROOM = "LEAVE_ROOM";//推出房间
    public static final String IS_LIVE = "IS_LIVE";//是否正在直播
    /**
     * Gift_IMG and GifT_FROM are static but not final, like To_GUAN_LI, so their values can change
     * while the app runs.
     */
    public static String Gift_IMG = "Gift_IMG";    //礼物图片
    public static String GifT_FROM = "GifT_FROM";    //礼物来源

    public static final String SHOW_LEFT = "SHOW_LEFT"; //判断是否显示关注礼物那一个小布局
    public static final String INFORMATION_ID = "INFORMATION_ID"; //直播页面头条id
    public static final String PREVIEW_ID = "PREVIEW_ID"; //正在直播的电视台
    public static final String VIDEO_ID = "VIDEO_ID"; //点播首页用来请求数据的id
    /**
     * The stored key text carries a suffix that the field name lacks, so code that reads this
     * entry by literal string must use the value, not the name.
     */
    public static final String IS_FROM_HOME = "IS_FROM_HOME11"; //是否首页跳转到视频播放页面
    public static final String PLAY_ADDRESS = "PLAY_ADDRESS"; //点播播放地址
    public static final String WANG_HONG_ID = "wang_hong_id"; //网红id
    public static final String ISADD = "isadd";
    public static final String TITLE = "TITLE"; //搜索栏写的东西
    public static final String GIFT = "gift";//礼物个数
    public static final String DIMEND_COUNT = "dimend_count"; //钻石
    public static final String U_COUNT = "u_count"; //优币
    public static final String STATE = "STATE"; //是否关注
    public static final String SHOW_CAR = "SHOW_CAR"; //是否显示座驾
    public static final String LIVE_BEAN = "LIVE_BEAN"; //判断是直播还是点播，直播/*1，点播/*2
    public static final String IS_OWN = "IS_OWN";//是否自己个人信息
    public static final String IS_OTHERS = "IS_OTHERS";//是否别人个人信息
    /**
     * USER_BEAN and USER_BEAN2 hold different strings, so both can sit in the same key-value
     * container without one overwriting the other.
     */
    public static final String USER_BEAN = "user_bean111222"; //用户信息
    public static final String USER_BEAN2 = "user_bean11122222"; //用户信息
    /**
     * The three first-run flags each use a separate key, so each screen's first-open state is
     * stored and read independently of the others.
     */
    public static final String IS_FIRST = "IS_FIRST1111"; //是不是第一次打开软件
    public static final String IS_FIRST_HOME = "IS_FIRST_HOME1111"; //是不是第一次打开软件的首页
    public static final String IS_FIRST_GUANLI = "IS_FIRST_GUANLI111"; //是不是第一次打开管理界面
    public static final String KEY_WORDS = "KEY_WORDS";//搜索的关键字
    public static final String VIDEO_PLAY = "video_play";//视频播放地址
    public static final String USERNAME = "USERNAME";//直播推流，用户名
    public static final String GOODLIST = "GOODLIST";//推送信息
    public static final String SEARCH_ID = "SEARCH_ID";//搜索页面的id
    public static final String TYPE = "type";//转新页面的类型
    public static final String URL = "URL";//新闻链接
    public static final String DATE = "DATE";//时间
    /**
     * The value is spelled differently from the field name, so a sender and a reader agree only if
     * both go through this field.
     */
    public static final String LABEL_LIST = "lable_list";//标签集合
    public static final String PHONE = "PHONE";//电话号码
    public static final String STREAM_JSON_STR = "stream_json_str";//推流json字符串
    public static final String RECORD_BEAN = "record_bean";//记录返回给主页的界面的bean
    public static final String WangHongBean = "wanghongbean";//记录网红详情返回给主页的界面的bean
    public static final String USERCENTERBEAN = "usercenterbean";//记录返回给个人中心界面的bean
    /**
     * This shares its comment with USERCENTERBEAN but has its own value, so the two are separate
     * keys and never collide.
     */
    public static final String StartLiveBean = "startlivebean";//记录返回给个人中心界面的bean
    public static final String MAP_LOCATION = "mapLocation";//百度地图定位
    public static final String MONEY = "money";//红包余额
    public static final String LIVE_STORE_ID = "LIVE_STORE_ID"; //直播间能够查看的动态id
    public static final String IS_EXCHANGE = "IS_EXCHANGE";//汇率界面是否是 个人中心界面跳过去
    public static final String IS_COLLECT = "IS_COLLECT";//是否是收藏的跳过去的界面
    public static final String LABEL_NAME = "LABEL_NAME";//标签名字


    public static final String WEXAPPID = "YOUR_WECHAT_APP_ID";//微信分享id
    public static final String ID_CARD = "ID_CARD";//身份证号

}
