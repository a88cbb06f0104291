/*
 * Collects a merchant's contact name, phone, shop name, address, business number and region,
 * checks each one, and posts them to a merchant authentication endpoint; on success the same
 * values are handed to the next step through startMyDataTwoFragment. Views are bound in
 * onCreateView and released in onDestroyView. A confirm click fills the shared map,
 * startRequestData picks the URL by request code, and BaseFragment's request handling reports back
 * to doSuccess or doFailed with that code. Region values come only from the city picker callback,
 * so submission is blocked until a region has been chosen.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.Guideline;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.king.base.util.ToastUtils;
import com.lljjcoder.citypickerview.widget.CityPicker;

import java.util.HashMap;

import tts.moudle.api.Host;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.CompanyInfoBean;
import tts.project.zbaz.bean.MaterialBean;
import tts.project.zbaz.bean.PayBean;
import tts.project.zbaz.bean.PingPayBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class MyDataOneFragment extends BaseFragment {

    /**
     * Request codes passed to startRequestData and reported back to doSuccess and doFailed; each
     * selects one endpoint, and only confirm has a success branch in this class.
     */
    public static final int confirm = 1001;
    public static final int delete = 1007;
    public static final int hurry = 1005;
    public static final int materialinfo = 1002;
    public static final int receive = 1006;
    public static final int returnorder = 1008;
    public static final int waittopay = 1003;
    public static final int waittopaynormal = 1004;

    @BindView(R.id.guideline5)
    Guideline guideline5;
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.ivRight)
    ImageView ivRight;
    @BindView(R.id.tvRight)
    TextView tvRight;
    @BindView(R.id.tv_protocol)
    TextView tvProtocol;
    @BindView(R.id.tv_protocol_content)
    TextView tvProtocolContent;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.et_shop)
    EditText etShop;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.et_business_number)
    EditText et_business_number;
    @BindView(R.id.btn_ok)
    TextView btnOk;
    @BindView(R.id.area)
    TextView area;
    Unbinder unbinder;

    private Context context;

    /**
     * Parameters posted with every request code; the confirm click puts its form values here
     * immediately before starting the request.
     */
    HashMap<String, String> map = new HashMap<>();
    private UserBean userBean;
    /**
     * Empty until a region is chosen in the picker; an empty province is what makes the confirm
     * click stop with the region prompt.
     */
    private String merchants_province = "";
    private String merchants_city = "";
    private String merchants_country = "";


    /**
     * The arguments Bundle is empty but attached, so getArguments returns an object rather than
     * null.
     */
    public static MyDataOneFragment newInstance() {
        Bundle args = new Bundle();
        MyDataOneFragment fragment = new MyDataOneFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root view comes from BaseFragment; binding runs on it before initUI and initData so
        // those can use the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The returned Unbinder is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container) {
        // Inflated with a null parent, so the layout root's layout params are not resolved against
        // a container.
        return inflater.inflate(R.layout.fragment_my_data, null);
    }


    public void initUI() {

    }

    public void initData() {

    }


    @Override
    protected void startRequestData(int index) {
        // Each code posts the shared map to Host.hostUrl plus a fixed path; waittopay and
        // waittopaynormal use the same path and differ only in the code reported back.
        super.startRequestData(index);
        switch (index) {
            case confirm:
                getDataWithPost(confirm, Host.hostUrl + "/app/Merchant/message_authentication", map);
                break;
            case materialinfo:
                getDataWithPost(materialinfo, Host.hostUrl + "/app/Merchant/material_info", map);
                break;
            case waittopay:
                getDataWithPost(waittopay, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case hurry:
                getDataWithPost(hurry, Host.hostUrl + "/app/Order/hurry_order", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/Order/receiveOrder", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/Order/delOrder", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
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
        // Only the confirm response is handled: it goes to onString, which moves on to the second
        // step.
        switch (index) {
            case confirm:
                onString(response);
                break;
        }
    }

    public void hideInputMethod(EditText v) {
        // The application context is enough for the system service lookup; hiding needs the
        // field's window token, so v must be attached to a window.
        final InputMethodManager imm = (InputMethodManager) getContext().getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0); //隐藏键盘
        v.clearFocus();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields and listeners; a second unbind throws, so this pairs with
        // exactly one bind in onCreateView.
        unbinder.unbind();
    }


    @OnClick({R.id.tv_protocol, R.id.ivLeft, R.id.btn_ok, R.id.select_area})
    public void onViewClicked(View view) {
        // One handler for all four bound clicks, dispatched on the clicked view's id.
        switch (view.getId()) {
            case R.id.tv_protocol:
                // Opens the merchant agreement page through startWeb with a title, the page
                // address and a third argument of "0".
                startWeb("商家入驻协议", "http://shop.example//api/Merchant/agreement/id/3", "0");
                break;
            case R.id.ivLeft:
                finish();
                break;
            case R.id.btn_ok:
                // Checks run in form order and stop at the first failure with a toast, so the user
                // sees one prompt at a time; the phone gets a format check through TCUtils rather
                // than an emptiness check.
                if (TextUtils.isEmpty(etName.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写姓名");
                    return;
                }
                if (!TCUtils.isPhoneNumValid(etPhone.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请输入正确的联系电话");
                    return;
                }
                if (TextUtils.isEmpty(etShop.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写店铺名称");
                    return;
                }
                if (TextUtils.isEmpty(etAddress.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填写店铺地址");
                    return;
                }
                if (TextUtils.isEmpty(et_business_number.getText().toString())) {
                    ToastUtils.showToast(context.getApplicationContext(), "请填营业证号");
                    return;
                }
                // The region is set only by the city picker, so this fails until a selection has
                // been confirmed there; city and district are not checked separately.
                if (TextUtils.isEmpty(merchants_province)) {
                    ToastUtils.showToast(context.getApplicationContext(), "请选择区域");
                    return;
                }
                // User id and token are read from the stored user at submit time and sent as uid
                // and token alongside the form values.
                userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
                map.put("uid", userBean.getUser_id());
                map.put("token", userBean.getToken());
                map.put("contact_name", etName.getText().toString());
                map.put("contact_mobile", etPhone.getText().toString());
                map.put("merchants_name", etShop.getText().toString());
                map.put("merchants_address", etAddress.getText().toString());
                map.put("business_number", et_business_number.getText().toString());
                map.put("merchants_province", merchants_province);
                map.put("merchants_city",  merchants_city);
                map.put("merchants_country",  merchants_country);
                // A successful confirm response then reaches doSuccess, which calls onString.
                startRequestData(confirm);
                break;
            case R.id.select_area:
                cityPicker();
                break;
        }
    }


    public void SaveUserCenter(String date) {

    }

    public void onImg(String code) {

    }

    public void onString(String code) {
        // Reads the fields again instead of the map, so whatever the user typed while the request
        // was in flight is what the next step receives.
        startMyDataTwoFragment(etName.getText().toString(), etPhone.getText().toString(), etShop.getText().toString(), etAddress.getText().toString(), et_business_number.getText().toString(), merchants_province,  merchants_city,  merchants_country);
    }

    public void onMaterial_info(MaterialBean bean) {

    }


    public void onOrdersPay(PayBean data) {

    }

    public void onOrdersPay(PingPayBean data) {

    }

    public void onCompany_info(CompanyInfoBean data) {

    }

    /**
     * Builds a province, city and district picker that opens on a preset default region; the
     * choice reaches the form only through onSelected.
     */
    private void cityPicker() {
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

        cityPicker.show();
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                String province = citySelected[0];
                //城市
                String city = citySelected[1];
                //区县
                String district = citySelected[2];
                String s = citySelected[3];

                // Stored as plain strings and shown joined by single spaces, so province A, city B
                // and district C display as "A B C".
                merchants_province=province;
                merchants_city=city;
                merchants_country=district;
                area.setText(province + " " + city + " " + district);
            }


            @Override
            public void onCancel() {
            }
        });
    }
}
