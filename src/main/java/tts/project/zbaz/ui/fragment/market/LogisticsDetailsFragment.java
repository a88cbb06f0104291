/*
 * Shows the shipment tracking for one order. The carrier value, tracking number and image URL come
 * in through the arguments bundle, and the traces are fetched from the server and shown through a
 * LogisticsListAdapter. onCreateView binds views and reads the arguments. It then calls initUI to
 * set the title, image and an empty list with a progress indicator, and initData to fill the
 * shared request map and post the orderdata request. startRequestData picks an endpoint by request
 * code, and every code posts the same map. doSuccess handles only orderdata, parsing the response
 * with Gson and passing it to onOrdersPay, which fills the header fields and replaces the list
 * contents.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LogisticsBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class LogisticsDetailsFragment extends BaseFragment {
    /**
     * Request codes passed to startRequestData and handed back to doSuccess and doFailed; each
     * selects one server path.
     */
    public static final int orderdata = 1001;
    public static final int cancel = 1002;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;
    public static final int hurry = 1005;
    public static final int receive = 1006;
    public static final int delete = 1007;
    public static final int returnorder = 1008;
    Unbinder unbinder;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.top_toolbar)
    LinearLayout topToolbar;
    @BindView(R.id.order_no)
    TextView orderNo;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.order_type)
    TextView order_type;
    @BindView(R.id.order_gs)
    TextView order_gs;
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.wuliu_list)
    EasyRecyclerView wuliu_list;
    @BindView(R.id.goods_img)
    ImageView goods_img;
    Context context;
    private String logistics_number = "";
    private String logistics_no = "";

    private LogisticsListAdapter adapter;
    private List<LogisticsBean.TracesBean> tracesBeanList;
    private String img;
    private String initTime;
    private UserBean userBean;
    /**
     * Shared request parameters: initData puts the carrier and tracking number here before the
     * first request, and every request code in startRequestData sends this same map.
     */
    private Map<String, String> map = new HashMap<>();

    /**
     * The three values travel in the arguments Bundle, so a fragment recreated by the system
     * after process death reads them back in onCreateView.
     */
    public static LogisticsDetailsFragment newInstance(String logistics_number,String logistics_no, String img) {
        Bundle args = new Bundle();
        LogisticsDetailsFragment fragment = new LogisticsDetailsFragment();
        args.putString("logistics_number", logistics_number);
        args.putString("logistics_no", logistics_no);
        args.putString("img", img);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // BaseFragment builds the root view (initView below supplies the layout), so binding must
        // happen after this call and before initUI touches any bound field.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        // getArguments is read without a null check, so the fragment must be created through
        // newInstance or otherwise be given a bundle.
        logistics_number = getArguments().getString("logistics_number");
        logistics_no = getArguments().getString("logistics_no");
        img = getArguments().getString("img");
        // initUI runs before initData because the request started there ends in onOrdersPay, which
        // uses the adapter created in initUI.
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; BaseFragment receives this view as the root.
        return inflater.inflate(R.layout.logistics_details_fragment, null);
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        // Codes not listed send no request; waittopay and waittopaynormal post to the same path
        // and differ only in the code handed back.
        switch (what) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl+"/app/Express/getTracesByJson", map);
                break;
            case cancel:
                getDataWithPost(cancel, Host.hostUrl+"/app/Order/cancelOrder", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl+"/app/Pingxx/ping2", map);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl+"/app/Pingxx/ping2", map);
                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl+"/app/Order/hurry_order", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl+"/app/Order/receiveOrder", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl+"/app/address/del_invoice", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl+"/app/Order/return_order", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int msgWhat, String string) {
        super.doFailed(what, msgWhat, string);
    }

    @Override
    protected void doSuccess(int what, String response) {
        super.doSuccess(what, response);
        // Responses for the other request codes reach only the BaseFragment handling above.
        switch (what) {
            case orderdata:
                LogisticsBean bean= new Gson().fromJson(response, LogisticsBean.class);
               onOrdersPay(bean);
                break;
        }
    }

    public void initUI() {
        tvTitle.setText("查看物流");
        time.setText(initTime);
        // Glide loads the image URL passed to newInstance into the goods picture.
        Glide.with(getContext()).load(img).into(goods_img);
        wuliu_list.setLayoutManager(new LinearLayoutManager(context));
        tracesBeanList=new ArrayList<>();
        adapter = new LogisticsListAdapter(getContext(), tracesBeanList);
        wuliu_list.setAdapter(adapter);
        // The list shows a progress state until onOrdersPay adds the traces.
        wuliu_list.showProgress();
    }
    public void initData() {
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        // The carrier value is sent under the key logistics_pinyin and the tracking number under
        // logistics_no.
        map.put("logistics_pinyin", logistics_number);
        map.put("logistics_no", logistics_no);
        startRequestData(orderdata);
    }

    @OnClick(R.id.ivLeft)
    public void onViewClicked() {
        finish();
    }

    public void onError(Throwable e) {
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }
    /**
     * Header fields are set only when the response has a traces list. The state string then picks
     * the label: "2" and "3" each set their own label and take the time from the first trace, "4"
     * sets a third label, and any other value, including null, sets a fourth.
     */
    public void onOrdersPay(LogisticsBean data) {
       if (data.getTraces()!=null){
           orderNo.setText(data.getLogisticCode());
           order_gs.setText(data.getShipperCode());
           if ("2".equals(data.getState())) {
               order_type.setText("运送中");
               // Index 0 is taken as the latest trace; an empty list leaves the time as it is.
               if (!data.getTraces().isEmpty()) time.setText(data.getTraces().get(0).getAcceptTime());
           }else if ("3".equals(data.getState())) {
               order_type.setText("已签收");
               if (!data.getTraces().isEmpty()) time.setText(data.getTraces().get(0).getAcceptTime());
           }else if ("4".equals(data.getState())) {
               order_type.setText("问题件");
           }else {
               order_type.setText("准备中");
           }

       }
        // The list is cleared before adding, so a repeated response replaces the earlier traces
        // instead of appending to them.
        adapter.clear();
        adapter.addAll(data.getTraces());
        adapter.notifyDataSetChanged();
    }
}
