/*
 * Shows the user's invoice list in a RecyclerView and lets the user delete an entry, add one, or
 * open one for editing; in SELECT mode, tapping an entry returns it to the calling activity
 * instead. Each server call goes through startRequestData with a request code, and responses come
 * back to doSuccess under the same code. Every request sends one shared map. onResume puts token
 * and uid into it and reloads the list. The delete flow adds the invoice id and records the row in
 * nowposition before sending, so onDelInvoice knows which row to drop.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.InvoiceListBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyInvoiceFragment extends BaseFragment {

    public static final int CHECK = 0; //管理模式
    public static final int SELECT = 1; //选择模式

    //查询发票列表
    public static final int orderdata = 1001;
    /**
     * Request codes sent to startRequestData and matched again in doSuccess; only orderdata,
     * waittopay and delete have a branch there.
     */
    public static final int cancel = 1002;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;
    public static final int hurry = 1005;
    public static final int receive = 1006;

    //删除发票
    public static final int delete = 1007;
    public static final int returnorder = 1008;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.un_invoice)
    TextView unInvoice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.textView4)
    TextView textView4;
    @BindView(R.id.add_invoice)
    TextView addInvoice;
    Context context;

    Unbinder unbinder;
    /**
     * Compared only with SELECT; any other value, CHECK included, gives the editing behaviour. It
     * is set by newIntance on the instance itself.
     */
    private int type;
    private UserBean userBean;
    /**
     * Keys persist between requests, so a delete also sends token and uid, and a later list
     * request still carries the last deleted id.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Adapter index of the row whose delete request is pending; set when the user confirms, read
     * in onDelInvoice.
     */
    private int nowposition;
    private InvoiceListAdapter adapter;

    /**
     * The arguments bundle stays empty; type is assigned directly on the new instance.
     */
    public static MyInvoiceFragment newIntance(int type) {
        Bundle args = new Bundle();

        MyInvoiceFragment fragment = new MyInvoiceFragment();
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initUI, which writes to tvTitle, unInvoice and recyclerView.
        unbinder = ButterKnife.bind(this, rootView);

        // Captured before initUI, which builds the adapter and layout manager with it.
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the root element's layout params are not resolved
        // against any container.
        return inflater.inflate(R.layout.fragment_my_invoice, null);
    }

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each code maps to one endpoint, and all of them post the shared map; waittopay and
        // waittopaynormal use the same path. A code with no case sends nothing.
        switch (index) {
            //查询发票列表
            case orderdata:
                getDataWithPost(orderdata,
                        Host.hostUrl + "/app/address/query_invoice_list",
                        map);
                break;

            case cancel:
                getDataWithPost(cancel,
                        Host.hostUrl + "/app/Order/cancelOrder",
                        map);
                break;

            case waittopay:
                getDataWithPost(waittopay,
                        Host.hostUrl + "/app/Pingxx/ping2",
                        map);
                break;

            case waittopaynormal:
                getDataWithPost(waittopaynormal,
                        Host.hostUrl + "/app/Pingxx/ping2",
                        map);
                break;

            case hurry:
                getDataWithPost(hurry,
                        Host.hostUrl + "/app/Order/hurry_order",
                        map);
                break;

            case receive:
                getDataWithPost(receive,
                        Host.hostUrl + "/app/Order/receiveOrder",
                        map);
                break;

            //删除发票
            case delete:
                getDataWithPost(delete,
                        Host.hostUrl + "/app/address/del_invoice",
                        map);
                break;

            case returnorder:
                getDataWithPost(returnorder,
                        Host.hostUrl + "/app/Order/return_order",
                        map);
                break;

        }
    }

    @Override
    protected void doFailed(int what, int index, String response) {
        super.doFailed(what, index, response);

    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        switch (index) {
            //查询发票列表
            case orderdata:
                // The response is read as a bare JSON array of invoices, which Gson builds as an
                // ArrayList for a List type token.
                ArrayList<InvoiceListBean> invoices = new Gson().fromJson(response, new TypeToken<List<InvoiceListBean>>() {
                }.getType());
                onQueryInvoiceList(invoices);
                break;

            case waittopay:
                PingPayBean bean = new Gson().fromJson(response, PingPayBean.class);
                break;

            //删除发票
            case delete:

                // The raw response text is passed on and shown as the toast message.
                onDelInvoice(response);
                break;

        }
    }

    public void initUI() {
        String msg = "我的发票";
        tvTitle.setText(msg);
        // un_invoice is offered only when an invoice is being picked, because its click ends the
        // screen with RESULT_OK.
        if (type == SELECT) {
            unInvoice.setVisibility(View.VISIBLE);
        } else {
            unInvoice.setVisibility(View.GONE);
        }

        adapter = new InvoiceListAdapter(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // In SELECT mode the tapped invoice goes back as JSON under "invoice_content" with
                // RESULT_OK. Otherwise the same JSON is passed to startAddInvoiceFragment with
                // mode "update".
                if (type == SELECT) {
                    Intent intent = new Intent();
                    intent.putExtra("invoice_content", new Gson().toJson(adapter.getItem(position)));
                    getActivity().setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    startAddInvoiceFragment("update", new Gson().toJson(adapter.getItem(position)));
                }
            }
        });
        adapter.setDeleteClickListener(new InvoiceListAdapter.deleteClickListener() {
            @Override
            public void delete(int position, InvoiceListBean data) {
                // Nothing is sent yet; the request starts only from the dialog's positive button.
                showRemindDilog(position, data);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // userBean must already be set before this fragment resumes, because its token and uid are
        // read straight away.
        userBean = SpSingleInstance.getSpSingleInstance().userBean;

        map.put("token", userBean.getToken());
        map.put("uid", userBean.getUser_id());
        // The list is fetched on every resume, so coming back from the add or edit screen shows
        // fresh data.
        startRequestData(orderdata);
    }

    public void initData() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView; after this every bound view field is null.
        unbinder.unbind();
    }


    @OnClick({R.id.ivLeft, R.id.un_invoice, R.id.add_invoice})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.un_invoice:
                // RESULT_OK with no data, unlike a tapped item, which attaches invoice_content.
                getActivity().setResult(Activity.RESULT_OK);
                finish();
                break;
            case R.id.add_invoice:
                // Add mode passes an empty string where update mode passes the invoice JSON.
                startAddInvoiceFragment("add", "");
                break;
        }
    }

    public void onQueryInvoiceList(List<InvoiceListBean> data) {
        // Clearing before addAll replaces the whole list, so a reload never duplicates rows.
        adapter.clear();
        adapter.addAll(data);
        adapter.notifyDataSetChanged();
    }

    //删除发票
    public void onDelInvoice(String data) {
        ToastUtils.showToast(context.getApplicationContext(), data);
        // Removes the row recorded at confirmation; for example, confirming the item at index 2
        // sets nowposition to 2, and this removes index 2.
        adapter.remove(nowposition);
    }

    public void showRemindDilog(final int position, final InvoiceListBean data) {
        String name = data.getInvoice_up();
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否删除 " + name + " ？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The id and the row position are stored before the request fires so the
                        // success handler can find the row; the id stays in the shared map
                        // afterwards.
                        map.put("id", data.getId());
                        nowposition = position;
                        startRequestData(delete);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.onCreate().show();
    }

}
