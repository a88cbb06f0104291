/*
 * Lists after-sale refund items in a recycler list, one row per ListBean, showing shop and goods
 * images, names, specification, price and a refund status label. Each row is built by
 * ListBeanViewHolder from the item_after_sale layout, and Glide loads both images with the
 * live_default placeholder.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.AfterSaleDetailBean;

public class AfterSaleAdapter extends RecyclerArrayAdapter<AfterSaleDetailBean.ListBean> {

    public AfterSaleAdapter(Context context, List<AfterSaleDetailBean.ListBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ListBeanViewHolder(parent);
    }

    /**
     * Holds the row's views, each looked up once in the constructor and reused every time the
     * holder is bound.
     */
    public class ListBeanViewHolder extends BaseViewHolder<AfterSaleDetailBean.ListBean> {
        private ImageView iv_shop_img;
        private ImageView img;
        private TextView tv_shop_name;
        private TextView tv_name;
        private TextView tv_format;
        private TextView tv_price_tittle;
        private TextView tv_price;
        private TextView tv_state;
        private TextView tv_one;
        public ListBeanViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_after_sale);
            iv_shop_img = $(R.id.iv_shop_img);
            img = $(R.id.img);
            tv_shop_name = $(R.id.tv_shop_name);
            tv_name = $(R.id.tv_name);
            tv_format = $(R.id.tv_format);
            tv_price_tittle = $(R.id.tv_price_tittle);
            tv_price = $(R.id.tv_price);
            tv_state = $(R.id.tv_state);
            tv_one = $(R.id.tv_one);


        }

        @Override
        public void setData(AfterSaleDetailBean.ListBean data) {
            super.setData(data);
            // Glide loads each image into its view in the background, showing live_default until
            // it arrives; a recycled row's new request replaces the old one on that view.
            Glide.with(getContext()).load(data.getMerchants_img()).placeholder(R.mipmap.live_default).into(iv_shop_img);
            tv_shop_name.setText(data.getMerchants_name());
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.mipmap.live_default).into(img);
            tv_name.setText(data.getGoods_name());
            tv_format.setText("规格：" + data.getSpecification_names());
            // Price is shown as the raw string, with no currency sign or formatting.
            tv_price.setText(data.getSpecification_price());
            // Maps the refund state code to a label; a code matching no case sets no text, so
            // tv_state keeps whatever it showed before.
            switch (data.getRefund_state()) {
                case "wait_review":
                    tv_state.setText("等待审核");
                    break;
                case "accept":
                    tv_state.setText("接受");
                    break;
                case "refuse":
                    tv_state.setText("拒绝");
                    break;
                case "end":
                    tv_state.setText("退款成功");
                    break;
            }
        }
    }
}
