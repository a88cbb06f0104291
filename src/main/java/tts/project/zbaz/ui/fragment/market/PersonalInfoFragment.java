/*
 * Shows and edits the signed-in user's profile. It loads the profile from the server on creation,
 * lets the user change avatar, name, sex and signature through picker and edit results, and
 * submits the changes. All requests share one parameter map that carries uid and token and
 * accumulates fields; startRequestData picks the endpoint by request code, and doSuccess
 * dispatches the reply by the same code. An avatar goes through the picker result, a compressed
 * local copy, a token request and an upload, whose returned address update later sends as
 * header_img. A successful submission writes sex and name back into the cached user and closes the
 * screen.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.BoxingMediaLoader;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.config.BoxingCropOption;
import com.bilibili.boxing.model.entity.BaseMedia;
import com.bilibili.boxing.model.entity.impl.ImageMedia;
import com.bilibili.boxing.utils.BoxingFileHelper;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.king.base.util.ToastUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tts.moudle.api.Host;
import tts.moudle.api.utils.ImageFactory;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.Qiniubean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.Logger;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 编辑个人信息
 */
public class PersonalInfoFragment extends BaseFragment {

    /**
     * Taken from getContext in onCreateView and used for toasts, file paths and the third-party
     * login API.
     */
    Context context;
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.tv_phone_tittle)
    TextView tvPhoneTittle;
    @BindView(R.id.tv_phone_content)
    TextView tvPhoneContent;
    @BindView(R.id.tv_name_tittle)
    TextView tvNameTittle;
    @BindView(R.id.tv_name_content)
    TextView tvNameContent;
    @BindView(R.id.tv_sex_tittle)
    TextView tvSexTittle;
    @BindView(R.id.tv_sex_content)
    TextView tvSexContent;
    @BindView(R.id.bg_signature)
    View bgSignature;
    @BindView(R.id.tv_signature_tittle)
    TextView tvSignatureTittle;
    @BindView(R.id.tv_signature_content)
    TextView tvSignatureContent;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.all_bg)
    ConstraintLayout allBg;
    @BindView(R.id.tv_weixin)
    TextView tvWeixin;
    @BindView(R.id.tv_weixin_content)
    TextView tvWeixinContent;
    @BindView(R.id.tv_qq)
    TextView tvQq;
    @BindView(R.id.tv_qq_content)
    TextView tvQqContent;
    /**
     * Shared by every request. Keys are only added or overwritten, never removed, so values put by
     * one step, including the login callback, are sent with every later request.
     */
    private Map<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * sex, name and signature stay empty until onGetUser or an edit result sets them; update sends
     * only the non-empty ones.
     */
    private String sex = "";
    private String name = "";
    private String signature = "";
    private String path = "";
    private String imgs = "";
    private String state ="";
    private String username="";
    private String header_img="";
    private String openid = "";
    private String unionid = "";
    private Qiniubean qiniubean;
    /**
     * Set only by the upload success callback, so it holds the uploaded avatar's address.
     */
    private String video_url;
    private String outFilePath;
    private UserCenterBean userCenterBean;
    private List<PostFormBuilder.FileInput> files;

    /**
     * Each of these codes selects both the endpoint in startRequestData and the reply branch in
     * doSuccess.
     */
    public static final int confirminfo = 1003;// 提交修改资料
    public static final int goodsinfo = 1004; // 获取用户资料
    public static final int shopclass = 1001; // 获取七牛token
    public static final int follow = 1002;
    public static final int shopinfo = 1005;
    public static final int collect = 1006;

    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        // Copies the platform's ids into map and into fields but sends nothing itself. For WEIXIN,
        // wx_unionid is put twice with the same value. For QQ, the final put sets it to an empty
        // string, so it always ends holding unionid.
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // userBean comes from initData; if no user was cached, it is null and this call
            // throws.
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
            if (SHARE_MEDIA.WEIXIN == platform) {
                map.put("type", "1");
                openid = data.get("openid");
                unionid = data.get("unionid");
                state = "1";
                map.put("wx_unionid",data.get("unionid"));
            }else if (SHARE_MEDIA.QQ == platform){
                map.put("type", "2");
                // QQ's id is read from the "uid" entry of the reply data rather than from
                // "openid".
                openid = data.get("uid");
                unionid = "";
                state = "2";
            }
            username =data.get("name");
            header_img = data.get("iconurl");
            map.put("openid", openid);
            map.put("wx_unionid", unionid);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            ToastUtils.showToast(context.getApplicationContext(),"授权失败 " + throwable.getMessage());

        }


        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {

            ToastUtils.showToast(context.getApplicationContext(),"取消授权" + share_media);

        }
    };


    public static PersonalInfoFragment newIntance() {
        Bundle args = new Bundle();
        PersonalInfoFragment fragment = new PersonalInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root through initView, so binding must come after it. initUI
        // and initData then touch the bound views.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        context = getContext();
        initUI();
        initData();
        return view;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so no layout parameters from container are applied to the
        // root.
        return inflater.inflate(R.layout.fragment_personal_info, null);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);

        switch (what) {
            // 获取七牛云token
            case shopclass:
                // Requested right after an image is compressed; the reply feeds the upload in
                // doSuccess.
                getDataWithPost(shopclass, Host.hostUrl + "/App/Trends/get_qiniu_token", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/app/Mall/seed_class", map);
                break;
            //提交资料
            case confirminfo:
                getDataWithPost(confirminfo, Host.hostUrl + "/App/User/edit_user", map);
                break;
            case goodsinfo:
                getDataWithPost(goodsinfo, Host.hostUrl + "/app/user/user_info", map);
                break;
            case shopinfo:
                getDataWithPost(shopinfo, Host.hostUrl +"/app/Mall/merchants_info",map);
                break;
            case collect:
                // Sends outFilePath as a multipart file named by the current epoch milliseconds
                // plus .jpg, so upimg must have set outFilePath before this code is requested.
                files = new ArrayList<>();
                files.add(new PostFormBuilder.FileInput("file", System.currentTimeMillis() + ".jpg", new File(outFilePath)));
                uploadFile(collect, Host.hostUrl +"/app/Mall/goods_collect", map, files);
                getDataWithPost(collect, Host.hostUrl +"/app/Mall/goods_collect", map);
                break;
            default:
                break;
        }
    }

    @Override
    protected void doFailed(int requestCode, int what, String error) {
        super.doFailed(requestCode, what, error);

    }

    @Override
    protected void doSuccess(int requestCode, String result) {
        super.doSuccess(requestCode, result);
        switch (requestCode) {
            case confirminfo:

                SaveUserCenter(result);
                break;
            case goodsinfo:
                // The reply is parsed straight into UserCenterBean, so a malformed reply makes
                // Gson throw here.
                UserCenterBean userCenterBean = new Gson().fromJson(result, UserCenterBean.class);
                onGetUser(userCenterBean);
                break;
            case shopclass:
                qiniubean = new Gson().fromJson(result, Qiniubean.class);
                // Uploads the compressed file at outFilePath using the address and token from the
                // reply. The result arrives asynchronously, so video_url stays unset until success
                // runs.
                UpQiNiu.upQiNiuInstance(new File(outFilePath), qiniubean.getUrl(), qiniubean.getUptoken(), new UpQiNiu.onStateListener() {
                    @Override
                    public void success(String xx) {
                        Logger.e(xx);
                        video_url = xx;
                    }

                    @Override
                    public void error(String error) {
                        tts.project.zbaz.utils.ToastUtils.show(getContext(), "发布失败");
                    }
                });
                break;
            case collect:
                onImg(result);
                break;

        }
    }

    public void initUI() {
        tvTitle.setText("个人资料");
    }

    public void initData() {
        // If no user is cached, the profile request still starts, but without uid and token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
            if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
            startRequestData(goodsinfo);

    }

    @Override
    public void onResume() {
        super.onResume();
     }

    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(),e.getMessage());
    }

    public void onGetUser(UserCenterBean userCenterBean) {
        if(userCenterBean!=null){

            this.userCenterBean = userCenterBean;
            // Each label is replaced only when the server value is non-empty, so layout defaults
            // survive missing fields. The signature is the exception and is set exactly as
            // returned.
            if (!TextUtils.isEmpty(userCenterBean.getHeader_img())) {
                Glide.with(this).load(userCenterBean.getHeader_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            }

            if (!TextUtils.isEmpty(userCenterBean.getUsername())) {
                tvNameContent.setText(userCenterBean.getUsername());
            }
            if (TextUtils.isEmpty(userCenterBean.getPhone())) {
                tvPhoneContent.setText("未绑定");
            } else {
                tvPhoneContent.setText(userCenterBean.getPhone());
            }
            if (!TextUtils.isEmpty(userCenterBean.getSex())) {
                // Keeping the loaded sex means a submit without editing still resends it.
                sex = userCenterBean.getSex();
                // "1" shows the male label and "2" the female label; any other value leaves the
                // label unchanged.
                if (userCenterBean.getSex().equals("1")) {
                    tvSexContent.setText("男");
                } else if (userCenterBean.getSex().equals("2")) {
                    tvSexContent.setText("女");
                }
            }
            tvSignatureContent.setText(userCenterBean.getSignature());

            if (!TextUtils.isEmpty(userCenterBean.getWx_openid())) {
                tvWeixinContent.setText("已绑定");
            }
            if (!TextUtils.isEmpty(userCenterBean.getQq_openid())) {
                tvQqContent.setText("已绑定");
            }
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if it has already run, so this must stay the only call per bind.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.btn_ok, R.id.tv_name_tittle, R.id.tv_sex_tittle, R.id.bg_signature,R.id.upload_img,R.id.tv_phone_tittle,R.id.tv_phone_content
    ,R.id.tv_weixin,R.id.tv_qq
    })
    public void onViewClicked(View view) {
        // The two phone rows are in the click list but fall through to default, so tapping them
        // has no effect.
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_ok:
                update();
                break;
            case R.id.upload_img:
                show_img();
                break;
            case R.id.tv_name_tittle:
                startNick(tvNameContent.getText().toString());
                break;
            case R.id.tv_sex_tittle:
                startSex();
                break;
            case R.id.tv_weixin:
                // Authorization starts only once the profile has loaded and WeChat isn't already
                // bound; otherwise the tap is ignored. The QQ branch below follows the same rule.
                if(userCenterBean!=null){
                    if (TextUtils.isEmpty(userCenterBean.getWx_openid())) {
                        UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.WEIXIN, authListener);
                    }
                }
                break;
            case R.id.tv_qq:
                if(userCenterBean!=null){
                    if (TextUtils.isEmpty(userCenterBean.getQq_openid())) {
                        UMShareAPI.get(context).getPlatformInfo(getActivity(), SHARE_MEDIA.QQ, authListener);
                    }
                }
                break;

            case R.id.bg_signature:
                startSig(tvSignatureContent.getText().toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker runs in single-image mode, so only the first result is read. An
                    // ImageMedia supplies its thumbnail path; any other medium supplies its raw
                    // path.
                    ArrayList<BaseMedia> medias = Boxing.getResult(data);

                    if (medias.get(0) instanceof ImageMedia) {
                        //裁剪图片
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        //不剪裁的图片sd路径
                        path = medias.get(0).getPath();
                    }
                    // Shows the picked image at 480 by 480 at once, before any upload has
                    // finished.
                    BoxingMediaLoader.getInstance().displayThumbnail(img, path, 480, 480);
                    upimg();
                }
                break;
            case 21:
                if (resultCode == Activity.RESULT_OK) {
                    // Unlike onGetUser, this stores sex even when it is neither "1" nor "2", so
                    // update will send it.
                    sex = data.getStringExtra("sex");
                    if (sex.equals("1")) {
                        tvSexContent.setText("男");
                    } else if (sex.equals("2")) {
                        tvSexContent.setText("女");
                    }
                }
                break;
            case 22:
                if (resultCode == Activity.RESULT_OK) {
                    name = data.getStringExtra("USERNAME");
                    // Concatenating with "" turns a missing extra into the text "null" rather than
                    // passing null to setText.
                    tvNameContent.setText("" + name);
                }

                break;
            case 23:
                if (resultCode == Activity.RESULT_OK) {
                    //签名
                    signature = data.getStringExtra("autograph");
                    tvSignatureContent.setText(signature);
                }
                break;

        }
    }


    protected void show_img() {
        // An empty cache directory means storage is unavailable, so the picker isn't opened.
        String filePath = BoxingFileHelper.getCacheDir(context);

        if (TextUtils.isEmpty(filePath)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        // The crop output is named by the current milliseconds, so repeated picks don't overwrite
        // each other.
        Uri uri = new Uri.Builder().scheme("file").appendPath(filePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis())).build();

        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(uri)).withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image)
                .setIsShowRoportion(1.0f);

        // onActivityResult matches request code 1 to read the picked image.
        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start(this, 1);

    }


    /**
     * 提交数据
     *
     */
    private void update() {
        // Only non-empty edits are added, and keys from earlier steps stay in map and are sent
        // along.
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        if (!TextUtils.isEmpty(sex)) {
            map.put("sex", sex);
        }
        if (!TextUtils.isEmpty(signature)){
            map.put("signature",signature);
        }
        if (!TextUtils.isEmpty(name)){
            map.put("username",name);
        }
        // If the upload hasn't finished yet, the request goes out without header_img.
        if (!TextUtils.isEmpty(video_url)){
            map.put("header_img",video_url);
        }
        startRequestData(confirminfo);

    }

    private void upimg() {
        // Builds a timestamped .jpg path from the external cache directory's path; the upload
        // later reads this file.
        outFilePath = context.getExternalCacheDir().getPath() + System.currentTimeMillis() + ".jpg";
        ImageFactory factory = new ImageFactory();
        // The bitmap is read from path, so the picker result must have set path first.
        Bitmap bitmap = factory.ratio(path, 480, 480);
        // A failed write is only printed. The token request below still starts, and the upload
        // then reads whatever is at outFilePath.
        try {
            factory.storeImage(bitmap, outFilePath);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            // recycle runs in finally, so the bitmap's pixels are freed whether or not the write
            // succeeded.
            if (bitmap != null) {
                bitmap.recycle();
                //释放bitmap的内存
            }
        }
        startRequestData(shopclass);

    }

    /**
     * The server reply is not read. Only the local sex and name edits are written into the cached
     * user, which is saved to preferences and to the in-memory singleton before the screen closes;
     * signature and avatar aren't copied.
     */
    public void  SaveUserCenter(String date){
        //  保存用户数据到本地
        if(!TextUtils.isEmpty(sex)){
            userBean.setSex(sex);

        }
        if (!TextUtils.isEmpty(name)){
            userBean.setUsername(name);

        }
        SPUtils.saveObJ1(context, "user_bean111222", userBean);
        SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
        finish();
    }

    public  void  SaveImg(String date){

    }

    /**
     * Loads whatever the collect reply contains, as an image address, into the avatar view.
     */
    public void  onImg(String code){
        imgs = code;
        Glide.with(this).load(imgs).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

    }

    /**
     * Shows the reply as a toast, then reloads the profile so the bound-account labels refresh.
     */
    public void onBindingaccount(String result){
        ToastUtils.showToast(context.getApplicationContext(), result);
         startRequestData(goodsinfo);
    }
}
