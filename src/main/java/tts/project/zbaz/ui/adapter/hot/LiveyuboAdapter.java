/*
 * Binds LiveBean items into R.layout.yubo_live rows. Glide fills the cover and avatar, and the
 * name, detail, want-to-watch count, play time, address and title fill the text views. play_time
 * is shown as the raw string with no parsing, and the rows carry no click handling.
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

public class LiveyuboAdapter extends RecyclerArrayAdapter<LiveBean> {

    public LiveyuboAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent without attaching, so layout params come from the
        // RecyclerView and it adds the view itself.
        return new myViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.yubo_live, parent, false));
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

        }

        @Override
        public void setData(LiveBean data) {
            Glide.with(getContext()).load(data.getImg()).into(image);
            Glide.with(getContext()).load(data.getHeader_img()).into(headimg);
            name.setText(data.getUsername());
            des.setText(data.getDetail());
            // Appends 人想看 ("people want to watch"), so a count of 8 shows 8人想看.
            look.setText(data.getCount()+"人想看");
            time.setText(data.getPlay_time());
            location.setText(data.getAddress());
            title.setText(data.getTitle());
        }
    }

}
