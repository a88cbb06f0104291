/*
 * A profile-editing screen that shows the current user's fields as labeled rows and saves each one
 * to the server as soon as it changes. initView reads the UserCenterBean passed as the intent
 * extra "usercenterbean" and a locally stored UserBean, then fills the rows. Each edit path stores
 * the new value in a field or a row. These paths are a child activity result, the date picker, the
 * province/city wheel dialog or the image picker. The path then calls startRequestData with an
 * UPLOAD_* index, which posts to /App/User/edit_user with uid and token. doSuccess switches on the
 * same index, copies the value into userBean and persists it.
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
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bigkoo.pickerview.TimePickerView;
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
import com.xiaomi.push.service.XMPushService;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import tts.moudle.api.Host;
import tts.moudle.api.bean.ImgBean;
import tts.moudle.api.utils.ImageFactory;
import tts.moudle.api.utils.TextUtils;
import tts.moudle.api.widget.CircleImageView;
import tts.moudle.api.widget.wheel.OnWheelChangedListener;
import tts.moudle.api.widget.wheel.WheelView;
import tts.moudle.api.widget.wheel.adapter.ArrayWheelAdapter;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.UserCenterBean;
import tts.project.zbaz.ui.common.UIHelper;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;
import tts.project.zbaz.utils.TextViewUserCenter;
import tts.project.zbaz.utils.ToastUtils;

/**
 * Description：账户中心
 */
public class AccountActivity extends AddresBase implements View.OnClickListener {

    /**
     * Request codes for startActivityForResult; onActivityResult switches on them to tell which
     * child screen returned.
     */
    public static final int USERNAME = 10001;
    public static final int AUTOGRAPH = 10002;
    public static final int SEX = 10003;

    /**
     * Indices passed to startRequestData and to the upload calls, and matched again in doSuccess,
     * so each value is written back locally only for its own request.
     */
    public static final int UPLOAD_INFO = 0;
    public static final int UPLOAD_IMG = 1;
    public static final int UPLOAD_BIRTHDAY = 2;
    public static final int UPLOAD_NAME = 3;
    public static final int UPLOAD_AUTOGRAPH = 4;
    public static final int UPLOAD_SEX = 5;
    public static final int UPLOAD_ADDRESS = 6;

