/*
 * Collects a live title and the goods to show, asks the server to open a live, and opens the
 * streaming screen with the reply. The goods list and cover image are kept in shared preferences
 * under GOODLIST and LIVE_IMG, so onResume reads them again each time the screen appears, and
 * picking goods leaves this screen. The start button goes through startRequestData. doSuccess
 * hands the parsed reply to CapStreamingActivity and clears both stored values, and doFailed turns
 * the button back on.
 */
package tts.project.zbaz.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.MyMapLocation;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WangHongBean;
import tts.project.zbaz.utils.SPUtils;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 开播: a title and the goods to show (picked through the shop and goods pickers, which store
 * "GOODLIST" and the first one's image as "LIVE_IMG" and come back here); the server opens the
 * room and the streaming screen starts.
 */
public class StartLiveStepActivity extends BaseActivity implements View.OnClickListener {
    public static final int START_LIVE = 1;
    private EditText titleView;
    private TextView goodsView;
    private List<String> goods;
    private UserBean userBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_start_live_step);
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        titleView = (EditText) findViewById(R.id.startlive_title);
        goodsView = (TextView) findViewById(R.id.startlive_goods);
        goodsView.setOnClickListener(this);
        findViewById(R.id.startlive_back).setOnClickListener(this);
        findViewById(R.id.startlive_start).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // A missing or malformed value ends up as null and counts as zero goods below.
            goods = new Gson().fromJson(SPUtils.getString(this, "GOODLIST"), new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            goods = null;
        }
        goodsView.setText("添加商品（" + (goods == null ? 0 : goods.size()) + "）");
        String img = SPUtils.getString(this, "LIVE_IMG");
        // The cover loads only when an image was stored; otherwise the layout's own image stays.
        if (!TextUtils.isEmpty(img)) Glide.with(this).load(img).into((ImageView) findViewById(R.id.startlive_cover));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.startlive_goods) {
            // This screen finishes while goods are picked, and onResume takes up the stored list
            // when it is opened again.
            startActivity(getFragmentIntent(291).putExtra("IS_LIVE", true));
            finish();
        } else if (id == R.id.startlive_start) {
            if (TextUtils.isEmpty(titleView.getText().toString().trim())) {
                Toast.makeText(this, "请输入直播标题", Toast.LENGTH_SHORT).show();
            } else {
                // The button stays off until the request fails, so repeated taps cannot open two
                // lives.
                v.setEnabled(false);
                startRequestData(START_LIVE);
            }
        } else {
            finish();
        }
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        Map<String, String> map = new HashMap<>();
        map.put("uid", userBean.getUser_id());
        map.put("token", userBean.getToken());
        map.put("title", titleView.getText().toString().trim());
        MyMapLocation location = SpSingleInstance.getSpSingleInstance().mapLocation;
        // Without a known location, fixed fallback coordinates are sent instead.
        map.put("log", location == null ? "121" : "" + location.getLon());
        map.put("lag", location == null ? "32" : "" + location.getLat());
        // Goods ids are sent joined by commas, so ["5","9"] becomes "5,9"; with no goods, the key
        // is left out.
        if (goods != null && !goods.isEmpty()) map.put("goods_id", TextUtils.join(",", goods));
        getDataWithPost(START_LIVE, Host.hostUrl + "/App/Index/start_live", map);
    }

    @Override
    protected void doSuccess(int what, String data) {
        super.doSuccess(what, data);
        Intent intent = new Intent(this, CapStreamingActivity.class);
        intent.putExtra("role", 1);
        intent.putExtra("wanghongbean", new Gson().fromJson(data, WangHongBean.class));
        intent.putExtra("img", SPUtils.getString(this, "LIVE_IMG"));
        // The stored goods and cover are cleared once they have been read, so the next live starts
        // with neither.
        SPUtils.saveString(this, "GOODLIST", "");
        SPUtils.saveString(this, "LIVE_IMG", "");
        startActivity(intent);
        finish();
    }

    @Override
    protected void doFailed(int code, int what, String msg) {
        super.doFailed(code, what, msg);
        findViewById(R.id.startlive_start).setEnabled(true);
        Toast.makeText(this, msg == null ? "开播失败" : msg, Toast.LENGTH_SHORT).show();
    }
}
