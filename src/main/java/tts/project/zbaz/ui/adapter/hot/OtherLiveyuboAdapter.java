/*
 * Binds LiveBean items into R.layout.otherhome_yubo_live rows with the same text and image fields
 * as LiveyuboAdapter, plus an icon chosen by the item's type code. setData fills the shared fields
 * first. It then maps codes "1" to "6" to one of six drawables.
 */
package tts.project.zbaz.ui.adapter.hot;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import tts.moudle.api.widget.CircleImageView;
import tts.project.zbaz.R;
import tts.project.zbaz.bean.LiveBean;
import tts.project.zbaz.view.ui_view.ImageRoundedView;

public class OtherLiveyuboAdapter extends RecyclerArrayAdapter<LiveBean> {

    public OtherLiveyuboAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new myViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.otherhome_yubo_live, parent, false));
    }

    public class myViewHolder extends BaseViewHolder<LiveBean> {
        ImageRoundedView image;
        TextView location;
        TextView des;
        TextView title;
        TextView time;
        TextView name;
        TextView look;
        CircleImageView headimg;
        /**
         * Shows the drawable for the item's type code, and is set only inside setData's switch.
         */
        ImageView type;


        public myViewHolder(View itemView) {
            super(itemView);
            image = $(R.id.image);
            location = $(R.id.location);
            des = $(R.id.des);
            title = $(R.id.title);
            time = $(R.id.time);
            name = $(R.id.name);
            look = $(R.id.look);
            headimg = $(R.id.headimg);
            type = $(R.id.type);
        }

        @Override
        public void setData(LiveBean data) {
            Glide.with(getContext()).load(data.getImg()).into(image);
            Glide.with(getContext()).load(data.getHeader_img()).into(headimg);
            name.setText(data.getUsername());
            des.setText(data.getDetail());
            // Appends 人想看 to the count, so a count of 30 shows 30人想看.
            look.setText(data.getCount() + "人想看");
            time.setText(data.getPlay_time());
            location.setText(data.getAddress());
            title.setText(data.getTitle());

            // Each code from "1" to "6" maps to its own drawable. Any other code leaves the type
            // icon untouched, so a reused holder keeps the icon from the item it showed before. A
            // null type throws NullPointerException from the String switch.
            switch (data.getType()) {
                case "1":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.yubo));
                    break;
                case "2":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.onlive));
                    break;
                case "3":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.lubo));
                    break;
                case "4":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.video));
                    break;
                case "5":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.photo));
                    break;
                case "6":
                    type.setImageDrawable(getContext().getResources().getDrawable(R.drawable.article));
                    break;
            }

        }
    }

}