    /**
     * Used as the request code for the CAMERA permission request in onClick.
     */
    public static final int READ_CONTACTS_REQUEST_CODE = 101;
    @BindView(R.id.account_name)
    TextViewUserCenter account_name;
    @BindView(R.id.account_sex)
    TextViewUserCenter account_sex;
    @BindView(R.id.account_birthday)
    TextViewUserCenter account_birthday;
    @BindView(R.id.account_signature)
    TextViewUserCenter account_signature;
    @BindView(R.id.account_certification)
    TextViewUserCenter account_certification;
    @BindView(R.id.account_address)
    TextViewUserCenter account_address;
    @BindView(R.id.account_id)
    RelativeLayout account_id;
    @BindView(R.id.account_activity_id)
    TextView account_activity_id;
    /**
     * Source of uid and token for every upload, so it must be non-null before any startRequestData
     * call.
     */
    private UserCenterBean usercenterbean;
    /**
     * Starts empty and is set only from the SexActivity result, then read by both UPLOAD_SEX
     * branches.
     */
    private String sex = "";
    private String name;
    private String signature;
    private Dialog dialog;
    private WheelView mViewProvince;
    private WheelView mViewCity;
    private WheelView mViewDistrict;
    private TextView ButtonCancel;
    private TextView ButtonDetermine;
    ArrayWheelAdapter arrayWheelAdapter;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.userinfo_usericon)
    CircleImageView userinfo_usericon;
    /**
     * Picked image path; onActivityResult sets it, UPLOAD_IMG compresses it and doSuccess stores
     * it in userBean.
     */
    private String path;
    private static final int REQUEST_CODE = 1024;
    private UserBean userBean;

    @BindView(R.id.rl_usericon)
    RelativeLayout rl_usericon;


    @Override
    protected void initView() {

        setContentView(R.layout.activity_account);
        // userBean is the local copy that doSuccess edits and saves; usercenterbean is
        // dereferenced throughout findAllView, so the extra must be present.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        usercenterbean = (UserCenterBean) getIntent().getSerializableExtra("usercenterbean");
        findAllView();
    }

    private void findAllView() {


        titleTxt.setText("编辑资料");

        account_name.setLaberName("昵称" );
        account_sex.setLaberName("性别");
        account_birthday.setLaberName("生日");
        account_signature.setLaberName("个性签名");
        account_certification.setLaberName("实名认证");
        account_address.setLaberName("地址");

        // Only "2" changes the certification row; any other value leaves whatever the row already
        // shows.
        if ( "2".equals(usercenterbean.getIs_authen())){
            account_certification.setMvalue("已认证");
        }
        // The avatar is loaded only for a non-empty URL; DiskCacheStrategy.ALL lets Glide keep it
        // on disk.
        if (!TextUtils.isEmpty(usercenterbean.getImg())) {
            Glide.with(this).load(usercenterbean.getImg()).diskCacheStrategy(DiskCacheStrategy.ALL).into(userinfo_usericon);
        }

        account_name.setMvalue(usercenterbean.getUsername());

        // "1" shows 男 and "2" shows 女; null or any other value leaves the row empty, which is the
        // state that lets the sex row open SexActivity later.
        if (usercenterbean.getSex() != null) {
            if (usercenterbean.getSex().equals("1")) {
                account_sex.setMvalue("男");
            } else if (usercenterbean.getSex().equals("2")) {
                account_sex.setMvalue("女");
            }

        }
        account_birthday.setMvalue(usercenterbean.getBirth_day());

        account_signature.setMvalue(usercenterbean.getAutograph());


        if (usercenterbean.getCity() != null) {

            account_address.setMvalue(usercenterbean.getCity());
        }


        account_activity_id.setText(usercenterbean.getId());
        // Every row and the back button share this activity as listener, so onClick dispatches on
        // the view id.
        account_name.setOnClickListener(this);
        account_id.setOnClickListener(this);
        account_sex.setOnClickListener(this);
        account_birthday.setOnClickListener(this);
        account_signature.setOnClickListener(this);
        account_certification.setOnClickListener(this);
        account_address.setOnClickListener(this);
        rl_usericon.setOnClickListener(this);
        RLBtn.setOnClickListener(this);

    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // map and files are rebuilt on every call and filled only by the case matching index;
        // UPLOAD_INFO sends nothing.
        HashMap<String, String> map = new HashMap<>();

        List<PostFormBuilder.FileInput> files = new ArrayList<>();

        switch (index) {

            case UPLOAD_INFO:

                break;
            case UPLOAD_IMG:
                // The output name is the external cache path with the current milliseconds and
                // ".jpg" appended, so repeated uploads get distinct names.
                String fileName = getExternalCacheDir().getPath() + System.currentTimeMillis() + ".jpg";
                ImageFactory imageFactory = new ImageFactory();
                // The picked image goes through ImageFactory.ratio with bounds 480 and 480, then
                // is written to fileName; the bitmap is recycled in finally even when storing
                // throws.
                Bitmap bm = imageFactory.ratio(path, 480f, 480f);
                try {
                    imageFactory.storeImage(bm, fileName);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (bm != null) {
                        bm.recycle();
                    }
                }
                // The file is sent as form part "1" named "1.jpg", with key "1" among the plain
                // parameters.
                files.add(new PostFormBuilder.FileInput("1", "1.jpg", new File(fileName)));
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                map.put("key", "1");
                uploadFile(UPLOAD_IMG, Host.hostUrl + "/App/User/edit_user", map, files);
                break;
            case UPLOAD_BIRTHDAY:
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                // The birthday is read back from the row text, so the row must be updated before
                // this call, as onTimeSelect does.
                map.put("birth_day",account_birthday.getMvalue().getText().toString());
                getDataWithPost(UPLOAD_BIRTHDAY, Host.hostUrl + "/App/User/edit_user", map);
                break;
            case UPLOAD_NAME:
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                // name, signature and sex fields are sent as they stand, so each must be assigned
                // before its case runs.
                map.put("username",name);
                getDataWithPost(UPLOAD_NAME, Host.hostUrl + "/App/User/edit_user", map);
                break;
            case UPLOAD_AUTOGRAPH:
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                map.put("autograph",signature);
                getDataWithPost(UPLOAD_AUTOGRAPH, Host.hostUrl + "/App/User/edit_user", map);
                break;
            case UPLOAD_SEX:
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                map.put("sex",sex);
                getDataWithPost(UPLOAD_SEX, Host.hostUrl + "/App/User/edit_user", map);
                break;
            case UPLOAD_ADDRESS:
                map.put("uid", usercenterbean.getUser_id());
                map.put("token",usercenterbean.getToken());
                // Province and city come from the inherited fields that updateCities and
                // updateAreas keep in step with the wheels.
                map.put("province",mCurrentProviceName);
                map.put("city",mCurrentCityName);
                getDataWithPost(UPLOAD_ADDRESS, Host.hostUrl + "/App/User/edit_user", map);

                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {

            case UPLOAD_INFO:

                break;
            // path replaces the image in userBean only when non-empty; the bean is then saved
            // under "user_bean111222", set on the singleton, and its image is also saved under
            // "img".
            case UPLOAD_IMG:
                if (!TextUtils.isEmpty(path)) {
                    userBean.setImg(path);
                }

                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                SPUtils.saveString(this, "img", userBean.getImg());
                break;
            case UPLOAD_BIRTHDAY:
                // Every other case repeats one pattern: copy the just-uploaded value into
                // userBean, save it under "user_bean111222", then set it on SpSingleInstance so
                // later screens read the updated user.
                userBean.setBirth_day(account_birthday.getMvalue().getText().toString());

                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                break;
            case UPLOAD_NAME:
                userBean.setUsername(name);

                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                break;
            case UPLOAD_AUTOGRAPH:
                userBean.setAutograph(signature);

                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                break;
            case UPLOAD_SEX:
                userBean.setSex(sex);

                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                break;
            case UPLOAD_ADDRESS:

                userBean.setProvince(mCurrentProviceName);
                userBean.setCity(mCurrentCityName);
                SPUtils.saveObJ1(getApplicationContext(), "user_bean111222", userBean);
                SpSingleInstance.getSpSingleInstance().setUserBean(userBean);
                break;

        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);

    }

    @Override
    public void onClick(View view) {
        // Any exception thrown by a branch is printed and otherwise ignored, so the click simply
        // has no further effect.
        try {


            switch (view.getId()) {

                case R.id.rl_usericon:
                    // On API 23 and up the picker opens only when CAMERA is already granted;
                    // otherwise this click only issues the permission request with code 101.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                                    READ_CONTACTS_REQUEST_CODE);
                        } else {
                            show_img();
                        }
                    } else {

                        show_img();

                    }

                    break;
                case R.id.account_name:
                    Intent nickNameIntent = new Intent(this, NickNameActivity.class);
                    nickNameIntent.putExtra("USERNAME" , account_name.getMvalue().getText().toString());
                    startActivityForResult(nickNameIntent, USERNAME);
                    break;
                case R.id.account_sex:
                    // The sex can be chosen only while the row is empty; once set, a toast is
                    // shown instead.
                    if (account_sex.getMvalue().getText().equals("")) {
                        Intent sexIntent = new Intent(this, SexActivity.class);
                        startActivityForResult(sexIntent, SEX);
                    }else {
                        ToastUtils.show(this,"您已经选择了性别");
                    }
                    break;
                case R.id.account_birthday:
                    TimePickerView pvTime = new TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY);
                    //控制时间范围
                    pvTime.setRange(1900, 2016);
                    // The picker opens on the current date.
                    pvTime.setTime(new Date());
                    pvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date) {

                            if (date != null) {
                                // A chosen date is formatted as year-month-day with zero padding,
                                // e.g. the 5th of March 1990 becomes "1990-03-05", then shown and
                                // uploaded.
                                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                                String format = simpleDateFormat.format(date);
                                account_birthday.setMvalue(format);
                                startRequestData(UPLOAD_BIRTHDAY);
                            }
                        }
                    });
                    pvTime.show();
                    break;
                case R.id.account_signature:
                    Intent signatureIntent = new Intent(this, SignatureActivity.class);
                    signatureIntent.putExtra("autograph" , account_signature.getMvalue().getText().toString());
                    startActivityForResult(signatureIntent, AUTOGRAPH);
                    break;
                case R.id.account_certification:
                    // Only status "1" opens CertificationActivity; other statuses make the row do
                    // nothing.
                    if (usercenterbean.getIs_authen().equals("1")){
                        startActivity(CertificationActivity.class);
                    }

                    break;
                case R.id.account_address:
                    // Each click inflates a fresh dialog layout and passes the previous dialog to
                    // UIHelper.getDialog.
                    View dialogView = LayoutInflater.from(this).inflate(R.layout.address_senddialog_view, null);
                    dialog = UIHelper.getDialog(this, dialogView, dialog);

                    mViewProvince = (WheelView) dialogView.findViewById(R.id.id_province);
                    mViewCity = (WheelView) dialogView.findViewById(R.id.id_city);

                    // Both listeners refresh the city wheel when the province wheel moves; a city
                    // change updates mCurrentCityName, so Determine sends the selected city.
                    mViewProvince.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewProvince) {
                                updateCities();
                            } else if (wheel == mViewCity) {
                            }
                        }
                    });
                    mViewCity.addChangingListener(new OnWheelChangedListener() {
                        @Override
                        public void onChanged(WheelView wheel, int oldValue, int newValue) {
                            if (wheel == mViewProvince) {
                                updateCities();
                            } else if (wheel == mViewCity) {
                                updateAreas();
                            }
                        }
                    });
                    // Runs after both listeners are attached and before the buttons are wired, so
                    // the wheels and the current province and city names are filled before the
                    // user can confirm.
                    setUpData();

                    ButtonCancel = (TextView) dialogView.findViewById(R.id.ButtonCancel);
                    ButtonCancel.setBackgroundColor(XMPushService.a_4);
                    ButtonCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
                    ButtonDetermine = (TextView) dialogView.findViewById(R.id.ButtonDetermine);
                    ButtonDetermine.setBackgroundColor(XMPushService.a_4);
                    ButtonDetermine.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The row shows only the city name, while UPLOAD_ADDRESS sends both
                            // province and city.
                            account_address.setMvalue(mCurrentCityName);
                            startRequestData(UPLOAD_ADDRESS);
                            dialog.dismiss();
                        }
                    });
                    break;
                case R.id.RLBtn:
                    finish();
                    break;
            }
        } catch (Exception E) {

            E.printStackTrace();
        }


    }

    private void show_img() {

        // Without a usable cache directory a toast is shown and the picker is not started.
        String cachePath = BoxingFileHelper.getCacheDir(this);
        if (TextUtils.isEmpty(cachePath)) {
            Toast.makeText(getApplicationContext(), R.string.boxing_storage_deny, Toast.LENGTH_SHORT).show();
            return;
        }
        // The crop result is written to a file URI under the cache directory named by the current
        // milliseconds plus ".jpg".
        Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        // Single-image mode with cropping into destUri; the result returns to onActivityResult
        // under REQUEST_CODE.
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG)
                .withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        Boxing.of(singleCropImgConfig).withIntent(this, BoxingActivity.class).start(AccountActivity.this, REQUEST_CODE);


    }


    /**
     * 根据当前的省，更新市WheelView的信息
     */
    private void updateCities() {
        // Example: with the province wheel on item 3, mCurrentProviceName becomes
        // mProvinceDatas[3] and its city array is looked up; a province with no entry gets a
        // single blank city so the wheel still has item 0.
        int pCurrent = mViewProvince.getCurrentItem();
        mCurrentProviceName = mProvinceDatas[pCurrent];
        String[] cities = mCitisDatasMap.get(mCurrentProviceName);
        if (cities == null) {
            cities = new String[]{""};
        }
        // A new adapter is set and the selection reset to item 0, then updateAreas runs so the
        // current city name matches that first item.
        mViewCity.setViewAdapter(new ArrayWheelAdapter<String>(this, cities));
        mViewCity.setCurrentItem(0);
        updateAreas();
    }

    private void setUpData() {
        // initProvinceDatas fills the inherited province array and city and district maps that the
        // wheels read.
        initProvinceDatas();
        arrayWheelAdapter = new ArrayWheelAdapter<String>(this, mProvinceDatas);
        mViewProvince.setViewAdapter(arrayWheelAdapter);
        //设置可见条目数量
        mViewProvince.setVisibleItems(7);
        mViewCity.setVisibleItems(7);
        // updateCities already ends in updateAreas, so the second call recomputes the same names.
        updateCities();
        updateAreas();
    }

    /**
     * 根据当前的市，更新当前市名和区名
     */
    private void updateAreas() {
        // Example: with city item 2 selected, mCurrentCityName becomes the third city of the
        // current province, and mCurrentDistrictName becomes that city's first district, or a
        // blank when the city has none.
        int pCurrent = mViewCity.getCurrentItem();
        mCurrentCityName = mCitisDatasMap.get(mCurrentProviceName)[pCurrent];


        String[] areas = mDistrictDatasMap.get(mCurrentCityName);

        if (areas == null) {
            areas = new String[]{""};
        }
        mCurrentDistrictName = areas[0];

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // Only the first returned media is used; for an ImageMedia its thumbnail path
                    // is taken, otherwise its plain path.
                    final ArrayList<BaseMedia> medias = Boxing.getResult(data);
                    if (medias.get(0) instanceof ImageMedia) {
                        path =  ((ImageMedia) medias.get(0)).getThumbnailPath();
                    }else {
                        path =  medias.get(0).getPath();

                    }
                    // The avatar is updated locally at 480 by 480 before the upload result
                    // arrives.
                    BoxingMediaLoader.getInstance().displayThumbnail(userinfo_usericon, path, 480, 480);
                    startRequestData(UPLOAD_IMG);

                }
                break;
            // Results with request code 1001 carry a list under "imgBeans"; its first entry is
            // shown and stored in path, but no upload is started here.
            case 1001:
                if (resultCode == Activity.RESULT_OK) {

                    if (((List<ImgBean>) data.getSerializableExtra("imgBeans")).size() > 0) {
                        ImgBean imgBean = ((List<ImgBean>) data.getSerializableExtra("imgBeans")).get(0);
                        if (imgBean != null) {
                            Glide.with(this).load(imgBean.getPath()).into(userinfo_usericon);
                            path = imgBean.getPath();
                        }
                    }

                }
                break;
            case USERNAME:
                if (resultCode == Activity.RESULT_OK) {

                    // name is assigned before startRequestData because both UPLOAD_NAME and its
                    // doSuccess case read this field.
                    name = data.getStringExtra("nickname");
                    account_name.getMvalue().setText(name);
                    startRequestData(UPLOAD_NAME);
                }
                break;
            case AUTOGRAPH:
                if (resultCode == Activity.RESULT_OK) {
                    // signature follows the same order for UPLOAD_AUTOGRAPH.
                    signature = data.getStringExtra("autograph");
                    account_signature.getMvalue().setText(signature);
                    startRequestData(UPLOAD_AUTOGRAPH);

                }
                break;
            case SEX:
                if (resultCode == Activity.RESULT_OK) {
                    // The returned sex is uploaded whatever its value, but the row changes only
                    // for "1" or "2".
                    sex = data.getStringExtra("sex");
                    if (sex.equals("1")) {
                        account_sex.setMvalue("男");
                    } else if (sex.equals("2")) {
                        account_sex.setMvalue("女");
                    }

                    startRequestData(UPLOAD_SEX);

                }
                break;

        }
    }
}
