/*
 * Feeds GoodsBean.ListBean items into a RecyclerArrayAdapter, one item_home_item2 row each.
 * OnCreateViewHolder builds a ViewHolder that looks up its views once, and setData fills them for
 * each position with the name, the image, the current price and the struck-through original price.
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
import tts.project.zbaz.bean.GoodsBean;

public class GoodsListAdapter extends RecyclerArrayAdapter<GoodsBean.ListBean> {
    public GoodsListAdapter(Context context, List<GoodsBean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }

    public class ViewHolder extends BaseViewHolder<GoodsBean.ListBean> {

        private TextView title;
        private ImageView img;
        private TextView newPirce,oldPirce;

        public ViewHolder(ViewGroup itemView) {
            super(itemView, R.layout.item_home_item2);
            title = (TextView) $(R.id.item_title);
            img = (ImageView) $(R.id.item_img);
            newPirce= (TextView) $(R.id.new_pirce);
            oldPirce=(TextView) $(R.id.old_pirce);
        }

        @Override
        public void setData(GoodsBean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            // DiskCacheStrategy.ALL makes Glide cache both the source image and the resized result
            // on disk.
            Glide.with(getContext()).load(person.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText("现价：￥"+person.getGoods_now_price());
            // An origin price of 99 shows as "￥99". setFlags then replaces all the paint flags
            // with anti-aliasing plus strike-through, so a line is drawn across the text.
            oldPirce.setText("￥"+person.getGoods_origin_price());
            oldPirce.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG|Paint.STRIKE_THRU_TEXT_FLAG);
        }
    }
}
