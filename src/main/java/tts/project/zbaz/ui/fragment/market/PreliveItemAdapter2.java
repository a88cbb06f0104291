/*
 * Shows a list of TrendsListBean items as RecyclerView rows built from item_prelive, with a title,
 * a header image loaded by Glide and the play time. Tapping a row's choose view passes that row's
 * bean to one shared OnStartListener. Set that listener with setOnstartlistener before any choose
 * view is tapped.
 */
package tts.project.zbaz.ui.fragment.market;

import android.content.Context;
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
import tts.project.zbaz.bean.TrendsListBean;

public class PreliveItemAdapter2 extends RecyclerArrayAdapter<TrendsListBean> {



    public PreliveItemAdapter2(Context context, List<TrendsListBean> listBeanList) {
        super(context, listBeanList);

    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same ViewHolder, so viewType is not used.
        return new ViewHolder(parent);
    }


    public class ViewHolder extends BaseViewHolder<TrendsListBean> {

        private TextView title;

        private ImageView img;
        private TextView newPirce;//直播时间

        private TextView choose;

        public ViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_prelive);
            title = $(R.id.item_title);
            img = $(R.id.item_img);
            newPirce = $(R.id.new_pirce);
            choose = $(R.id.choose);
        }


        @Override
        public void setData(final TrendsListBean person) {
            title.setText(person.getTitle());

            // DiskCacheStrategy.ALL keeps the source and resized images on disk, so recycled rows
            // can reload them without fetching again.
            Glide.with(getContext()).load(person.getHeader_img())
                    .diskCacheStrategy(DiskCacheStrategy.ALL).into(img);
            newPirce.setText(person.getPlay_time());

            // Each bind replaces the row's previous listener, so a click always reports the bean
            // the row now shows.
            choose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mlistener.onstart(person);
                }
            });

        }
    }


    /**
     * All rows share this one listener, and it stays null until setOnstartlistener is called.
     */
    private OnStartListener mlistener;

    public interface OnStartListener {
        void onstart( TrendsListBean item);
    }


    public void setOnstartlistener(OnStartListener listener) {
        this.mlistener = listener;
    }
}
