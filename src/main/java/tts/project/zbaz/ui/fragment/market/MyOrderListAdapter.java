/*
 * Renders each order as a card with shop name and image, a status label, a nested list of its
 * goods, and up to three action buttons. The labels and click targets of those buttons depend on
 * the order's order_state string. Button clicks are forwarded to the RecyclerViewClickListener set
 * by the owner, and they do nothing while none is set. setData rebuilds every per-row piece on
 * each bind because holders are reused across orders: visibility, texts, listeners and the nested
 * adapter.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.OrderBean;

public class MyOrderListAdapter extends RecyclerArrayAdapter<OrderBean.ListBean> {
    private int max;
    private RecyclerViewClickListener recyclerViewClickListener;

    public void setRecyclerViewClickListener(RecyclerViewClickListener recyclerViewClickListener) {
        this.recyclerViewClickListener = recyclerViewClickListener;
    }

    /**
     * The given list is handed straight to the base adapter as its initial data.
     */
    public MyOrderListAdapter(Context context, List<OrderBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is not used to choose a layout; every row is built by the same holder.
        return new MallGoodsHolder(parent, viewType);
    }

    public class MallGoodsHolder extends BaseViewHolder<OrderBean.ListBean> {
        /**
         * Java runs these field initializers after the super constructor returns, so itemView
         * already exists when $ looks the views up.
         */
        private RecyclerView goods_list = $(R.id.goods_list);
        private TextView order_state = $(R.id.tv_state);
        private TextView goods_num;
        private TextView order_total_price;
        private TextView tv_one;
        private TextView tv_two;
        private TextView tv_three;
        private TextView tv_fare;
        private ImageView iv_shop_img;
        private TextView tv_shop_name;

        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            // The res argument is ignored; every row inflates item_my_order_list.
            super(parent, R.layout.item_my_order_list);
            // The layout manager is set once per holder, while the adapter is replaced on every
            // bind.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            goods_num = $(R.id.tv_goods_num);
            order_total_price = $(R.id.tv_total_price);
            tv_one = $(R.id.tv_one);
            tv_two = $(R.id.tv_two);
            tv_three = $(R.id.tv_three);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);

        }

        @Override
        public void setData(final OrderBean.ListBean person) {
            // Holders are reused, so all three buttons are made visible first and branches then
            // hide the ones they do not use. The switch also throws if order_state is null.
            tv_one.setVisibility(View.VISIBLE);
            tv_two.setVisibility(View.VISIBLE);
            tv_three.setVisibility(View.VISIBLE);
            switch (person.getOrder_state()) {
                case "wait_pay":
                    order_state.setText("等待付款");
                    tv_one.setText("联系商家");
                    tv_two.setText("取消订单");
                    tv_three.setText("付款");
                    break;
                case "wait_send":
                    order_state.setText("等待发货");
                    tv_one.setVisibility(View.VISIBLE);
                    tv_one.setText("退款");
                    tv_two.setText("联系商家");
                    tv_three.setText("催单");
                    break;
                case "wait_receive":
                    order_state.setText("等待收货");
                    tv_one.setText("联系商家");
                    tv_two.setText("查看物流");
                    tv_three.setText("确认收货");
                    break;
                case "wait_assessment":
                    order_state.setText("等待评价");
                    tv_one.setText("联系商家");
                    tv_two.setText("查看物流");
                    tv_three.setText("评价");
                    break;
                case "end":
                    order_state.setText("已完成");
                    tv_one.setText("联系商家");
                    tv_two.setText("查看物流");
                    tv_three.setVisibility(View.GONE);
                    break;
                case "cancel":
                    order_state.setText("已取消");
                    tv_one.setText("联系商家");
                    tv_two.setText("删除订单");
                    tv_three.setVisibility(View.GONE);
                    break;
                // Any other state, including an unexpected string, hides all three buttons. Their
                // listeners are still set below but cannot be tapped.
                default:
                    order_state.setText("交易已关闭");
                    tv_one.setVisibility(View.GONE);
                    tv_two.setVisibility(View.GONE);
                    tv_three.setVisibility(View.GONE);
                    break;
            }
            // For example, a total number of 3 gives "共计3件商品 总计：", followed by the price text.
            goods_num.setText("共计" + person.getTotalNum() + "件商品 总计：");
            order_total_price.setText("¥ " + person.getOrder_actual_price());
            tv_shop_name.setText(person.getMerchants_name());
            // The placeholder is shown while the shop image loads.
            Glide.with(getContext()).load(person.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
            // A new listener is created on each bind and captures this row's order, so a reused
            // holder never acts on the order it showed before.
            tv_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewClickListener != null) {
                        // tv_one reads 退款 only for wait_send, which goes to OnTK. Every other
                        // visible case calls OnCall, matching the 联系商家 label.
                        switch (person.getOrder_state()) {
                            case "wait_send":
                                recyclerViewClickListener.OnTK(person);
                                break;
                            default:
                                recyclerViewClickListener.OnCall(person);
                                break;
                        }
                    }
                }
            });
            tv_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewClickListener != null) {
                        // Maps each state to a callback: wait_pay to OnCancel, wait_send to
                        // OnCall, wait_receive, wait_assessment and end to OnKD, and cancel to
                        // OnSC. Any other state calls nothing.
                        if (person.getOrder_state().equals("wait_pay")) {
                            recyclerViewClickListener.OnCancel(person);
                        } else if (person.getOrder_state().equals("wait_send")) {
                            recyclerViewClickListener.OnCall(person);
                        } else if (person.getOrder_state().equals("wait_receive")) {
                            recyclerViewClickListener.OnKD(person);
                        } else if (person.getOrder_state().equals("wait_assessment")) {
                            recyclerViewClickListener.OnKD(person);
                        } else if (person.getOrder_state().equals("end")) {
                            recyclerViewClickListener.OnKD(person);
                        } else if (person.getOrder_state().equals("cancel")) {
                            recyclerViewClickListener.OnSC(person);
                        }
                    }
                }
            });
            tv_three.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (recyclerViewClickListener != null) {
                        // wait_send and wait_receive pass only getOrder_merchants_id instead of
                        // the order. There is no branch for end or cancel because tv_three is
                        // hidden in those states.
                        if (person.getOrder_state().equals("wait_pay")) {
                            recyclerViewClickListener.OnPay(person);
                        } else if (person.getOrder_state().equals("wait_send")) {
                            recyclerViewClickListener.OnCD(person.getOrder_merchants_id());
                        } else if (person.getOrder_state().equals("wait_receive")) {
                            recyclerViewClickListener.OnSH(person.getOrder_merchants_id());
                        } else if (person.getOrder_state().equals("wait_assessment")) {
                            recyclerViewClickListener.OnPJ(person);
                        }
                    }
                }
            });
            // A fresh nested adapter is built from this order's goods on every bind.
            goods_list.setAdapter(new CommonAdapter<OrderBean.ListBean.OrderBeansBean>(getContext(), R.layout.item_confirm_order, person.getOrderBeans()) {
                @Override
                protected void convert(ViewHolder holder, OrderBean.ListBean.OrderBeansBean bean, int position) {
                    holder.setText(R.id.tv_name, bean.getGoods_name());
                    holder.setText(R.id.tv_price, bean.getSpecification_price());
                    holder.setText(R.id.tv_format, "规格：" + bean.getSpecification_names());
                    holder.setText(R.id.tv_cancle, "x" + bean.getGoods_num());
                    // The specification image wins when it is non-empty; otherwise the goods image
                    // is loaded.
                    if (TextUtils.isEmpty(bean.getSpecification_img())) {
                        Glide.with(getContext()).load(bean.getGoods_img()).into((ImageView) holder.getView(R.id.img));
                    } else {
                        Glide.with(getContext()).load(bean.getSpecification_img()).into((ImageView) holder.getView(R.id.img));
                    }
                    ConstraintLayout constraintLayout = holder.getView(R.id.constraint);
                    constraintLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // A tap anywhere on a goods row opens the parent order, not the single
                            // item.
                            recyclerViewClickListener.OnInfo(person);
                        }
                    });
                }
            });
        }
    }

    /**
     * One callback per card action. OnCD and OnSH take an id string, and all the others take the
     * whole order.
     */
    public interface RecyclerViewClickListener {
        void OnCall(OrderBean.ListBean order);

        void OnCancel(OrderBean.ListBean order);

        void OnCD(String order_id);

        void OnKD(OrderBean.ListBean order);

        void OnTK(OrderBean.ListBean order);

        void OnSC(OrderBean.ListBean order);

        void OnPay(OrderBean.ListBean order);

        void OnSH(String order_id);

        void OnPJ(OrderBean.ListBean bean);

        void OnInfo(OrderBean.ListBean bean);
    }
}
