/*
 * Lists the goods lines of one order and decides for each row whether an after-sales button is
 * shown. setOrderBeanNew must be called before rows are bound, because setData reads the order
 * state, settlement state and refund id stored there. Button clicks are reported through the
 * optional RefundGoodsClickListener together with that order-level state.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.OrderBeanNew;

public class DetailGoodsAdapter extends RecyclerArrayAdapter<OrderBeanNew.OrderBeansBean> {

    /**
     * May stay null; clicks are then ignored.
     */
    private RefundGoodsClickListener refundGoodsClickListener;
    private String refund_id;
    private String order_state;
    private OrderBeanNew orderBeanNew;

    public DetailGoodsAdapter(Context context, List<OrderBeanNew.OrderBeansBean> orderGoodsList) {
        super(context, orderGoodsList);
    }

    public void setrefundGoodsClickListener(RefundGoodsClickListener refundGoodsClickListener) {
        this.refundGoodsClickListener = refundGoodsClickListener;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    /**
     * Caches the order-level refund id and state shared by every row. Call it before binding, or
     * refresh the adapter after calling it.
     */
    public void setOrderBeanNew(OrderBeanNew orderBeanNew) {
        this.orderBeanNew = orderBeanNew;
        refund_id = orderBeanNew.getRefund_id();
        order_state = orderBeanNew.getOrder_state();
    }


    /**
     * Receives the clicked view, the row's goods bean, and the order state and refund id from
     * setOrderBeanNew. The receiver can tell "apply" from "details" through bean.getHas_refund().
     */
    public interface RefundGoodsClickListener {
        void OnrefundGoodsClickListener(View view, OrderBeanNew.OrderBeansBean bean, String order_state, String refund_id);
    }


    public class ListBeanViewHolder extends BaseViewHolder<OrderBeanNew.OrderBeansBean> {
        private TextView order_state_btn;
        private RelativeLayout rl_order_state_btn;
        private ImageView goods_img;
        private TextView goods_name, goods_price, goods_norm, num;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_confirm_order_new);
            order_state_btn = $(R.id.order_state_btn);
            rl_order_state_btn = $(R.id.rl_order_state_btn);
            goods_img = $(R.id.goods_img);
            goods_name = $(R.id.goods_name);
            goods_price = $(R.id.goods_price);
            goods_norm = $(R.id.goods_norm);
            num = $(R.id.num);
        }

        @Override
        public void setData(OrderBeanNew.OrderBeansBean bean) {
            super.setData(bean);
            // The button appears only when the order state is "wait_assessment" or "end" and the
            // settlement state is "0". Every other combination sets both the label and its
            // clickable container to GONE, which also resets a recycled row. Example: state "end"
            // with settlement "1" hides the button.
            if (order_state.equals("wait_assessment") || order_state.equals("end")) {
                if ("0".equals(orderBeanNew.getSettlement_state())) {
                    order_state_btn.setVisibility(View.VISIBLE);
                    rl_order_state_btn.setVisibility(View.VISIBLE);
                    // has_refund "0" labels the button as applying for after-sales, and any other
                    // value as after-sales details. Both branches call the listener with the same
                    // arguments, leaving the branching to the receiver.
                    if ("0".equals(bean.getHas_refund())) {
                        order_state_btn.setText("申请售后");
                        rl_order_state_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (refundGoodsClickListener != null) {
                                    refundGoodsClickListener.OnrefundGoodsClickListener(v, bean, order_state, refund_id);
                                }
                            }
                        });
                    } else {
                        order_state_btn.setText("售后详情");
                        rl_order_state_btn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (refundGoodsClickListener != null) {
                                    refundGoodsClickListener.OnrefundGoodsClickListener(v, bean, order_state, refund_id);
                                }
                            }
                        });
                    }
                } else {
                    order_state_btn.setVisibility(View.GONE);
                    rl_order_state_btn.setVisibility(View.GONE);
                }
            } else {
                order_state_btn.setVisibility(View.GONE);
                rl_order_state_btn.setVisibility(View.GONE);
            }

            goods_name.setText(bean.getGoods_name());
            goods_price.setText("¥" + bean.getSpecification_price());
            goods_norm.setText("规格：" + bean.getSpecification_names());
            num.setText("x" + bean.getGoods_num());
            // Shows the specification image when one is set, falling back to the goods image when
            // it is null or empty.
            if (TextUtils.isEmpty(bean.getSpecification_img())) {
                Glide.with(getContext()).load(bean.getGoods_img()).into(goods_img);
            } else {
                Glide.with(getContext()).load(bean.getSpecification_img()).into(goods_img);
            }
        }
    }
}
