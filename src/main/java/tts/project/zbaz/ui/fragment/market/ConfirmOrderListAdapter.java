/*
 * Shows a confirm-order list grouped by merchant. Each ListBean row shows the merchant's image and
 * name, and holds an inner RecyclerView that lists that merchant's goods. Each goods row shows the
 * goods' name, current price, specification, quantity and image, loaded with Glide; live_default
 * is shown until an image loads.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import tts.project.zbaz.bean.ConfirmOrderBean;

public class ConfirmOrderListAdapter extends RecyclerArrayAdapter<ConfirmOrderBean.ListBean> {
    public ConfirmOrderListAdapter(Context context, List<ConfirmOrderBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The viewType is passed in as a layout id, but the holder ignores it and always inflates
        // item_confirm_order_list, so every row uses the same layout.
        return new MallGoodsHolder(parent, viewType);
    }

    List<ConfirmOrderBean.ListBean.GoodsBean> list;

    public class MallGoodsHolder extends BaseViewHolder<ConfirmOrderBean.ListBean> {
        private ImageView iv_shop_img;
        private TextView tv_shop_name;
        private RecyclerView goods_list;

        public MallGoodsHolder(ViewGroup parent, @LayoutRes int res) {
            super(parent, R.layout.item_confirm_order_list);
            goods_list = $(R.id.goods_list);
            iv_shop_img = $(R.id.iv_shop_img);
            tv_shop_name = $(R.id.tv_shop_name);

        }

        @Override
        public void setData(final ConfirmOrderBean.ListBean person) {
            Glide.with(getContext()).load(person.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
            tv_shop_name.setText(person.getMerchants_name());
            // A new layout manager and adapter are set on every bind, so a reused holder shows
            // only the goods of the merchant now bound to it.
            goods_list.setLayoutManager(new LinearLayoutManager(getContext()));
            goods_list.setAdapter(new CommonAdapter<ConfirmOrderBean.ListBean.GoodsBean>(getContext(), R.layout.item_confirm_order, person.getGoods()) {

                @Override
                protected void convert(ViewHolder holder, ConfirmOrderBean.ListBean.GoodsBean bean, int position) {
                    holder.setText(R.id.tv_name, bean.getGoods_name());
                    holder.setText(R.id.tv_price, bean.getGoods_now_price());
                    // The labels are built from the bean values, for example "规格：" plus the spec
                    // names, and "x2" when goods_num is 2.
                    holder.setText(R.id.tv_format, "规格：" + bean.getSpecification_names());
                    holder.setText(R.id.tv_cancle, "x" + bean.getGoods_num());
                    // Glide is given the outer holder's context, because inside the inner adapter
                    // getContext would refer to the CommonAdapter.
                    Glide.with(MallGoodsHolder.this.getContext()).load(bean.getGoods_img()).placeholder(R.mipmap.live_default).into((ImageView) holder.getView(R.id.img));
                }
            });

        }
    }
}
