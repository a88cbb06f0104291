/*
 * Adapter for a goods list with one row per product. Each row inflates item_top_goods, shows the
 * name and current price as text and loads the product image with Glide. Rows are created through
 * OnCreateViewHolder and filled through setData as the list binds them.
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
import tts.project.zbaz.bean.ShowGoodsBean;

public class TopGoodsAdapter extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {
    public TopGoodsAdapter(Context context, List<ShowGoodsBean.ShowGoods> objects) {
        super(context, objects);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

        // All view types share one holder and one layout.
        return new ListBeanViewHolder(parent);
    }

    public class ListBeanViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {
        ImageView img;
        TextView tv_name;
        TextView tv_sale_num;
        TextView tv_price;

        public ListBeanViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_top_goods);
            img = $(R.id.img);
            tv_name = $(R.id.tv_name);
            tv_price = $(R.id.tv_price);
            tv_sale_num = $(R.id.tv_cancle);
        }

        @Override
        public void setData(final ShowGoodsBean.ShowGoods data) {
            // The base holder keeps the bound item before the fields are written.
            super.setData(data);
            tv_name.setText(data.getGoods_name());
            // The logo drawable shows while the image loads; Glide takes its context from the
            // row's view.
            Glide.with(getContext()).load(data.getGoods_img()).placeholder(R.drawable.logo_icon).into(img);
            tv_price.setText(data.getGoods_now_price());
        }
    }
}
