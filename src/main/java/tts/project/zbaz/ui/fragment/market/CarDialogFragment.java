/*
 * Bottom-sheet dialog for choosing a product's specification and quantity before adding it to the
 * cart or buying it. It reads a GoodsInfoBean and an addOrBuy mode from its arguments, lists the
 * specification groups in a GoodsCartDialogAdapter, and records one chosen id per group row in
 * kindsId. SpecificationBean events posted through EventBus update the shown image, price, stock
 * and specification_id, while the plus and minus buttons keep the quantity between 1 and the
 * current stock. The action buttons report quantity, specification id and mode through
 * SelectListener, which must be set before any pick or button press because it is called without a
 * null check.
 */
package tts.project.zbaz.ui.fragment.market;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.king.base.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.GoodsInfoBean;
import tts.project.zbaz.bean.SpecificationBean;
import tts.project.zbaz.utils.Logger;

public class CarDialogFragment extends BottomSheetDialogFragment {
    private GoodsInfoBean goodsInfoBean;
    private int addOrBuy;  //1加入购物车，2立即购买，3同时显示加入购物车和购买按钮
    private GoodsCartDialogAdapter adapter;
    private RecyclerView recyclerView;
    private TextView btnAction, price, stock, select, num, addCar, pay, addButton, jian;
    private ImageView img;
    private int count = 1,stockCount;
    /**
     * Maps a specification group's row position, as a string such as "0", to the id picked in that
     * row; isAll compares its size with the number of groups.
     */
    private Map<String, String> kindsId = new HashMap<>();
    private String ids = "";
    private String specification_id = "";
    public SelectListener selectListener;

    /**
     * OnSelectListener receives the comma-joined ids once every group has a pick; OnPay receives
     * the quantity text, the most recent specification id and the mode, 1 for cart or 2 for buy.
     */
    public interface SelectListener {
        void OnSelectListener(String ids, int addOrBuy);

        void OnPay(String num, String id, int type);
    }

