/*
 * Shows the signed-in user's shipping addresses in a list and lets the user add, edit, delete or
 * set a default, each through a POST to an address endpoint. Every request goes through
 * startRequestData with one of the request codes and sends the single shared map field as its
 * parameters, so each action writes uid, token or address_id into it just before requesting.
 * doSuccess routes each response by the same code. Every successful change, and every onResume,
 * calls SelectList, which queries the list again. Adding and editing open an
 * AddReceiptAddressFragment form whose region fields come from a CityPicker, and the form is
 * reopened with the updated rewareAddressbean after each pick.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.ReceiveAddressBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyAddressFragment extends BaseFragment {
    Unbinder unbinder;
    Context context;
    @BindView(R.id.address_list_receive)
    EasyRecyclerView address_list_receive;
    @BindView(R.id.img_adress)
    ImageView img_adress;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    /**
     * A local copy of the loaded list, refilled together with the adapter on each load; the
     * adapter is also constructed over it.
     */
    private List<ReceiveAddressBean> receiveAddressBeen;
    /**
     * Request parameters shared by all calls. A key written by one action, such as address_id,
     * stays until it is overwritten or until onOk clears the map.
     */
    private Map<String, String> map;
    private UserBean userBean;
    /**
     * The address being added or edited. startAddAddress, the city picker callbacks and the
     * restore path in onCreateView all read and update this same object.
     */
    private ReceiveAddressBean rewareAddressbean;
    private AddressManagerAdapter addressAdapter;
    ERROEDialogFragment dialogFragment;
    /**
     * When it is 1, tapping a row hands that address to BlackAddress and closes the screen; any
     * other value makes row taps do nothing.
     */
    private int type;
    private int position;
    public MyAddressFragment(){}

    /**
     * type is stored directly on the instance; the Bundle given to setArguments stays empty.
     */
    public static MyAddressFragment newIntance(int type) {
        Bundle args = new Bundle();
        MyAddressFragment fragment = new MyAddressFragment();
        fragment.type = type;
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Request codes: each is passed to startRequestData and comes back to doSuccess, where it
     * picks the response handler.
     */
    public static final int data = 1001;
    public static final int setdefault = 1002;
    public static final int confirminfo = 1003;
    public static final int delete = 1004;
    public static final int add = 1005;
    public static final int collect = 1006;

    @Override
    protected void startRequestData(int index) {
        super.startRequestData(index);
        // Each code maps to one endpoint under Host.hostUrl and sends whatever map holds at that
        // moment; any other code sends nothing.
        switch (index){
            case data:
                getDataWithPost(data, Host.hostUrl+"/app/Address/queryAddressList", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl+"/app/Address/delAddress", map);
                break;
            case setdefault:
                getDataWithPost(setdefault, Host.hostUrl+"/app/Address/saveDefaultAddress", map);
                break;
            case add:
                getDataWithPost(add, Host.hostUrl+"/app/Address/insertAddress", map);
                break;
            case collect:
                getDataWithPost(collect, Host.hostUrl+"/app/Mall/goods_collect", map);
                break;
        }
    }

    @Override
    protected void doFailed(int what, int index, String error) {
        super.doFailed(what, index,error);
    }

    @Override
    protected void doSuccess(int index, String response) {
        super.doSuccess(index, response);
        // Only the list query parses its body. Delete, set-default and add ignore the response and
        // trigger a reload.
        switch (index){
            case data:
                // The body is read as a JSON array of addresses; a null result is handled by
                // onGetReceiveAddressView like an empty list.
                List<ReceiveAddressBean> data = new Gson().fromJson(response, new TypeToken<List<ReceiveAddressBean>>(){}.getType());
                onGetReceiveAddressView(data);
                break;
            case delete:
                onDelAddress(response);
                break;
            case setdefault:
                onsetDefaultAddress(response);
                break;
            case add:
                onAddAddress(response);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding has to come before initUI, which uses the bound views tvTitle and
        // address_list_receive.
        unbinder = ButterKnife.bind(this, view);

        // initData puts uid and token into map; the first list query comes from SelectList in
        // onResume.
        initUI();
        initData();
        // A form the system recreated has lost its listener: it is closed and shown again, with its
        // bean and state, through startAddAddress. Only the new list screen that ContentActivity puts
        // in place (it has no saved state) does this, not the restored one it replaces.
        AddReceiptAddressFragment shown = (AddReceiptAddressFragment) getFragmentManager().findFragmentByTag(AddReceiptAddressFragment.class.getSimpleName());
        if (shown != null && savedInstanceState == null) {
            shown.dismiss();
            rewareAddressbean = (ReceiveAddressBean) shown.getArguments().getSerializable("bean");
            startAddAddress(rewareAddressbean, shown.getArguments().getString("state"));
        }
        // The confirmation dialogs in setDefaultAddress and deleteAddress build on this context.
        context = getContext();
        return view;
    }


    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_myaddress, null);
    }

    public void initUI() {
        tvTitle.setText("收货地址");
        //地址集合
        receiveAddressBeen = new ArrayList<>();
        addressAdapter = new AddressManagerAdapter(context, receiveAddressBeen);
        address_list_receive.setLayoutManager(new LinearLayoutManager(getContext()));
        address_list_receive.setAdapter(addressAdapter);
        // Row taps act only when type is 1: the tapped address is handed to BlackAddress and the
        // screen finishes.
        addressAdapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if(type==1) {
                    ReceiveAddressBean data = addressAdapter.getItem(position);
                    BlackAddress(data);
                    finish();
                }
            }
        });

        // Edit opens the form in state "2" on the row's own bean, so the picker writes the new
        // region straight into that bean.
        addressAdapter.setEditorClick(new AddressManagerAdapter.editorOnClick() {
            @Override
            public void onEditorClick(ReceiveAddressBean bean) {
                rewareAddressbean = bean;
                startAddAddress(rewareAddressbean, "2");
            }

            @Override
            public void onDefaultClick(ReceiveAddressBean bean) {
                setDefaultAddress(bean);
            }

            @Override
            public void onDeleteClick(ReceiveAddressBean data) {
                deleteAddress(data);
            }
        });
        dialogFragment = new ERROEDialogFragment();
    }

    /**
     * 接口传值
     */
    public void initData() {
        map = new HashMap<>();
        // With no stored user, map stays without uid and token and later requests are sent without
        // them.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also refreshes the list after a return from another screen, not only
        // after this screen's own changes.
        SelectList();
    }

    //设置默认
    private void setDefaultAddress(ReceiveAddressBean bean) {
        String name = bean.getAddress_name();
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("将 "+name+" 设置为默认地址 ？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String address_id = bean.getAddress_id();
                // address_id enters the shared map only on confirm; cancelling leaves map
                // unchanged.
                map.put("address_id", address_id);
                startRequestData(setdefault);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.onCreate().show();
    }

    //删除地址
    private void deleteAddress(ReceiveAddressBean bean) {
        String name = bean.getAddress_name();
        CustomDialog.Builder builder = new CustomDialog.Builder(context);
        builder.setMessage("是否删除 "+name+" ？");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String address_id = bean.getAddress_id();
                // As with set-default, address_id is written into map only after the user
                // confirms.
                map.put("address_id", address_id);
                startRequestData(delete);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.onCreate().show();
    }

    //弹出添加收货地地址
    private void startAddAddress(ReceiveAddressBean rewareAddressbean, String state) {
        //state1为新增 2为修改
        AddReceiptAddressFragment fragment = AddReceiptAddressFragment.newInstance(rewareAddressbean, state);
        // The listener belongs to this form instance, so every reopen, whether after a pick or
        // after a restore, has to come back through here.
        fragment.setOpenSelectClickListener(new AddReceiptAddressFragment.OpenSelectOnclickListener() {
            @Override
            public void onOpen(String state) {
                cityPicker(state);
            }
            @Override
            public void onOk(ReceiveAddressBean bean, String state) {
                // Clearing drops keys left by earlier actions. For example, an address_id left by
                // a delete is not sent with a new address (state "1"), while for an edit (state
                // "2") the id is put back.
                map.clear();
                if (state.equals("2")) {
                    map.put("address_id", bean.getAddress_id());
                }
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("address_mobile", bean.getAddress_mobile());
                map.put("address_name", bean.getAddress_name());
                map.put("address_province", bean.getAddress_province());
                map.put("address_city", bean.getAddress_city());
                map.put("address_country", bean.getAddress_country());
                map.put("address_detailed", bean.getAddress_detailed());
                // is_default falls back to "0" when the bean has none, as with a fresh bean from
                // the add button.
                if (bean.getIs_default() != null) {
                    map.put("is_default", bean.getIs_default());
                } else {
                    map.put("is_default", "0");
                }
                // The zip code is sent only when the bean holds a non-empty one, which the city
                // picker can set.
                if (!TextUtils.isEmpty(bean.getAddress_zip_code())) {
                    map.put("address_zip_code", bean.getAddress_zip_code());
                }
                // New and edited addresses use the same request code and endpoint; only the
                // address_id key differs between them.
                startRequestData(add);
            }
        });
        // onCreateView searches for this same tag to find and reopen a form the system recreated.
        fragment.show(getFragmentManager(), AddReceiptAddressFragment.class.getSimpleName());

    }
    private void showDetailDialog() {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        } else {
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }
    }
    private void cityPicker(String state) {
        // The picker opens on a preset province, city and district, with only the province wheel
        // cycling.
        CityPicker cityPicker = new CityPicker.Builder(getActivity())
                .textSize(16)
                .title("地址选择")
                .backgroundPop(0xa0000000)
                .titleBackgroundColor("#fafafa")
                .titleTextColor("#666666")
                .backgroundPop(0xa0000000)
                .confirTextColor("#EC6B1A")
                .cancelTextColor("#999999")
                .province("上海")
                .city("上海市")
                .district("虹口区")
                .textColor(Color.parseColor("#666666"))
                .provinceCyclic(true)
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(10)
                .itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        // Both callbacks reopen the form in the same state, so the user gets back to it whether
        // they pick or cancel.
        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {

            @Override
            public void onSelected(String... citySelected) {
                // citySelected is read by position as province, city, district and zip code.
                String address_province = citySelected[0];
                String address_city = citySelected[1];
                String address_country = citySelected[2];
                String address_zip_code = citySelected[3];
                // The picked region is written onto rewareAddressbean, the bean last given to the
                // form, and that bean goes to the reopened form.
                rewareAddressbean.setAddress_province(address_province);
                rewareAddressbean.setAddress_city(address_city);
                rewareAddressbean.setAddress_country(address_country);
                rewareAddressbean.setAddress_zip_code(address_zip_code);
                startAddAddress(rewareAddressbean, state);
            }

            @Override
            public void onCancel() {
                startAddAddress(rewareAddressbean, state);
            }
        });
    }
    /**
     * 收货地址集合
     */
    public void onGetReceiveAddressView(List<ReceiveAddressBean> list) {
        // A null list shows the empty view and empties the adapter.
        if (list == null) {
            rl_empty.setVisibility(View.VISIBLE);
            addressAdapter.clear();
            addressAdapter.notifyDataSetChanged();
        } else {
            // A single address that is not marked default is made default first. For example, one
            // address with is_default "0" sends setdefault instead of filling the list, and the
            // list is filled on the reload that follows that request's success.
            if (list.size() == 1 && list.get(0).getIs_default().equals("0")) {
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("address_id", list.get(0).getAddress_id());
                startRequestData(setdefault);
            } else {
                receiveAddressBeen.clear();
                receiveAddressBeen.addAll(list);
                addressAdapter.clear();
                addressAdapter.addAll(list);
                addressAdapter.notifyDataSetChanged();
            }
            // The empty view depends only on the list size, so in the single-address case above it
            // is hidden even though the adapter has not been refilled yet.
            if (list.size() == 0) {
                rl_empty.setVisibility(View.VISIBLE);
            } else {
                rl_empty.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 默认地址
     */
    public void onsetDefaultAddress(String data) {
        SelectList();
    }
//添加收货地址


    public void onAddAddress(String code) {
        SelectList();
    }

    /**
     * 删除收货地址
     */
    public void onDelAddress(String code) {
        SelectList();
    }
    //查询收货地址信息,显示
    private void SelectList() {
        // The user is read again on every reload, so the current token is sent; any other keys
        // already in map, such as address_id, stay in it.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(getContext());
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        startRequestData(data);
    }

    /**
     * Back finishes the screen; add opens the form with a new, empty bean in state "1".
     */
    @OnClick({R.id.ivLeft, R.id.add_new_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.add_new_address:
                rewareAddressbean = new ReceiveAddressBean();
                startAddAddress(rewareAddressbean, "1");
                break;
        }
    }
}
