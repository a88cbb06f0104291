/*
 * Screen where a user applies to open a shop by entering a shop name and a contact number and
 * adding two images. Each image is uploaded before the application can be sent. A tap on an image
 * slot opens the Boxing picker with cropping. onActivityResult then shows the picked file and asks
 * the server for an upload token. doSuccess compresses the file to a cache copy and uploads it,
 * and the upload callback stores the remote URL. The apply button goes through
 * startRequestData(REPORT), which posts only when both text fields are filled and both remote URLs
 * are set. The STATE intent extra decides the button's starting text and whether it is enabled.
 */
package tts.project.zbaz.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.util.ToastUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import tts.moudle.api.Host;
import tts.moudle.api.utils.ImageFactory;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.DynamicDetailsBean;
import tts.project.zbaz.bean.Dynamicdetailsbean2;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.fragment.market.UpQiNiu;
import tts.project.zbaz.ui.view.GlideRoundTransform;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SpSingleInstance;

public class MarkerApplyActivity extends BaseActivity {

    /**
     * The two request codes tell onActivityResult which picker answered, first slot or second
     * slot.
     */
    public static final int REQUEST_CODE = 999;
    public static final int REQUEST_CODE2 = 998;

    public static final String DYNNAMIC_ID = "dynamicId";
    /**
     * Request ids are passed to startRequestData and come back in doSuccess, so each response can
     * be matched to its request.
     */
    public static final int DETAILS = 1;
    public static final int COMMENT = 2;
    public static final int DELETE = 3;
    public static final int REPORT = 4;
    public static final int LIKE = 5;
    public static final int COMMENT_LIST = 6;
    public static final int COLLECT = 7;
    public static final int GET_LIVE_INFO = 8;
    public static final int shopclass = 9;
    public static final int shopclass2 = 10;
    public static final int MY_PERMISSIONS_REQUEST_CAMERA = 11;

    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.dianpuname)
    EditText dianpuname;
    @BindView(R.id.phone)
    EditText phonenum;
    @BindView(R.id.apply)
    TextView apply;
    @BindView(R.id.view15)
    View view15;
    @BindView(R.id.view16)
    View view16;

    private TextView guanli;
    private PopupWindow othersPop;
    private UserBean userBean;
    /**
     * Local path of the image picked for the first slot; path2 is the same for the second slot.
     */
    private String path;
    private String path2;
    private Timer timer;
    private TimerTask timerTask;
    /**
     * Remote URL of the uploaded first image, set later by the upload callback; REPORT refuses to
     * submit while it is empty. video_url2 does the same for the second image.
     */
    private String video_url;
    private String video_url2;
    /**
     * Compressed cache copy of the second image that is sent to the upload; outFilePath is the
     * copy for the first image.
     */
    private String outFilePath2;
    private String outFilePath;
    private Dialog dialog;
    private String state;

    public static void startDynamicDtails(Activity activity, String id) {
        Intent intent = new Intent(activity, MarkerApplyActivity.class);
        intent.putExtra(DYNNAMIC_ID, id);
        activity.startActivity(intent);
    }

    private String other_id;
    private UserCenterBean userCenterBean;
    private String id;
    private Dynamicdetailsbean2 dynamicDetailsBean;

    /**
     * For COMMENT, "1" sends a plain comment, while "2" also sends activity_comments_id taken from
     * commentsBean; doSuccess resets it to "1".
     */
    private String type = "1";
    private String comCon = "";
    private TextView peson_lv_gf;
    private DynamicDetailsBean.CommentsBean commentsBean;
    private int count;

    /**
     * The window feature and flags are set before setContentView, since Android requires window
     * features to be requested before content is added. ButterKnife.bind runs after it, so the
     * bound views exist.
     */
    @Override
    protected void initView() {
        //去除状态栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_marker_apply);

        state = getIntent().getStringExtra("STATE");
        ButterKnife.bind(this);
        userBean = SpSingleInstance.getSpSingleInstance().userBean;

        // Runtime permissions only exist from Marshmallow on, so older versions skip the check.
        // Request code 10000 is used for the camera request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(MarkerApplyActivity.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // 没有获取到权限，请求权限
                ActivityCompat.requestPermissions(MarkerApplyActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        10000);

            }
        }

        // "1" and "2" grey out and disable the apply button, each with its own status text. "3"
        // keeps the button enabled and relabels it for resubmission. "0", or any other value,
        // leaves the layout's default button.
        switch (state) {
            case "0":
                break;
            case "1":
                apply.setText("审核中");
                apply.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.choose_unselect));
                apply.setEnabled(false);
                break;
            case "2":
                apply.setText("已通过审核");
                apply.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.choose_unselect));
                apply.setEnabled(false);
                break;
            case "3":
                apply.setText("审核被拒,重新提交");
                break;
        }

    }


    /**
     * Builds a file URI in the Boxing cache directory, named by the current millis (for example
     * <cache>/<millis>.jpg), as the crop output. It then starts the single-image picker under
     * REQUEST_CODE. An empty cache dir is reported as denied storage and nothing is started.
     */
    protected void show_img() {
        String mCameraImagePath = BoxingFileHelper.getCacheDir(MarkerApplyActivity.this);
        if (TextUtils.isEmpty(mCameraImagePath)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
            return;
        } else {
            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(mCameraImagePath)
                    .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                    .build();
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(
                    R.drawable.ic_boxing_camera_white).withCropOption(new BoxingCropOption(uri)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image).setIsShowRoportion(1f);

            Boxing.of(config).withIntent(MarkerApplyActivity.this, BoxingActivity.class).start(
                    MarkerApplyActivity.this, REQUEST_CODE);

        }
    }

    /**
     * Same as show_img but started under REQUEST_CODE2, so the result fills the second slot.
     */
    protected void show_img2() {
        String mCameraImagePath = BoxingFileHelper.getCacheDir(MarkerApplyActivity.this);
        if (TextUtils.isEmpty(mCameraImagePath)) {
            ToastUtils.showToast(getApplicationContext(), R.string.boxing_storage_deny);
            return;
        } else {

            Uri uri = new Uri.Builder()
                    .scheme("file")
                    .appendPath(mCameraImagePath)
                    .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                    .build();
            BoxingConfig config = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).needCamera(
                    R.drawable.ic_boxing_camera_white).withCropOption(new BoxingCropOption(uri)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image).setIsShowRoportion(1f);

            Boxing.of(config).withIntent(MarkerApplyActivity.this, BoxingActivity.class).start(
                    MarkerApplyActivity.this, REQUEST_CODE2);

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE:
                // Visibility is set before the result check, so the slot is shown even when the
                // picker is cancelled.
                img1.setVisibility(View.VISIBLE);
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                // Only the first entry is read, because the picker runs in single-image mode.
                final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                if (medias.get(0) instanceof ImageMedia) {
                    // An ImageMedia supplies its thumbnail path, and other media fall back to the
                    // raw path; the compression in doSuccess reads whichever is stored.
                    path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                } else {
                    path = medias.get(0).getPath();
                }
                Glide.with(MarkerApplyActivity.this)
                        .load(path).transform(new CenterCrop(MarkerApplyActivity.this), new GlideRoundTransform(this, 10)).into(img1);
                // Only asks for an upload token; the compress and upload happen in
                // doSuccess(shopclass) using path. Picking again overwrites path and starts
                // another upload, and video_url keeps the earlier URL until the new callback
                // fires.
                startRequestData(shopclass);
                break;
            case REQUEST_CODE2:
                img2.setVisibility(View.VISIBLE);
                if (resultCode != Activity.RESULT_OK) {
                    return;
                }
                final ArrayList<BaseMedia> medias2 = Boxing.getResult(data);
                if (medias2.get(0) instanceof ImageMedia) {
                    path2 = ((ImageMedia) medias2.get(0)).getThumbnailPath();
                } else {
                    path2 = medias2.get(0).getPath();
                }
                Glide.with(MarkerApplyActivity.this)
                        .load(path2).transform(new CenterCrop(MarkerApplyActivity.this), new GlideRoundTransform(this, 10)).into(img2);
                startRequestData(shopclass2);
                break;

            default:
                break;
        }
    }

    //---------------------------请求网络开始----------------------------------------


    @Override
    protected void startRequestData(int id) {
        // Each case fills map and posts under its own id, which doSuccess uses to route the
        // response.
        super.startRequestData(id);
        Map<String, String> map = new HashMap<>();
        switch (id) {
            case DETAILS:
                map.put("a_id", this.id);
                getDataWithPost(DETAILS, Host.hostUrl + "/App/Index/activity_detail", map);
                break;
            case COMMENT:
                //发表评论
                map.put("a_id", this.id);
                map.put("type", type);
                if ("2".equals(type)) {
                    // commentsBean must already be set when type is "2".
                    map.put("activity_comments_id", commentsBean.getActivity_comments_id());
                }
                map.put("content", comCon);
                getDataWithPost(COMMENT, Host.hostUrl + "/App/Index/comment_activity", map);
                break;
            case DELETE:
                getDataWithPost(DELETE, Host.hostUrl + "/App/Trends/del_comments", map);
                break;
            case REPORT:
                // Checks run in order: shop name, contact, both remote URLs, then both local
                // paths. The first failure shows a toast and returns without posting. An upload
                // that has not finished yet shows the in-progress message.
                String s = dianpuname.getText().toString();
                String s1 = phonenum.getText().toString();
                if (tts.moudle.api.utils.TextUtils.isEmpty(s)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "请输入店铺名");
                    return;
                }
                if (tts.moudle.api.utils.TextUtils.isEmpty(s1)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "请输入联系方式");
                    return;
                }
                if (tts.moudle.api.utils.TextUtils.isEmpty(video_url)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "正在上传图片");
                    return;
                }
                if (tts.moudle.api.utils.TextUtils.isEmpty(video_url2)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "正在上传图片");
                    return;
                }
                if (tts.moudle.api.utils.TextUtils.isEmpty(path)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "请上传图片");
                    return;
                }
                if (tts.moudle.api.utils.TextUtils.isEmpty(path2)) {
                    tts.project.zbaz.utils.ToastUtils.show(this, "请上传图片");
                    return;
                }

                //提交店铺申请
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("merchants_name", s);
                map.put("contact_mobile", s1);
                // The server receives the remote URLs from the uploads, not the local file paths.
                map.put("legal_face_img", video_url);
                map.put("legal_opposite_img", video_url2);
                getDataWithPost(REPORT, Host.hostUrl + "/App/Merchant/sub_new", map);
                break;
            case LIKE:
                map.put("a_id", this.id);
                getDataWithPost(LIKE, Host.hostUrl + "/App/Index/activity_zan", map);
                break;
            case COMMENT_LIST:
                //评论列表
                map.put("a_id", this.id);
                // The page is sent as an empty string and the page size as 10.
                map.put("page", "");
                map.put("pagesize", "10");
                getDataWithPost(COMMENT_LIST, Host.hostUrl + "/App/Index/activity_comment_list", map);
                break;
            case COLLECT:
                //收藏
                map.put("a_id", this.id);
                getDataWithPost(COLLECT, Host.hostUrl + "/App/Index/collect_activity", map);
                break;
            case GET_LIVE_INFO:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // dynamicDetailsBean is set only by a DETAILS response, so that must arrive first.
                map.put("user_id", dynamicDetailsBean.getUser_id());
                getDataWithPost(GET_LIVE_INFO, Host.hostUrl + "/App/Index/get_live_info", map);
                break;
            // Both token requests hit the same endpoint; only the id decides which slot's image
            // gets uploaded when the answer arrives.
            case shopclass:
                getDataWithPost(shopclass, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
            case shopclass2:
                getDataWithPost(shopclass2, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doSuccess(int id, String result) {
        super.doSuccess(id, result);
        switch (id) {
            case DETAILS:
                dynamicDetailsBean = new Gson().fromJson(result, Dynamicdetailsbean2.class);
                break;
            case COMMENT:
                // Resets to a plain comment, so a later COMMENT does not reuse the earlier reply
                // target.
                type = "1";
                tts.project.zbaz.utils.ToastUtils.show(mContext.getApplicationContext(), result);
                startRequestData(COMMENT_LIST);
                break;
            case DELETE:
                tts.project.zbaz.utils.ToastUtils.show(mContext.getApplicationContext(), result);
                startRequestData(COMMENT_LIST);
                break;
            case REPORT:
                // A successful submit puts the button in the same disabled state as STATE "1",
                // which blocks a second submit from this screen.
                apply.setText("审核中");
                apply.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.choose_unselect));
                apply.setEnabled(false);
                tts.project.zbaz.utils.ToastUtils.show(mContext.getApplicationContext(), "提交申请成功");
                break;
            case LIKE:
                break;
            case COMMENT_LIST:
                Logger.e(result);
                List<DynamicDetailsBean.CommentsBean> comments = new Gson().fromJson(result, new TypeToken<List<DynamicDetailsBean.CommentsBean>>() {
                }.getType());
                break;
            case COLLECT:
                Logger.e(result);
                break;
            case shopclass:
                // The file name is made unique with the current millis, so each upload writes its
                // own copy.
                outFilePath = getExternalCacheDir().getPath() + System
                        .currentTimeMillis() + ".jpg";
                ImageFactory imageFactory = new ImageFactory();
                // ImageFactory.ratio is given 480 by 480 for the picked image, and its bitmap is
                // written to outFilePath.
                Bitmap ratio = imageFactory.ratio(path, 480, 480);
                try {
                    imageFactory.storeImage(ratio, outFilePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    // Recycling in finally frees the bitmap whether or not the store succeeded;
                    // the null check covers ratio returning no bitmap.
                    if (ratio != null) {
                        ratio.recycle();
                    }
                }
                // The token response carries the upload url and uptoken passed to UpQiNiu.
                Qiniubean qiniubean = new Gson().fromJson(result, Qiniubean.class);
                UpQiNiu.upQiNiuInstance(new File(outFilePath), qiniubean.getUrl(), qiniubean.getUptoken(), new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String fileUrl) {
                        Logger.e(fileUrl);
                        // Setting video_url is what lets REPORT pass its first-image check; the
                        // error branch leaves it unchanged.
                        video_url = fileUrl;
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                break;
            // Mirrors shopclass for the second slot, using path2, outFilePath2 and video_url2.
            case shopclass2:
                outFilePath2 = getExternalCacheDir().getPath() + System
                        .currentTimeMillis() + ".jpg";
                ImageFactory imageFactory2 = new ImageFactory();
                Bitmap ratio2 = imageFactory2.ratio(path2, 480, 480);
                try {
                    imageFactory2.storeImage(ratio2, outFilePath2);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (ratio2 != null) {
                        ratio2.recycle();
                    }
                }
                Qiniubean qiniubean2 = new Gson().fromJson(result, Qiniubean.class);
                UpQiNiu.upQiNiuInstance(new File(outFilePath2), qiniubean2.getUrl(), qiniubean2.getUptoken(), new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String fileUrl) {
                        Logger.e(fileUrl);
                        video_url2 = fileUrl;
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
                break;
            default:
                break;
        }
    }

    /**
     * Each image and the view paired with it in the layout open the same picker, so either can be
     * tapped to fill a slot.
     */
    @OnClick({R.id.ivLeft, R.id.img1, R.id.img2, R.id.view15, R.id.view16, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.img1:
            case R.id.view15:
                show_img();
                break;
            case R.id.img2:
            case R.id.view16:
                show_img2();
                break;
            case R.id.apply:
                // The apply tap goes straight to REPORT, which does its own validation before
                // posting.
                startRequestData(REPORT);
                break;
        }
    }
}
