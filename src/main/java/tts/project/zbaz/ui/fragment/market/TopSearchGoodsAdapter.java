/*
 * Adapter for a searched goods list that reuses the item_top_goods row layout. Each row shows the
 * name, current price and a monthly sales label, and loads the product image with Glide. The
 * adapter creates rows through OnCreateViewHolder and fills them through setData as the list binds
 * them.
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
import tts.project.zbaz.bean.TopGoodsBean;

public class TopSearchGoodsAdapter extends RecyclerArrayAdapter<TopGoodsBean.GoodsBeanBean> {
    public TopSearchGoodsAdapter(Context context, List<TopGoodsBean.GoodsBeanBean> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // All view types share one holder and layout.
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<TopGoodsBean.GoodsBeanBean> {
        ImageView img;
        TextView tv_name;
        TextView tv_sale_num;
        TextView tv_price;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
            img = $(R.id.img);
            tv_name = $(R.id.tv_name);
            tv_price = $(R.id.tv_price);
            // The sales label uses the view with id tv_cancle from the shared row layout.
            tv_sale_num = $(R.id.tv_cancle);
        }

        @Override
        public void setData(final TopGoodsBean.GoodsBeanBean data) {
            super.setData(data);
            // A null total shows as 0, so an item with no sales data reads "月销量：0" and 120 sales
            // read "月销量：120".
            tv_sale_num.setText("月销量：" + (data.getTotal_sales() == null ? 0 : data.getTotal_sales()));
            tv_name.setText(data.getGoods_name());
            // No placeholder is set, so the image view stays empty until the picture loads.
            Glide.with(getContext()).load(data.getGoods_img()).into(img);
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
