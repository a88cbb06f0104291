/*
 * Binds ShowGoods products into home-list rows that show the name, the image, the current price
 * and the struck-through original price, using the item_home_item layout.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Paint;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ShowGoodsBean;

public class GoodsHomeItemAdapter extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {


    public GoodsHomeItemAdapter(Context context, List<ShowGoodsBean.ShowGoods> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {

        private TextView title =  $(R.id.item_title);
        private ImageView img =  $(R.id.item_img);
        private TextView newPirce =  $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_home_item);
        }

        @Override
        public void setData(ShowGoodsBean.ShowGoods person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name() );
            // DiskCacheStrategy.ALL lets Glide keep both the source and the resized image on disk,
            // so rows rebound while scrolling can reload from cache.
            Glide.with(getContext()).load(person.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

            // The raw price is prefixed with a "current price" label and the yuan sign; for
            // example, a price of 19.9 shows as 现价：￥19.9.
            newPirce.setText("现价：￥"+person.getGoods_now_price());

            oldPirce.setText("￥" + person.getGoods_origin_price());
            // setFlags replaces all paint flags with strike-through plus anti-alias; since holders
            // are reused, every row's old price stays struck through.
            oldPirce.getPaint().setFlags( Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);




        }
    }


}
