/*
 * Shows the "about us" contact screen. initView sets the layout, captions the title, makes the
 * RLBtn row close the screen and sends one GET request tagged ABOUTUS. When doSuccess receives
 * that tag, it parses the body into an AboutUsBean and fills the phone, email, WeChat and QQ text
 * and the image. The bound view fields must already be non-null when findAllView runs.
 */
package tts.project.zbaz.ui.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.AboutUsBean;

public class AboutActivity extends BaseActivity implements View.OnClickListener{

    /**
     * Request code passed to getDataWithGet and handed back to doSuccess, where it selects the
     * branch that parses the reply.
     */
    public static final int ABOUTUS = 0;
    private AboutUsBean bean;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.wx)
    TextView wx;
    @BindView(R.id.qq)
    TextView qq;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;

    @Override
    protected void initView() {
        // The layout is set first because findAllView writes to views that come from it.
        setContentView(R.layout.activity_person_about);
        findAllView();
    }

    private void findAllView() {
        titleTxt.setText("关于我们");
        RLBtn.setOnClickListener(this);

        // One request is sent each time initView runs, and its reply arrives in doSuccess.
        startRequestData(ABOUTUS);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case ABOUTUS:
                // The endpoint is the shared Host.hostUrl with the about-us path appended.
                getDataWithGet(ABOUTUS,(Host.hostUrl+"/App/User/about_us"));
                break;
        }
    }

    @Override
    protected void doSuccess(int what, String response) {
        super.doSuccess(what, response);
        switch (what) {
            case ABOUTUS:
                // The whole response body is read as a single AboutUsBean. Its getters then fill
                // the four text views and the image.
                bean  = new Gson().fromJson(response,new TypeToken<AboutUsBean>(){}.getType());
                phone.setText(bean.getMobile());
                email.setText(bean.getEmail());
                wx.setText(bean.getWechat());
                qq.setText(bean.getQq());
                // Glide.with(this) ties the image load to this activity's lifecycle.
                Glide.with(this).load(bean.getImgs()).into(img);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Only RLBtn registers this listener, so any other id falls through and does nothing.
        switch (v.getId()){
            case R.id.RLBtn:
                finish();
                break;
        }
    }
}
