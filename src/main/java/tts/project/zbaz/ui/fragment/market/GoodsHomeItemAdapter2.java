/*
 * Lists ShowGoods products, each with a toggle button. mislive decides whether the button reads 选择
 * (choose) or 加入购物车 (add to cart). A tap flips the item's checked flag and redraws the list, and
 * only in add-to-cart mode passes the item to onIntoCarListener. Checked state is stored on the
 * bean itself, so it survives holder recycling and rebinding.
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
import tts.project.zbaz.bean.ShowGoodsBean;

public class GoodsHomeItemAdapter2 extends RecyclerArrayAdapter<ShowGoodsBean.ShowGoods> {


    private onIntoCarListener mlistener;
    /**
     * One flag governs every row's button label and whether taps reach the listener.
     */
    private boolean mislive;

    public void setonIntoCarListener(onIntoCarListener listener) {
        mlistener = listener;
    }

    public GoodsHomeItemAdapter2(Context context, List<ShowGoodsBean.ShowGoods> listBeanList) {
        super(context, listBeanList);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {


        return new ViewHolder(parent);
    }

    public void setislive(boolean islive) {
        mislive = islive;
        // The full refresh makes rows already on screen update their label immediately.
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder<ShowGoodsBean.ShowGoods> {

        private TextView title = $(R.id.item_title);
        private ImageView img = $(R.id.item_img);
        private TextView newPirce = $(R.id.new_pirce);
        private TextView oldPirce = $(R.id.old_pirce);
        private TextView choose = $(R.id.choose);


        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_choose);
        }

        @Override
        public void setData(final ShowGoodsBean.ShowGoods person) {
            Log.i("ViewHolder", "position" + getDataPosition());
            title.setText(person.getGoods_name());
            Glide.with(getContext()).load(person.getGoods_img()).diskCacheStrategy(DiskCacheStrategy.ALL).into(img);

            newPirce.setText("现价：￥" + person.getGoods_now_price());

            oldPirce.setText("￥" + person.getGoods_origin_price());
            oldPirce.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            // Both branches set text color and background, so a recycled holder never keeps the
            // previous item's selected look.
            if (person.isChecked()) {

                choose.setTextColor(Color.parseColor("#ffffff"));
                choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_select));

            } else {
                choose.setTextColor(Color.parseColor("#ff0000"));
                choose.setBackgroundDrawable(getContext().getResources().getDrawable(R.drawable.choose_normal));
            }


            if (mislive)
                choose.setText("选择");
            else choose.setText("加入购物车");

            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // person is the item bound at setData time, so the tap flips that item;
                    // notifyDataSetChanged then rebinds every row to show the new state.
                    person.setChecked(!person.isChecked());
                    notifyDataSetChanged();
                    // In live mode the tap only marks the item. Otherwise mlistener must be set,
                    // and it receives the item with its checked flag already flipped.
                    if (!mislive) {
                        mlistener.onclick(person);
                    }
                }
            });

        }
    }


    public interface onIntoCarListener {

        void onclick(ShowGoodsBean.ShowGoods shopClassBean);
    }

}
