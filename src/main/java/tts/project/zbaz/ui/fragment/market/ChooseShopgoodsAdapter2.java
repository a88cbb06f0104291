/*
 * Shows goods as rows with an image, a name, the current and original prices, and a choose button
 * whose look follows each item's checked flag. Tapping the button flips that flag and redraws the
 * whole list. Unless live mode was set through setislive, the tap also passes the item to the
 * listener set with setonIntoCarListener. The checked state lives on the item objects, so it
 * survives row recycling.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;

import tts.project.zbaz.R;
import tts.project.zbaz.bean.ChooseShopgoodsbean;

public class ChooseShopgoodsAdapter2 extends RecyclerArrayAdapter<ChooseShopgoodsbean.ListBean> {

    /**
     * Must be set before any choose button is tapped while live mode is off, because the click
     * calls it directly.
     */
    private onIntoCarListener mlistener;
    public void setonIntoCarListener(onIntoCarListener listener) {
        this.mlistener = listener;
    }


    public ChooseShopgoodsAdapter2(Context context, List<ChooseShopgoodsbean.ListBean> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(parent);
    }
   private  boolean mislive;
    /**
     * Redraws every row after the flag changes.
     */
    public void setislive(boolean islive){
        this.mislive=islive;
        notifyDataSetChanged();
    }
    public class ViewHolder extends BaseViewHolder<ChooseShopgoodsbean.ListBean> {

        /**
         * Field initializers run after the super constructor has inflated item_choose, so $ can
         * find these views in that row once per holder.
         */
        private TextView title = $(R.id.item_title);
        private ImageView img = $(R.id.item_img);
        private TextView newPirce = $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);

        private TextView choose = $(R.id.choose);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose);
        }

        @Override
        public void setData(final ChooseShopgoodsbean.ListBean person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());

            Glide.with(getContext())
                    .load(person.getGoods_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(img);
            newPirce.setText("现价：￥" + person.getGoods_now_price());
            oldPirce.setText("￥" + person.getGoods_origin_price());
            //中间加横线的方法：
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
           // Both branches set the text color and the background, so a recycled row never keeps
           // the look of the item it showed before.
           if (person.isChecked()) {
               choose.setTextColor(Color.parseColor("#ffffff"));
               choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_select));
           }else {
               choose.setTextColor(Color.parseColor("#ff0000"));
               choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_normal));
           }
            choose.setText("选择");
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flag is flipped before the redraw and before the listener call, so both
                    // see the new state.
                    person.setChecked(!person.isChecked());
                    notifyDataSetChanged();
                    if (!mislive) {
                        mlistener.onclick(person);
                    }
                }
            });


        }
    }

    /**
     * Receives the tapped item after its checked flag has already been flipped.
     */
    public interface onIntoCarListener{
        void onclick(ChooseShopgoodsbean.ListBean bean2);
    }

}
