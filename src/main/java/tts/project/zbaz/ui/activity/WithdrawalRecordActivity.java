/*
 * Shows the logged-in user's withdrawal records as a vertical list. initView inflates the layout
 * and sets the title. It then reads the stored user from SpSingleInstance and starts request
 * WITHDRAW. startRequestData posts the user id and token to the tx_list endpoint through the base
 * class's getDataWithPost. The reply comes back in doSuccess with the same index, where it is
 * parsed into WithdrawalBean objects and shown through a CommonAdapter that formats amount, time
 * and status. Tapping RLBtn closes the screen.
 */
package tts.project.zbaz.ui.activity;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.bean.WithdrawalBean;
import tts.project.zbaz.utils.SpSingleInstance;

/**
 * 提现记录页面
 */


public class WithdrawalRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.RLBtn)
    RelativeLayout RLBtn;
    @BindView(R.id.titleTxt)
    TextView titleTxt;
    @BindView(R.id.rightTxt)
    TextView rightTxt;
    @BindView(R.id.leftIcon)
    ImageView leftIcon;
    @BindView(R.id.subTitle)
    TextView subTitle;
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
     * This field is the one that gets the layout manager and adapter; it is looked up by the same
     * id that fills withdrawalRecordRv.
     */
    private RecyclerView withdrawal_record_rv;
    /**
     * Request index passed to startRequestData and handed back to doSuccess to select the matching
     * branch.
     */
    public static final int WITHDRAW = 0;
    private UserBean userBean;
    private TextView title;
    @BindView(R.id.withdrawal_record_rv)
    RecyclerView withdrawalRecordRv;

    @Override
    public void onClick(View v) {
        // Only RLBtn is registered with this listener; other ids fall through the switch and do
        // nothing.
        switch (v.getId()) {
            case R.id.RLBtn:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        setContentView(R.layout.withdrawal_record);
        titleTxt.setText("提现记录");
        withdrawal_record_rv = (RecyclerView) findViewById(R.id.withdrawal_record_rv);
        withdrawal_record_rv.setLayoutManager(new LinearLayoutManager(this));
        RLBtn.setOnClickListener(this);
        // userBean must be loaded before startRequestData, because the WITHDRAW branch reads its
        // id and token.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(this);
        startRequestData(WITHDRAW);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        ArrayMap<String, String> map = new ArrayMap<>();
        switch (index) {
            case WITHDRAW:
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                // The response for this index arrives in doSuccess under the same WITHDRAW case.
                getDataWithPost(WITHDRAW, Host.hostUrl + "/app/user/tx_list", map);
                break;
        }
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            case WITHDRAW:
                // The response must be a JSON array; the anonymous TypeToken subclass keeps the
                // List element type that a plain class literal would lose.
                List<WithdrawalBean> list = new Gson().fromJson(response, new TypeToken<List<WithdrawalBean>>() {
                }.getType());
                // Each successful response installs a fresh adapter, replacing any list shown
                // before.
                withdrawal_record_rv.setAdapter(new CommonAdapter<WithdrawalBean>(this, R.layout.item_withdrawal_record, list) {
                    @Override
                    protected void convert(ViewHolder holder, WithdrawalBean o, int position) {
                        // Renders the amount between the words for withdrawal and yuan, e.g.
                        // amount "50" gives 提现50元.
                        holder.setText(R.id.tx_tv, "提现" + o.getAmount() + "元");
                        // intime is a string of seconds since the epoch, and multiplying by 1000
                        // turns it into the milliseconds Date expects, e.g. "1500000000" becomes
                        // 1500000000000. A non-numeric value throws NumberFormatException.
                        Long time = Long.parseLong(o.getIntime()) * 1000;
                        // The pattern gives a 24-hour year-month-day time in the device's default
                        // time zone.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
                        String s = simpleDateFormat.format(new Date(time));
                        holder.setText(R.id.time, s);
                        // Type code "1" shows under review, "2" withdrawal succeeded and "3"
                        // withdrawal failed. Any other value sets no text on the state view, and a
                        // null type throws NullPointerException, since a String switch
                        // dereferences it.
                        switch (o.getType()) {
                            case "1":
                                holder.setText(R.id.state, "审核中");
                                break;
                            case "2":
                                holder.setText(R.id.state, "提现成功");
                                break;
                            case "3":
                                holder.setText(R.id.state, "提现失败");
                                break;
                        }
                    }
                });

                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind fills the @BindView fields from the activity's content view after the
        // base class's onCreate has run.
        ButterKnife.bind(this);
    }
}
