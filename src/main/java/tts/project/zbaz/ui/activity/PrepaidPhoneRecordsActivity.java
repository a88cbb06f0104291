/*
 * Shows the signed-in user's recharge history as a list. `initView` sets the layout and title,
 * prepares the recycler view, reads the stored user and posts the recharge-record request.
 * `doSuccess` parses the JSON array into `RechargeRecordBean` items and installs an adapter that
 * fills one row per record. `onCreate` binds the annotated view fields, and the back icon finishes
 * the screen.
 */
package tts.project.zbaz.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.RechargeRecordBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.utils.SpSingleInstance;

public class PrepaidPhoneRecordsActivity extends BaseActivity {

    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.subTitle)
    TextView subTitle;
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.menuList)
    LinearLayout menuList;
    @BindView(R.id.rightTxt3)
    TextView rightTxt3;
    @BindView(R.id.menuList3)
    LinearLayout menuList3;
    @BindView(R.id.rightTxt2)
    TextView rightTxt2;
    @BindView(R.id.menuList2)
    LinearLayout menuList2;
    @BindView(R.id.rightTxt1)
    TextView rightTxt1;
    @BindView(R.id.menuList1)
    LinearLayout menuList1;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Request ID that goes out through `getDataWithPost` and comes back in `doSuccess`.
     */
    public static final int RECHARGE_RECORD = 0x00;


    /**
     * Not annotated, so it is looked up with `findViewById` in `initView` rather than bound.
     */
    RecyclerView withdrawal_record_rv;
    private UserBean userBean;

    @Override
    protected void initView() {
        setContentView(R.layout.withdrawal_record);
        titleTxt.setText("充值记录");
        withdrawal_record_rv = (RecyclerView) findViewById(R.id.withdrawal_record_rv);
        withdrawal_record_rv.setLayoutManager(new LinearLayoutManager(PrepaidPhoneRecordsActivity.this));
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        // The user must already be loaded above, because the request reads its ID and token.
        startRequestData(RECHARGE_RECORD);
    }

    @Override
    protected void startRequestData(int id) {
        super.startRequestData(id);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (id) {
            case RECHARGE_RECORD:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // Posts `uid` and `token`; the response comes back to `doSuccess` under
                // `RECHARGE_RECORD`.
                getDataWithPost(RECHARGE_RECORD, Host.hostUrl + "/app/User/recharge_record", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int id, String response) {
        super.doSuccess(id, response);
        // Logs the raw response under the tag "sss".
        Log.i("sss", response);
        switch (id) {
            case RECHARGE_RECORD:
                Gson gson = new Gson();
                // A `TypeToken` is needed because the element type of a generic `List` is erased
                // at runtime, and `Gson` would otherwise not know to build `RechargeRecordBean`
                // items.
                List<RechargeRecordBean> list = gson.fromJson(response, new TypeToken<List<RechargeRecordBean>>() {
                }.getType());


                // A new adapter is set on each response, replacing any earlier list.
                withdrawal_record_rv.setAdapter(new CommonAdapter<RechargeRecordBean>(this, R.layout.item_withdrawal_record, list) {
                    @Override
                    protected void convert(ViewHolder holder, RechargeRecordBean o, int position) {
                        // The amount comes from `getMeters` and the time from `getIntime`. The
                        // status column always shows the fixed success label, and `iv_zuanshi` is
                        // made visible on every row.
                        holder.setText(R.id.tx_tv, o.getMeters());
                        holder.setText(R.id.time, o.getIntime());
                        holder.setText(R.id.state, "成功");
                        holder.setVisible(R.id.iv_zuanshi, true);
                    }
                });
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after `super.onCreate` and uses the generated view binder.
        ButterKnife.bind(this);

    }

    @OnClick(R.id.leftIcon)
    public void onViewClicked() {
        // The back icon simply closes the screen.
        finish();
    }
}
