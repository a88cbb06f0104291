/*
 * Binds LiveBean items into R.layout.hot_live_item rows. Glide loads the cover and the avatar, and
 * the title, getShi value, user name, viewer count and getZan value fill the text views. Rows have
 * no click handling. Unlike the other adapters here, the holder receives an already inflated view
 * instead of a layout id.
 */
package tts.project.zbaz.ui.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

public class LiveAdapter extends RecyclerArrayAdapter<LiveBean> {

    public LiveAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the item layout params from the
        // parent without adding it, since RecyclerView adds the view itself.
        return new myViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_live_item, parent, false));
    }

    public class myViewHolder extends BaseViewHolder<LiveBean> {
        ImageRoundedView image;
        TextView tvPayType;
        TextView tvTitle;
        TextView tvAddress;
        TextView zan;
        TextView name;
        TextView tvSeeNum;
        CircleImageView headimg;

        public myViewHolder(View itemView) {
            super(itemView);
            image = $(R.id.image);
            tvPayType = $(R.id.tv_pay_type);
            tvTitle = $(R.id.tv_title);
            tvAddress = $(R.id.tv_address);
            zan = $(R.id.zan);
            name = $(R.id.name);
            tvSeeNum = $(R.id.tv_see_num);
            headimg = $(R.id.headimg);
        }

        @Override
        public void setData(LiveBean data) {

            // Both images load straight into their views with no placeholder or error drawable.
            Glide.with(getContext()).load(data.getImg()).into(image);
            Glide.with(getContext()).load(data.getHeader_img()).into(headimg);

            tvTitle.setText(data.getTitle());
            tvAddress.setText(data.getShi());
            name.setText(data.getUsername());
            // Appends 人 ("people") to the count, so 12 shows as 12人.
            tvSeeNum.setText(data.getCount() + "人");
            zan.setText(data.getZan());
        }
    }


}