    public void setOnSelectListener(SelectListener selectListener) {
        this.selectListener = selectListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_car, container, false);
        // Registered here and unregistered in onDestroyView, so the subscription lasts exactly as
        // long as the view.
        EventBus.getDefault().register(this);
        recyclerView = view.findViewById(R.id.recyclerView);
        // Both arguments are required, because getArguments() and the parcelable are used without
        // null checks.
        goodsInfoBean = getArguments().getParcelable("GoodsInfoBean");
        addOrBuy = getArguments().getInt("addOrBuy");
        btnAction = view.findViewById(R.id.btnAction);
        if (addOrBuy == 1) {
            btnAction.setText("加入购物车");
        } else if (addOrBuy == 2) {
            btnAction.setText("立即购买");
        } else if (addOrBuy == 3) {
            addCar = view.findViewById(R.id.addCar);
            addCar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPay(1);
                }
            });
            addCar.setVisibility(View.VISIBLE);

            pay = view.findViewById(R.id.pay);
            pay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPay(2);
                }
            });
            pay.setVisibility(View.VISIBLE);
            // Mode 3 hides the single action button and shows two buttons, which pass mode 1 or 2
            // to onPay explicitly instead of addOrBuy.
            btnAction.setVisibility(View.GONE);
        }
        adapter = new GoodsCartDialogAdapter(getContext(), goodsInfoBean.getGoodsSpecificationBeans());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Logger.e("" + position);
            }
        });
        adapter.setSelectListener(new GoodsCartDialogAdapter.SelectListener() {
            @Override
            public void OnSelectListener(String id, int position) {
                specification_id = id;
                adapter.select_id = id;
                adapter.notifyItemChanged(position);
                kindsId.put("" + position, id);
                // Ids are joined in row order by looking up keys "0", "1" and so on up to the map
                // size. For example, rows 0 and 1 holding "12" and "34" give "12,34"; a single
                // group passes its lone id unjoined.
                if (isAll()) {
                    if (kindsId.size() > 1) {
                        ids = kindsId.get("0");
                        for (int i = 1; i < kindsId.size(); i++) {
                            ids = ids + "," + kindsId.get(i + "");
                        }
                        selectListener.OnSelectListener(ids, addOrBuy);
                    } else {
                        ids=kindsId.get("0");
                        selectListener.OnSelectListener(ids, addOrBuy);
                    }
                }
            }
        });
        ImageView all = view.findViewById(R.id.close);
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        img = view.findViewById(R.id.img);
        Glide.with(getContext())
                .load(goodsInfoBean.getGoods_img())
                .placeholder(R.drawable.logo_icon)
                .into(img);
        price = view.findViewById(R.id.price);
        price.setText("¥" + goodsInfoBean.getGoods_now_price());
        stock = view.findViewById(R.id.stock);
        stock.setText("库存：" + goodsInfoBean.getGoods_stock());
        // Goods stock must be an integer string or parseInt throws; this value caps the plus
        // button until a SpecificationBean replaces it.
        stockCount=Integer.parseInt(goodsInfoBean.getGoods_stock());
        select = view.findViewById(R.id.select);
        if (goodsInfoBean.getGoodsSpecificationBeans().size() > 0) {
            select.setText("请选择：规格、套餐");
        }
        num = view.findViewById(R.id.num);
        addButton = view.findViewById(R.id.jia);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is read back from the text on every press, so values set by the event
                // handler are respected. With stock 3 and "3" shown, the count 4 exceeds the cap,
                // is stepped back to 3 and a toast appears.
                count = Integer.parseInt(num.getText().toString().trim());
                count++;
                if (count > stockCount) {
                    count--;
                    ToastUtils.showToast(getActivity().getApplicationContext(), "不能大于库存");
                }
                num.setText(String.valueOf(count));
            }
        });
        jian = view.findViewById(R.id.jian);
        jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor is 1: with "1" shown, the count drops to 0, is reset to 1 and a toast
                // appears.
                count = Integer.parseInt(num.getText().toString().trim());
                count--;
                if (count < 1) {
                    count = 1;
                    ToastUtils.showToast(getActivity().getApplicationContext(), "数量不能小于1");
                }
                num.setText(String.valueOf(count));
            }
        });
        btnAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPay(addOrBuy);
            }
        });
        // The fragment instance, and so this map, can outlive a destroyed view, so picks from an
        // earlier view are dropped each time the view is built.
        kindsId.clear();
        return view;
    }

    /**
     * Zero stock blocks the order first. Otherwise every group must have a pick; then the shown
     * quantity and specification id are reported and the sheet closes.
     */
    private void onPay(int type) {
        if (stockCount==0){
            ToastUtils.showToast(getActivity().getApplicationContext(), "库存不足");
        }else if (isAll()) {
            selectListener.OnPay(num.getText().toString(), specification_id, type);
            dismiss();
        } else ToastUtils.showToast(getContext().getApplicationContext(), "请选择规格");
    }

    /**
     * True when the goods has no specification groups, or when one pick is recorded for each
     * group.
     */
    private boolean isAll() {
        return goodsInfoBean.getGoodsSpecificationBeans().size() <= 0 ||
                (goodsInfoBean.getGoodsSpecificationBeans().size() == kindsId.size());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // 底部弹框背景设为透明
            dialog.getWindow().findViewById(R.id.design_bottom_sheet).setBackgroundResource(android.R.color.transparent);
        }
    }

    @Subscribe
    public void onEventMainThread(SpecificationBean event) {
        Glide.with(getContext())
                .load(event.getSpecification_img())
                .placeholder(R.drawable.logo_icon)
                .into(img);
        specification_id = event.getSpecification_id();
        stockCount=Integer.parseInt(event.getSpecification_stock());
        if (stockCount>0) {
            num.setText("1");
            jian.setEnabled(true);
        }
        else {
            num.setText("0");
            jian.setEnabled(false);
        }
        price.setText("¥" + event.getSpecification_sale_price());
        stock.setText("库存：" + event.getSpecification_stock() + "件");
        select.setText("已选择：" + event.getSpecification_names());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
