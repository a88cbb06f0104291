/*
 * A refund-request screen for one item of an order. On view creation it loads the refund reasons
 * and the order details by POST and fills in the matching goods line. The user can then move the
 * refund quantity between one and the purchased count, choose a reason, choose a received or
 * not-received type, and pick up to three proof pictures. Requests are started by code in
 * startRequestData, and answers come back by the same code in doSuccess and doFailed. The map
 * field builds up the user and order keys plus the form fields for submit, while map1 holds
 * refund_type and refund_img. A successful submit toasts the server reply and finishes the host
 * activity.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.king.base.util.ToastUtils;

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
import tts.project.zbaz.bean.OrderBeanNew;
import tts.project.zbaz.bean.OrderRefundReasonBean;
import tts.project.zbaz.bean.UserBean;
import tts.project.zbaz.ui.fragment.BaseFragment;
import tts.project.zbaz.utils.SpSingleInstance;

public class ApplyRefundFragment extends BaseFragment {
    @BindView(R.id.ivLeft)
    ImageView ivLeft;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.goods_img)
    ImageView goodsImg;
    @BindView(R.id.goods_name)
    TextView goodsName;
    @BindView(R.id.goods_specifications)
    TextView goodsSpecifications;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.reduction)
    TextView reduction;
    @BindView(R.id.refund_number)
    TextView refundNumber;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.separated)
    ImageView separated;
    @BindView(R.id.refund_type)
    TextView refundType;
    @BindView(R.id.tui_kuan)
    TextView tuiKuan;
    @BindView(R.id.tui_huo)
    TextView tuiHuo;
    @BindView(R.id.no_received_goods)
    RadioButton noReceivedGoods;
    @BindView(R.id.yes_received_goods)
    RadioButton yesReceivedGoods;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.refund_way)
    TextView refundWay;
    @BindView(R.id.refund_way_con)
    TextView refundWayCon;
    @BindView(R.id.refund_amount)
    TextView refundAmount;
    @BindView(R.id.refundamount_con)
    TextView refundamountCon;
    @BindView(R.id.refund_instructions)
    TextView refundInstructions;
    @BindView(R.id.refund_instructions_con)
    EditText refundInstructionsCon;
    @BindView(R.id.up_credentials)
    TextView upCredentials;
    @BindView(R.id.credentials_1)
    ImageView credentials1;
    @BindView(R.id.credentials_2)
    ImageView credentials2;
    @BindView(R.id.credentials_3)
    ImageView credentials3;
    @BindView(R.id.apply_refund)
    TextView applyRefund;
    @BindView(R.id.parentview)
    RelativeLayout parentview;

    /**
     * Shared by most requests. Keys accumulate, so the uid, token and order ids put here earlier
     * go out with the submit request as well.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Holds refund_type, set by the radio listener, and refund_img, set once all images are
     * uploaded; only the follow1 request posts this map.
     */
    private Map<String, String> map1 = new HashMap<>();
    /**
     * These request codes run from 0x3e9 to 0x3f0 (1001 to 1008), so each one is a distinct case
     * in startRequestData, doSuccess and doFailed.
     */
    public static final int orderdata = 0x3e9;//订单详情
    public static final int follow = 0x3ea;//申请退款
    public static final int follow1 = 0x3eb;//带图片申请退款
    public static final int waittopaynormal = 0x3ec;
    public static final int shopinfos = 0x3ed;//退款原因
    public static final int receive = 0x3ee;//检查直播间状态
    public static final int delete = 0x3ef;//删除发票

    public static final int returnorder = 0x3f0;        //退货
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    private String refund_order_id;
    private String goods_id;
    /**
     * goodsNumber is the quantity currently chosen, maxgoodsNumber is the purchased count and
     * goodsPrice is the unit price; the shown refund amount is always goodsPrice times
     * goodsNumber.
     */
    private int goodsNumber;
    private double goodsPrice;
    private int maxgoodsNumber;
    private UserBean userBean;
    private ERROEDialogFragment dialogFragment;
    /**
     * Slot number "1", "2" or "3" of the picture being chosen, set before the picker opens and
     * read when its result returns.
     */
    private String type;
    private String state;
    /**
     * imglist counts the uploads finished so far, and refund_img joins their results with commas
     * until the count reaches paths.size().
     */
    private int imglist = 0;
    private String refund_img = "";
    private String path = "";
    private List<String> paths = new ArrayList<>();
    Context context;
    /**
     * Local file paths of the pictures chosen for the three credential slots.
     */
    private String img1 = "";
    private String img2 = "";
    private String img3 = "";
    private List<OrderRefundReasonBean> reasonData;

    /**
     * The ids and state are stored directly on the new instance, and the bundle given as arguments
     * carries no entries.
     */
    public static ApplyRefundFragment newIntance(String refund_order_id, String goods_id, String state) {
        Bundle bundle = new Bundle();
        ApplyRefundFragment fragment = new ApplyRefundFragment();
        fragment.refund_order_id = refund_order_id;
        fragment.goods_id = goods_id;
        fragment.state = state;
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        // Binding happens before initUI and initData because both use the bound fields.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Cached for later toasts, image loading and the picker launch.
        context = getContext();
        initUI();
        initData();
        return rootView;
    }

    @Override
    public View initView(LayoutInflater inflater, ViewGroup container1) {

        // Inflated with no parent, so the root's layout parameters are not resolved against any
        // container.
        View layout = inflater.inflate(R.layout.fragment_apply_refund, null);
        return layout;
    }

    @Override
    protected void startRequestData(int what) {
        super.startRequestData(what);
        switch (what) {
            case orderdata:
                getDataWithPost(orderdata, Host.hostUrl + "/app/Order/queryOrderView", map);
                break;
            case follow:
                getDataWithPost(follow, Host.hostUrl + "/App/Order/apply_refund", map);
                break;
            case follow1:
                getDataWithPost(follow1, Host.hostUrl + "/app/Pingxx/ping2", map1);
                break;
            case waittopaynormal:
                getDataWithPost(waittopaynormal, Host.hostUrl + "/app/Pingxx/ping2", map);
                break;
            case shopinfos:
                getDataWithPost(shopinfos, Host.hostUrl + "/app/Order/order_refund_reason", map);
                break;
            case receive:
                getDataWithPost(receive, Host.hostUrl + "/app/live/check_anchor_state", map);
                break;
            case delete:
                getDataWithPost(delete, Host.hostUrl + "/app/address/del_invoice", map);
                break;
            case returnorder:
                getDataWithPost(returnorder, Host.hostUrl + "/app/Order/return_order", map);
                break;
        }

    }

    @Override
    protected void doFailed(int code, int what, String s) {
        super.doFailed(code, what, s);
        switch (what) {
            case follow:
                hiederrordialog();
                break;
        }


    }

    @Override
    protected void doSuccess(int what, String s) {
        super.doSuccess(what, s);
        switch (what) {
            case orderdata:
                OrderBeanNew bean = new Gson().fromJson(s, OrderBeanNew.class);
                onOneOrderDetail(bean);
                break;
            case follow:
                onApplyRefund(s);
                break;
            case follow1:
                onApplyRefund(s);
                break;
            case shopinfos:
                // A TypeToken is needed because a List class literal cannot carry its element type
                // for Gson.
                ArrayList<OrderRefundReasonBean> data = new Gson().fromJson(s, new TypeToken<List<OrderRefundReasonBean>>() {
                }.getType());
                onOrderRefundReason(data);
                break;


        }

    }

    public void initUI() {
        tvTitle.setText("申请退款");
        // The container stays visible until the order details arrive and onOneOrderDetail hides
        // it.
        parentview.setVisibility(View.VISIBLE);
        MyTextViewUitl.setText(refundWay, new String[]{"退款原因", "(必填)"}, new String[]{"#333333", "#FF0000"});
        // The listener is installed before setChecked(true) below, so that the initial check
        // already writes refund_type "1" into map1. In the reverse order, a user who never touched
        // the radios would submit a missing refund_type.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.no_received_goods:
                        map1.put("refund_type", "1");
                        break;
                    case R.id.yes_received_goods:
                        map1.put("refund_type", "2");
                        break;
                    default:
                        break;
                }
            }
        });
        noReceivedGoods.setChecked(true);
        // One dialog instance is reused, and the show and hide helpers check isAdded so it is
        // never added twice or dismissed when detached.
        dialogFragment = new ERROEDialogFragment();
    }

    private void showerrordialog() {
        if (!dialogFragment.isAdded()) {
            // Shown through the activity's platform fragment manager, not the fragment's own.
            dialogFragment.show(getActivity().getFragmentManager(), "ERROEDialogFragment");
        }

    }

    private void hiederrordialog() {
        if (dialogFragment.isAdded()) {
            dialogFragment.dismiss();
        }
    }

    public void initData() {
        // The user comes from the shared-preferences singleton; if it is null, uid and token are
        // simply not added.
        userBean = SpSingleInstance.getSpSingleInstance().getUserBean(context);
        startRequestData(shopinfos);
        if (userBean != null) {
            map.put("uid", userBean.getUser_id());
            map.put("token", userBean.getToken());
        }
        // The order id passed to newIntance is what the order-detail request looks up.
        map.put("order_merchants_id", refund_order_id);
        startRequestData(orderdata);
    }

    public void onError(Throwable e) {
        hiederrordialog();
        ToastUtils.showToast(context.getApplicationContext(), e.getMessage());
    }

    /**
     * Scans the order lines for the one whose order_goods_id equals goods_id. Only the first match
     * fills the screen and sets the counters. Example: goods_num "3" and price "12.5" give a max
     * and current count of 3 and an amount of 37.5. With no match, the fields and counters stay
     * unset.
     */
    public void onOneOrderDetail(OrderBeanNew data) {
        parentview.setVisibility(View.GONE);
        List<OrderBeanNew.OrderBeansBean> beans = data.getOrderBeans();
        for (OrderBeanNew.OrderBeansBean bean : beans) {
            if (goods_id.equals(bean.getOrder_goods_id())) {
                // These ids are put into map here so that the later submit sends the ids of the
                // matched line and of the returned order.
                map.put("order_goods_id", bean.getOrder_goods_id());
                map.put("order_merchants_id", data.getOrder_merchants_id());
                goodsName.setText(bean.getGoods_name());
                goodsSpecifications.setText("规格: " + bean.getSpecification_names());
                amount.setText("¥ " + bean.getSpecification_price());
                refundNumber.setText(bean.getGoods_num());
                // Integer.parseInt and Double.parseDouble throw NumberFormatException if the
                // server sends non-numeric text.
                maxgoodsNumber = Integer.parseInt(bean.getGoods_num());
                goodsNumber = maxgoodsNumber;
                goodsPrice = Double.parseDouble(bean.getSpecification_price());
                // Glide shows the logo drawable when the goods image fails to load.
                Glide.with(context).load(bean.getGoods_img()).error(R.drawable.logo_icon).into(goodsImg);
                refundamountCon.setText((goodsPrice * goodsNumber) + "");
                break;
            }

        }
    }

    /**
     * The reason chosen in the picker dialog; it stays null until one is chosen, and submit is
     * refused while it is null.
     */
    private OrderRefundReasonBean bean;

    /**
     * Kept only for showReason, which opens the picker only when this list is non-empty.
     */
    public void onOrderRefundReason(List<OrderRefundReasonBean> data) {
        reasonData = data;
    }

    public void onImg(String data) {
        // Example with two paths: after results "a" and "b" the count is 2 and refund_img is
        // "a,b,", so the trim below leaves "a,b".
        imglist++;
        refund_img += data + ",";
        if (imglist == paths.size()) {
            // all images uploaded: drop the trailing comma and submit
            refund_img = refund_img.substring(0, refund_img.length() - 1);
            map1.put("refund_img", refund_img);
            startRequestData(follow1);


        }
    }

    public void onimgError(Throwable e) {
        // Resets both accumulators so that a later attempt starts from an empty list and a zero
        // count.
        imglist = 0;
        refund_img = "";
    }

    public void onApplyRefund(String data) {
        // Used for both submit codes: the dialog is hidden, the raw response text is toasted, and
        // the host activity is closed.
        hiederrordialog();
        ToastUtils.showToast(context.getApplicationContext(), data);
        getActivity().finish();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super, and every bound field is null afterwards.
        unbinder.unbind();
    }

    @OnClick({R.id.ivLeft, R.id.reduction, R.id.add, R.id.tui_kuan, R.id.tui_huo, R.id.refund_way_con, R.id.credentials_1, R.id.credentials_2, R.id.credentials_3, R.id.apply_refund})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivLeft:
                finish();
                break;
            case R.id.reduction:
                // Keeps the count at one or more. Example: from 2 it drops to 1 and the amount
                // becomes one unit price; at 1 only a toast is shown.
                if (goodsNumber > 1) {
                    goodsNumber--;
                    refundNumber.setText(goodsNumber + "");
                    refundamountCon.setText((goodsPrice * goodsNumber) + "");
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "数量不能小于1");
                }
                break;
            case R.id.add:

                // The count cannot pass the purchased quantity read from the order.
                if (goodsNumber < maxgoodsNumber) {
                    goodsNumber++;
                    refundNumber.setText(goodsNumber + "");
                    refundamountCon.setText((goodsPrice * goodsNumber) + "");
                } else {
                    ToastUtils.showToast(context.getApplicationContext(), "不能大于购买数量");
                }
                break;
            case R.id.tui_kuan:
                // Tapping either label checks its radio button, and that fires the group listener
                // which sets refund_type in map1.
                noReceivedGoods.setChecked(true);
                break;
            case R.id.tui_huo:
                yesReceivedGoods.setChecked(true);
                break;
            case R.id.refund_way_con:
                showReason();
                break;
            case R.id.credentials_1:
                // The slot is recorded before launching because the result comes back later with
                // only request code 1 to go on.
                type = "1";
                show_img();
                break;
            case R.id.credentials_2:
                type = "2";
                show_img();
                break;
            case R.id.credentials_3:
                type = "3";
                show_img();
                break;
            case R.id.apply_refund:
                if (bean == null) {
                    ToastUtils.showToast(context.getApplicationContext(), "请选择退款原因");
                    return;
                }
                map.put("refund_reason", bean.getReason_name());
                // Concatenating with an empty string turns the Editable into a String; an empty
                // field gives an empty description.
                String con = refundInstructionsCon.getText() + "";
                map.put("refund_desc", con);
                // Sent as text, for example "2" after one decrement from a count of 3.
                map.put("refund_count", goodsNumber + "");
                // follow sends the refund_type chosen by the checked radio button.
                map.put("refund_type", map1.get("refund_type"));
                // The dialog is shown before sending and is hidden by onApplyRefund on success, or
                // by doFailed for this code.
                showerrordialog();
                startRequestData(follow);

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one show_img passes when it starts the picker.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    // The picker runs in single-image mode, so only the first entry is read. For
                    // an image its thumbnail path is used; otherwise the media path is used.
                    ArrayList<BaseMedia> medias = Boxing.getResult(data);

                    if (medias.get(0) instanceof ImageMedia) {
                        path = ((ImageMedia) medias.get(0)).getThumbnailPath();
                    } else {
                        path = medias.get(0).getPath();
                    }
                    // The slot recorded in onViewClicked decides which path field and which
                    // ImageView receive the pick, shown as a 480 by 480 thumbnail.
                    switch (type) {
                        case "1":
                            img1 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials1, path, 480, 480);
                            break;
                        case "2":
                            img2 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials2, path, 480, 480);
                            break;
                        case "3":
                            img3 = path;
                            BoxingMediaLoader.getInstance().displayThumbnail(credentials3, path, 480, 480);
                            break;
                    }

                }
                break;
        }
    }

    protected void show_img() {
        // Without a cache directory the crop output has nowhere to go, so a toast is shown and the
        // picker is not opened.
        final String cachePath = BoxingFileHelper.getCacheDir(context);
        if (TextUtils.isEmpty(cachePath)) {
            ToastUtils.showToast(context.getApplicationContext(), R.string.boxing_storage_deny);
            return;
        }
        // Builds a file URI of the form cachePath/<current millis>.jpg for the cropped output.
        final Uri destUri = new Uri.Builder()
                .scheme("file")
                .appendPath(cachePath)
                .appendPath(String.format(Locale.US, "%s.jpg", System.currentTimeMillis()))
                .build();
        // Single-image mode with cropping written to destUri, and a placeholder drawable for media
        // not yet loaded.
        BoxingConfig singleCropImgConfig = new BoxingConfig(BoxingConfig.Mode.SINGLE_IMG).withCropOption(new BoxingCropOption(destUri))
                .withMediaPlaceHolderRes(R.drawable.ic_boxing_default_image);
        // Started from the fragment so that the result arrives in this fragment's onActivityResult
        // with code 1.
        Boxing.of(singleCropImgConfig).withIntent(context, BoxingActivity.class).start(this, 1);
    }

    /**
     * For each path, ImageFactory.ratio scales the image by the 480 by 480 arguments and
     * storeImage writes it to a file named from the external cache path and the current millis.
     */
    private void upimg() {
        for (String path : paths) {

            Bitmap bitmap = null;
            String outFilePath = context.getExternalCacheDir().getPath() + System.currentTimeMillis() + ".jpg";
            ImageFactory imageFactory = new ImageFactory();
            try {
                bitmap = imageFactory.ratio(path, 480, 480);

                imageFactory.storeImage(bitmap, outFilePath);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }

            File file = new File(outFilePath);


        }

    }

    private void showReason(){
        // The dialog opens only after a non-empty reason list has arrived; before that, a tap does
        // nothing.
        if(reasonData!=null&&reasonData.size()>0 ){
            RefundReasonDialogFragment dialogFragment = new RefundReasonDialogFragment(context);
            dialogFragment.setList(reasonData)
                    .setTitle("选择退货/款原因")
                    .setOnClickListener(new RefundReasonDialogFragment.onClickListener() {
                        @Override
                        public void onclick(OrderRefundReasonBean bean) {
                           // The qualified field name is needed because the callback parameter has
                           // the same name; the pick is saved for submit and shown in the row.
                           ApplyRefundFragment.this.bean=bean;
                            refundWayCon.setText(bean.getReason_name());
                        }
                    })
                    .show(getFragmentManager(),getClass().getName());

        }
    }
}
